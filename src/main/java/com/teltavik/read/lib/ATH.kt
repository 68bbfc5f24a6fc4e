package com.teltavik.read.lib

import android.content.res.ColorStateList
import android.os.Build
import android.widget.EdgeEffect
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.theme.color.store.Theme

/** Tints scroll edges and inputs with the app's accent colour. */
object ATH {

    /**
     * These four names all apply the same edge tint.
     */
    fun applyStyle(recyclerView: RecyclerView) = applyEdgeEffectColor(recyclerView)

    fun styleRecyclerView(recyclerView: RecyclerView) = applyEdgeEffectColor(recyclerView)

    fun applyRecyclerView(recyclerView: RecyclerView) = applyEdgeEffectColor(recyclerView)

    fun applyListStyle(recyclerView: RecyclerView) = applyEdgeEffectColor(recyclerView)

    fun applyTint(viewPager: ViewPager) {
        val color = Theme.accentColor(viewPager.context)
        // Reads ViewPager's private edge fields by reflection. A missing field or a non-EdgeEffect
        // value is caught or skipped, so that edge keeps its colour.
        for (name in arrayOf("mLeftEdge", "mRightEdge")) {
            runCatching {
                val field = ViewPager::class.java.getDeclaredField(name)
                field.isAccessible = true
                (field.get(viewPager) as? EdgeEffect)?.color = color
            }
        }
    }

    fun setTint(editText: EditText, color: Int) {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color))
        // textCursorDrawable exists only from API 29 (Q), so older versions keep their cursor
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.textCursorDrawable?.setTint(color)
        }
    }

    private fun applyEdgeEffectColor(recyclerView: RecyclerView) {
        // The colour is read once here, so a later theme change needs this call again.
        val color = Theme.accentColor(recyclerView.context)
        // Replaces any factory set earlier. Every edge effect created afterwards takes the colour.
        recyclerView.edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
                EdgeEffect(view.context).apply { this.color = color }
        }
    }
}
