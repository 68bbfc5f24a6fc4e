package com.teltavik.read.event

/** Enters shelf edit mode with the item at [bookType] (adapter position) selected. */
class ShujiaDeleteEvent(val bookType: Int, val type: Int)
