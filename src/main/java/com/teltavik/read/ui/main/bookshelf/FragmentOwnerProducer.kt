/*
 * Function object that always returns the one fragment given at construction.
 */
package com.teltavik.read.ui.main.bookshelf

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
