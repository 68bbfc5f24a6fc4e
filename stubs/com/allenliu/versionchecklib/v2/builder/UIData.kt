// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib), which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2.builder

/** What the new version is: title, release notes and where its APK is. */
class UIData private constructor() {
    internal var title: String? = null
    internal var content: String? = null
    internal var downloadUrl: String? = null

    fun setTitle(title: String?) = apply { this.title = title }
    fun setContent(content: String?) = apply { this.content = content }
    fun setDownloadUrl(url: String?) = apply { downloadUrl = url }

    companion object {
        @JvmStatic
        fun create() = UIData()
    }
}
