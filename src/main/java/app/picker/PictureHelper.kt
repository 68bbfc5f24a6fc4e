/*
 * Drives image picking. showPickerDialog opens a BottomMenuDialog whose PickerListener launches
 * the camera or the gallery through PickerLauncher with the chosen maximum count. The results are
 * parsed by PictureSelector and passed to an ImageCompression. resolveMediaPath chooses which
 * stored path of a picked LocalMedia to use: the cropped path first, then the compressed path,
 * then the original.
 */
package app.picker

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.basic.PictureSelector

object PictureHelper {
    class PickerListener(
        private val maxCount: Int,
        private val activity: Activity,
        private val imageCompression: ImageCompression
    ) : BottomMenuDialog.BottomMenuListener {
        /**
         * Menu 0 (cancel) and any other value match no branch and do nothing. Both launches cast
         * activity to FragmentActivity, so the activity passed in must be one.
         */
        override fun onMenuSelected(menu: Int) {
            when (menu) {
                1 -> {
                    PickerLauncher.launchCamera(maxCount, activity as FragmentActivity) { requestCode, resultCode, data ->
                        onCameraResult(imageCompression, maxCount, requestCode, resultCode, data)
                    }
                }
                2 -> {
                    PickerLauncher.launchGallery(maxCount, activity as FragmentActivity) { requestCode, resultCode, data ->
                        onGalleryResult(imageCompression, maxCount, requestCode, resultCode, data)
                    }
                }
            }
        }
        fun onCameraResult(imageCompression: ImageCompression, maxCount: Int, requestCode: Int, resultCode: Int, data: Intent) {
            // A camera result is used only when it is RESULT_OK and carries
            // PickerLauncher.REQUEST_CODE.
            if (resultCode == Activity.RESULT_OK && requestCode == PickerLauncher.REQUEST_CODE) {
                handlePickerResult(data, imageCompression, maxCount)
            }
        }
        fun onGalleryResult(imageCompression: ImageCompression, maxCount: Int, requestCode: Int, resultCode: Int, data: Intent?) {
            // A gallery result is used whenever data is present, whatever the request and result
            // codes are.
            if (data != null) {
                handlePickerResult(data, imageCompression, maxCount)
            }
        }
    }
    fun getMediaPath(data: LocalMedia?): String? {
        // A null input returns an empty string rather than null, so callers must treat an empty
        // path as missing.
        if (data == null) return ""
        return resolveMediaPath(data)
    }
    fun resolveMediaPath(data: LocalMedia): String? {
        var path = if (data.isCut) data.cutPath else null
        if (path.isNullOrEmpty() && data.isCompressed) {
            path = data.compressPath
        }
        if (path.isNullOrEmpty()) {
            // From Android Q, realPath is used instead of path; whichever one applies must be
            // non-null, or !! throws.
            path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) data.realPath!! else data.path!!
        }
        return path
    }
    fun takePhoto(activity: Activity, imageCompression: ImageCompression) {
        // takePhoto passes maxCount 1 and openGallery passes 0. Both show the same menu, so the
        // user can still choose either source.
        showPickerDialog(activity, imageCompression, 1)
    }
    fun openGallery(activity: Activity, imageCompression: ImageCompression) {
        showPickerDialog(activity, imageCompression, 0)
    }
    fun showPickerDialog(activity: Activity, imageCompression: ImageCompression, maxCount: Int) {
        val dialog = BottomMenuDialog(activity)
        dialog.setOnBottomListener(
            PickerListener(
                maxCount,
                activity,
                imageCompression
            )
        )
        dialog.show()
    }
    fun handlePickerResult(data: Intent, imageCompression: ImageCompression, maxCount: Int) {
        val localAlbum = PictureSelector.obtainSelectorList(data)
        // Null or empty selections are ignored, so compress is never called with an empty list.
        if (localAlbum != null && localAlbum.size > 0) {
            imageCompression.compress(localAlbum, maxCount)
        }
    }
}
