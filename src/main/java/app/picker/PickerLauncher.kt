/*
 * Each launch registers a one-off result callback under a fresh key and starts PictureSelector
 * with that launcher. On the result it unregisters and calls back with the fixed REQUEST_CODE. The
 * camera path drops results without data. The gallery path passes them on and caps selection at
 * maxCount, or at 1 when maxCount is zero or negative.
 */
package app.picker

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

/**
 * 打开 PictureSelector 的相机或相册，结果以 (requestCode, resultCode, data) 交回
 */
object PickerLauncher {
    const val REQUEST_CODE = 188

    private var nextKey = 0

    fun launchCamera(maxCount: Int, activity: FragmentActivity, callback: (Int, Int, Intent) -> Unit) {
        register(activity, { requestCode, resultCode, data ->
            if (data != null) callback(requestCode, resultCode, data)
        }) { launcher ->
            PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).forResultActivity(launcher)
        }
    }

    fun launchGallery(maxCount: Int, activity: FragmentActivity, callback: (Int, Int, Intent?) -> Unit) {
        register(activity, callback) { launcher ->
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine)
                .setMaxSelectNum(if (maxCount > 0) maxCount else 1)
                .forResult(launcher)
        }
    }

    /** 一次性的结果接收：收到结果后注销 */
    private fun register(
        activity: FragmentActivity,
        callback: (Int, Int, Intent?) -> Unit,
        start: (ActivityResultLauncher<Intent>) -> Unit
    ) {
        // Declared first so that the result lambda can capture it and unregister itself. A
        // registry entry made without a lifecycle owner stays until it is unregistered. Keys
        // picture_picker_0, _1 and so on never repeat within the process.
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "picture_picker_${nextKey++}", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            callback(REQUEST_CODE, result.resultCode, result.data)
        }
        start(launcher)
    }
}
