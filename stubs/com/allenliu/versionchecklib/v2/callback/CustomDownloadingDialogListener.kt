// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib), which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2.callback

import android.app.Dialog
import android.content.Context
import com.allenliu.versionchecklib.v2.builder.UIData

/** The app's own progress dialog: made once when the download starts, then told each new percentage. */
interface CustomDownloadingDialogListener {
    fun getCustomDownloadingDialog(context: Context?, progress: Int, versionBundle: UIData?): Dialog
    fun updateUI(dialog: Dialog?, progress: Int, versionBundle: UIData?)
}
