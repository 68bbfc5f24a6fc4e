// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib), which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2.callback

/** Called when a forced update did not happen (the download failed and was not retried). */
fun interface ForceUpdateListener {
    fun onShouldForceUpdate()
}
