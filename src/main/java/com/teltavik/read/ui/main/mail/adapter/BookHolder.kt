/*
 * Holds the four optional views that the store book layouts share; each field is null when the
 * inflated layout has no view with that id, so every binder null-checks before use.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reader.ppxs.free.R

class BookHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverView: ImageView? = view.findViewById(R.id.store_item_book_cover)
    val nameView: TextView? = view.findViewById(R.id.store_item_book_name)
    val categoryView: TextView? = view.findViewById(R.id.store_item_book_category)
    val descView: TextView? = view.findViewById(R.id.store_item_book_desc)
}
