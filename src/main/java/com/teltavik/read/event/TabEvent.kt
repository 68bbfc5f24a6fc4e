package com.teltavik.read.event

/** Switches MainActivity's tab: 1 shelf, 2 book city, 4 mine, 5 category. */
class TabEvent(val tab: Int)
