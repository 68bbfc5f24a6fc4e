/*
 * Wraps Glide calls for plain, cover, avatar and rounded images. Each view load uses the view's
 * own context. loadBitmap uses the context saved by init, so init must run before loadBitmap, or
 * the lateinit read throws.
 */
package com.teltavik.read.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's one image loader (Glide). */
object ImageLoader {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun load(view: ImageView?, url: String?) {
        // A null view makes the call do nothing, instead of failing.
        view ?: return
        Glide.with(view).load(url).into(view)
    }

    fun loadCover(view: ImageView, url: String?) {
        Glide.with(view).load(url).centerCrop().into(view)
    }

    fun loadAvatar(view: ImageView, url: String?) {
        Glide.with(view).load(url).circleCrop().into(view)
    }

    fun loadRounded(view: ImageView, url: String?, radius: Int) {
        // The radius is raised to at least 1, because Glide's RoundedCorners rejects a radius of 0
        // or less. The crop runs first, so the corners are rounded on the cropped image.
        Glide.with(view).load(url)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(maxOf(radius, 1))))
            .into(view)
    }

    /** Downloads the image off the main thread; null when the url is empty or loading fails. */
    suspend fun loadBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        // submit().get() blocks until the image is decoded, which is why it runs on the IO
        // dispatcher. Any failure turns into null.
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(appContext).asBitmap().load(url).submit().get()
            } catch (e: Exception) {
                null
            }
        }
    }
}
