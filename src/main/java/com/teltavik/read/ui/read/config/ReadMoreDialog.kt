/*
 * Shows a full-screen, undimmed options sheet anchored to the bottom of the window, tinted for
 * dark or light mode. Two switches mirror the isVolumePaging and isClickAllNext flags on
 * ReadBookConfig and toggle them in place, so each change takes effect without the host doing
 * anything. The share row and the outer container both close the sheet. The share row also asks
 * the hosting activity, when it implements Callback, to run its extra action. Every close path
 * goes through the overridden dismiss, which also notifies that activity.
 */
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
import com.teltavik.read.utils.viewbindingdelegate.viewBinding
import com.reader.ppxs.free.R
import app.android.isNightMode

import org.jetbrains.anko.textColor

class ReadMoreDialog : DialogFragment() {
    private val binding by viewBinding(DialogReadMoreBinding::bind)

    /**
     * Implemented by the host activity rather than passed in; getCallback finds it by casting.
     */
    interface Callback {
        fun onMoreAction()
        fun dismiss()
    }

    /**
     * Picks one of two fixed palettes from the context's night-mode state, then syncs the switches
     * and wires all click targets. Both branches style the same views, so a newly added row has to
     * be tinted in each branch.
     */
    private fun applyTheme() {
        val isDarkTheme = requireContext().isNightMode()
        if (isDarkTheme) {
            val bgColor = "#0D0C0A"
            val dividerColor = "#2B2B2B"
            val textColor = "#BFBFBF"

            binding.line1.setBackgroundColor(Color.parseColor(dividerColor))
            binding.line2.setBackgroundColor(Color.parseColor(dividerColor))

            binding.clBg.setBackgroundColor(Color.parseColor(bgColor))
            binding.clShare.setBackgroundColor(Color.parseColor(bgColor))
            binding.clVolume.setBackgroundColor(Color.parseColor(bgColor))
            binding.clFlanks.setBackgroundColor(Color.parseColor(bgColor))

            binding.tvFlanks.textColor = Color.parseColor(textColor)
            binding.tvShare.textColor = Color.parseColor(textColor)
            binding.tvVolume.textColor = Color.parseColor(textColor)

            binding.ivShare.setBackgroundResource(R.drawable.ic_right)

        } else {
            val bgColor = "#FFFFFF"
            val dividerColor = "#F6F6F6"
            val textColor = "#333333"

            binding.line1.setBackgroundColor(Color.parseColor(dividerColor))
            binding.line2.setBackgroundColor(Color.parseColor(dividerColor))

            binding.clBg.setBackgroundColor(Color.parseColor(bgColor))
            binding.clShare.setBackgroundColor(Color.parseColor(bgColor))
            binding.clVolume.setBackgroundColor(Color.parseColor(bgColor))
            binding.clFlanks.setBackgroundColor(Color.parseColor(bgColor))

            binding.tvFlanks.textColor = Color.parseColor(textColor)
            binding.tvShare.textColor = Color.parseColor(textColor)
            binding.tvVolume.textColor = Color.parseColor(textColor)

            binding.ivShare.setBackgroundResource(R.drawable.arrow_right_shujia)
        }

        // The checked states are set before the listeners are attached, so opening the sheet does
        // not flip the stored flags.
        binding.swtDark.isChecked = ReadBookConfig.isVolumePaging
        binding.swtDark1.isChecked = ReadBookConfig.isClickAllNext

        // Each change flips the stored setting regardless of the reported checked state
        binding.swtDark.setOnCheckedChangeListener { _, _ -> onVolumePagingChanged() }
        binding.swtDark1.setOnCheckedChangeListener { _, _ -> onClickAllNextChanged() }
        binding.clShare.setOnClickListener { onPositiveClick() }
        binding.container.setOnClickListener { onCloseClick() }
    }

    /**
     * The custom style supplies the dialog's base window look; onStart then overrides its size,
     * background and position.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.BottomSheetEditStyle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_read_more, container)

    override fun onStart() {
        super.onStart()
        // This runs on every start, so these window settings are re-applied whenever the dialog
        // becomes visible again.
        dialog?.let { dialog ->
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A transparent window background plus zero decor padding lets the layout's own
            // backgrounds fill the window. A dimAmount of 0 keeps the page behind at full
            // brightness.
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

    /**
     * dismiss runs first and itself calls the callback's dismiss, so the host receives dismiss()
     * before onMoreAction().
     */
    private fun onPositiveClick() {
        dismiss()
        getCallback()?.onMoreAction()
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Every close, whether from the container tap, the share row or an outside caller, reaches the
     * host's Callback.dismiss through here.
     */
    override fun dismiss() {
        super.dismiss()
        getCallback()?.dismiss()
    }

    /**
     * Returns null when the fragment is detached or the activity does not implement Callback. In
     * that case both notifications are silently skipped.
     */
    private fun getCallback(): Callback? {
        return activity as? Callback
    }
}
