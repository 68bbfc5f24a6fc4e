package com.teltavik.read.event

/** The shelf selection changed (edit mode). */
class ShujiaChangeEvent(val type: Int)
