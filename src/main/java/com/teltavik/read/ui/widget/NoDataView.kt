/*
 * An empty-state view that inflates view_no_data into itself and exposes its message TextView and
 * ImageView. The initial message comes from the noDataText XML attribute. Callers can change the
 * text or swap the image, and 0 selects a default drawable.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.reader.ppxs.free.R

class NoDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val noDataTextView: TextView
    private val imageView: ImageView
    /**
     * Read-only accessors that give callers the inflated children.
     */
    val mImg get() =  imageView
    val mNoDataTv get() = noDataTextView
    init {
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true)
        noDataTextView = findViewById(R.id.tv_no_data)
        imageView = findViewById(R.id.mImg)

        // Attributes are read only when inflated from XML; a missing or null noDataText leaves the
        // text set in the layout.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.NoDataView)
            if (ta?.hasValue(R.styleable.NoDataView_noDataText) == true) {
                ta.getString(R.styleable.NoDataView_noDataText).let { s ->
                    if (s != null) {
                        setText(s)
                    }
                }
            }
            // The typed array is recycled once the text has been read.
            ta?.recycle()
        }
    }

    fun setEmtyImage(@DrawableRes draw: Int){
        // 0 is never a valid resource id, so it selects the default no_record_bg image.
        if (draw != 0){
            imageView.setImageResource(draw)
        }else{
            imageView.setImageResource(R.drawable.no_record_bg)
        }
    }
    fun setText(text: String) {
        noDataTextView.text = text
    }

}
