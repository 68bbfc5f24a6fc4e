package com.teltavik.read.event

/** WeChat sign-in answer, posted on LiveEventBus key "WX_LOGIN" for LoginActivity. */
class WxLoginEvent(
    val openId: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val scope: String?
)
