// Stand-in for JiGuang JShare (cn.jiguang.share), which no registry serves: only what this app calls.
package cn.jiguang.share.android.api

import android.graphics.Bitmap

/** What to share: a web link (type 3) or an image (type 2). */
class ShareParams {
    var shareType: Int = 0
    var url: String? = null
    var title: String? = null
    var text: String? = null
    var imagePath: String? = null
    private var imageData: Bitmap? = null

    fun setImageData(bitmap: Bitmap?) {
        imageData = bitmap
    }
}
