package com.teltavik.read.ui.read.config

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.teltavik.read.databinding.DialogReadMoreBinding
import com.teltavik.read.help.ReadBookConfig
import com.teltavik.read.theme.ThemeColors
import com.teltavik.read.utils.viewbindingdelegate.FragmentViewBindings
import com.reader.ppxs.free.R
import com.reader.theme.mode.NightModeManager

import org.jetbrains.anko.textColor

class ReadMoreDialog : DialogFragment() {
    private val binding by FragmentViewBindings.viewBinding(this) { fragment ->
        DialogReadMoreBinding.bind(fragment.requireView())
    }

    interface Callback {
        fun onMoreAction()
        fun dismiss()
    }

    private fun applyTheme() {
        val isDarkTheme = NightModeManager.isNightMode()
        if (isDarkTheme) {
            val bgColor = "#0D0C0A"
            val dividerColor = "#2B2B2B"
            val textColor = "#BFBFBF"

            binding.dividerTop.setBackgroundColor(Color.parseColor(dividerColor))
            binding.dividerBottom.setBackgroundColor(Color.parseColor(dividerColor))

            binding.backgroundLayout.setBackgroundColor(Color.parseColor(bgColor))
            binding.shareLayout.setBackgroundColor(Color.parseColor(bgColor))
            binding.volumeLayout.setBackgroundColor(Color.parseColor(bgColor))
            binding.flanksLayout.setBackgroundColor(Color.parseColor(bgColor))

            binding.tvFlanks.textColor = Color.parseColor(textColor)
            binding.tvShare.textColor = Color.parseColor(textColor)
            binding.tvVolume.textColor = Color.parseColor(textColor)

            binding.shareIcon.setBackgroundResource(R.drawable.ic_right)

        } else {
            val bgColor = "#FFFFFF"
            val dividerColor = "#F6F6F6"
            val textColor = "#333333"

            binding.dividerTop.setBackgroundColor(Color.parseColor(dividerColor))
            binding.dividerBottom.setBackgroundColor(Color.parseColor(dividerColor))

            binding.backgroundLayout.setBackgroundColor(Color.parseColor(bgColor))
            binding.shareLayout.setBackgroundColor(Color.parseColor(bgColor))
            binding.volumeLayout.setBackgroundColor(Color.parseColor(bgColor))
            binding.flanksLayout.setBackgroundColor(Color.parseColor(bgColor))

            binding.tvFlanks.textColor = Color.parseColor(textColor)
            binding.tvShare.textColor = Color.parseColor(textColor)
            binding.tvVolume.textColor = Color.parseColor(textColor)

            binding.shareIcon.setBackgroundResource(R.drawable.arrow_right_shujia)
        }

        binding.darkSwitch.isChecked = ReadBookConfig.isVolumePaging
        binding.secondDarkSwitch.isChecked = ReadBookConfig.isClickAllNext

        // Each change flips the stored setting regardless of the reported checked state
        binding.darkSwitch.setOnCheckedChangeListener { _, _ -> onVolumePagingChanged() }
        binding.secondDarkSwitch.setOnCheckedChangeListener { _, _ -> onClickAllNextChanged() }
        binding.shareLayout.setOnClickListener { onPositiveClick() }
        binding.containerLayout.setOnClickListener { onCloseClick() }

        binding.backgroundLayout.setBackgroundColor(ThemeColors.backgroundColor())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.BottomSheetEditStyle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_read_more, container)

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.decorView?.setPadding(0, 0, 0, 0)
            val layoutParams = window?.attributes
            layoutParams?.dimAmount = 0.0f
            layoutParams?.gravity = Gravity.BOTTOM
            window?.attributes = layoutParams
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        applyTheme()
        initBinding()
        checkBinding()
    }

    // Only touches the binding
    private fun initBinding() {
        binding
    }

    // Only touches the binding
    private fun checkBinding() {
        binding
    }

    private fun onVolumePagingChanged() {
        ReadBookConfig.isVolumePaging = !ReadBookConfig.isVolumePaging
    }

    private fun onClickAllNextChanged() {
        ReadBookConfig.isClickAllNext = !ReadBookConfig.isClickAllNext
    }

    private fun onPositiveClick() {
        dismiss()
        getCallback()?.onMoreAction()
    }

    private fun onCloseClick() {
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        getCallback()?.dismiss()
    }

    private fun getCallback(): Callback? {
        return activity as? Callback
    }
}
