// Stand-in for JiGuang JShare (cn.jiguang.share), which no registry serves: only what this app calls.
package cn.jiguang.share.android.api

/** A share platform, as handed to PlatActionListener. */
abstract class Platform
