/*
 * Keeps its own copy of the items and a reference to the one FlowLayout it is attached to. setData
 * replaces the items and asks that layout to rebuild its children through getCount, getItem and
 * getView. Before the layout's adapter setter calls attach, data changes only update the list.
 */
package com.teltavik.read.ui.widget.flowlayout

import android.view.View

/** Makes a [FlowLayout]'s children from a list; [notifyDataChanged] rebuilds them. */
abstract class FlowLayoutAdapter<T> {
    private val items = ArrayList<T>()
    private var layout: FlowLayout? = null

    abstract fun getView(parent: FlowLayout, position: Int, item: T): View

    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataChanged()
    }

    fun getCount(): Int = items.size

    fun getItem(position: Int): T = items[position]

    fun notifyDataChanged() {
        layout?.refresh()
    }

    internal fun attach(layout: FlowLayout?) {
        this.layout = layout
    }
}
