package com.teltavik.read.event

/** Enters shelf edit mode with the item at [position] (adapter position) selected. */
class ShujiaDeleteEvent(val position: Int, val type: Int)
