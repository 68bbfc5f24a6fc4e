package com.teltavik.read.ui.read.page

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The text area of a book page view (view_book_page); the reader draws its pages in PageView. */
class ContentTextView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
