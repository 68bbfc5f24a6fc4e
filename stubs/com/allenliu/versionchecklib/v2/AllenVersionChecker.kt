// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib), which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData

/** Entry point: makes a download mission for the new version that UIData describes. */
class AllenVersionChecker private constructor() {

    fun downloadOnly(uiData: UIData): DownloadBuilder = DownloadBuilder(uiData)

    companion object {
        private val instance = AllenVersionChecker()

        @JvmStatic
        fun getInstance(): AllenVersionChecker = instance
    }
}
