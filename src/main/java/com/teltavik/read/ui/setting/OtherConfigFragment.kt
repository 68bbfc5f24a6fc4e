/*
 * Shows the secondary preferences and acts on them: clicks reach onPreferenceTreeClick, which
 * opens the cache-clear dialog or starts an update check. The update check runs through execute on
 * the fragment's own MainScope and posts its result to appUpdateData. The observer set in
 * onViewCreated then opens the update dialog. A change to the language preference sets the
 * language, reapplies the theme and broadcasts RECREATE. The preference listener lives from
 * onViewCreated until onDestroy, which also cancels the scope.
 */
package com.teltavik.read.ui.setting

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.App
import com.blankj.utilcode.util.ToastUtils
import com.teltavik.read.base.BasePreferenceFragment
import com.teltavik.read.lib.ATH
import com.teltavik.read.ui.showUpdateDialog
import com.solbeno.network.model.AppUpdateResp
import com.solbeno.network.repository.HomeRepository
import com.reader.ppxs.free.R
import app.core.base.help.coroutine.Coroutine
import app.dialog2.createAlertDialogByRes
import app.read.help.ReadRecordManager
import app.util.LanguageSetting
import app.util.ThemeConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class OtherConfigFragment : BasePreferenceFragment(), CoroutineScope, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Owned by this fragment and cancelled in onDestroy; it backs coroutineContext, so execute's
     * default scope is this one.
     */
    private val coroutineScope = MainScope()
    private val repository by lazy {
        HomeRepository()
    }
    /**
     * Filled from a background thread, so it is written with postValue; onViewCreated observes it
     * to open the update dialog.
     */
    var appUpdateData: MutableLiveData<AppUpdateResp> = MutableLiveData()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext


    fun clearCache() {
        createAlertDialogByRes(requireContext(), R.string.clear_cache, R.string.sure_del) {
            this.addPositiveButton(android.R.string.ok) {
                ReadRecordManager.clear()
                val cacheDir = requireActivity().cacheDir.absolutePath
                // deleteRecursively removes the cache directory itself along with everything
                // inside it, after the read records have been cleared.
                File(cacheDir).deleteRecursively()

                ToastUtils.showShort(getString(R.string.clear_cache_success))
            }
            this.addNegativeButton(R.string.no, null)
        }.show()
    }


    fun checkUpdate() {
        execute {
            // The block runs on Dispatchers.IO by default, so postValue hands the response over to
            // the main thread.
            appUpdateData.postValue(repository.appUpdate())
        }
    }

    /**
     * Defaults to this fragment's scope and Dispatchers.IO, so results must be posted rather than
     * set directly on LiveData.
     */
    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        return Coroutine.async(scope, context) { block() }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_config_other)
        findPreference<Preference>("check_update")?.summary =
            "${getString(R.string.version)} ${App.versionName}"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so a destroyed fragment stops receiving
        // preference changes.
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        coroutineScope.cancel()
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        when (preference?.key) {
            "cleanCache" -> {
                clearCache()
            }
            "check_update" -> checkUpdate()
        }
        // Handled keys still fall through to the default handling, and its result is returned.
        return super.onPreferenceTreeClick(preference)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "language") {
            // Only "zh" maps to 1 and "tw" to 2; any other value leaves the language unchanged but
            // still reapplies the theme and posts RECREATE.
            if (sharedPreferences?.all?.get("language") == "zh")
                LanguageSetting.setLanguage(1)
            else
                if (sharedPreferences?.all?.get("language") == "tw")
                    LanguageSetting.setLanguage(2)
            //先切换语言 后修改主题
            ThemeConfig.applyDayNight()
            // SettingActivity listens for this event and recreates itself, so the new language and
            // theme take effect.
            LiveEventBus.get<String>("RECREATE").post("")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        ATH.applyListStyle(listView)
        // Tied to the view lifecycle, so a destroyed view gets no dialog; a null response is
        // skipped in downloadUpdate.
        appUpdateData.observe(viewLifecycleOwner) {
            downloadUpdate(it)
        }
    }


    private fun downloadUpdate(data: AppUpdateResp?) {
        data?.let { requireActivity().showUpdateDialog(it) {} }
    }


}
