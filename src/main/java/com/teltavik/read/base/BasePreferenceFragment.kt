/*
 * An abstract base over PreferenceFragmentCompat that adds no behaviour of its own.
 */
package com.teltavik.read.base

import androidx.preference.PreferenceFragmentCompat

abstract class BasePreferenceFragment : PreferenceFragmentCompat()
