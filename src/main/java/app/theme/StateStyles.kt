/*
 * Builds color and drawable state lists in code instead of XML. ColorStateBuilder and
 * SelectorBuilder each keep a value per view state and a flag that records whether the caller set
 * it; build() turns these into a ColorStateList or a StateListDrawable. Both results match states
 * in list order and the first match wins, so disabled, pressed, selected, focused and checked are
 * tried in that order before an empty-state default that matches everything. Setters return the
 * builder for chaining, and each build() call creates new objects from the current fields.
 */
package app.theme

import android.R.attr.state_checked
import android.R.attr.state_enabled
import android.R.attr.state_focused
import android.R.attr.state_pressed
import android.R.attr.state_selected
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.annotation.Dimension

object StateStyles {

	/**
	 * Use this builder to create an instance of [ColorStateList].
	 */
	fun newColorStateBuilder(): ColorStateBuilder {
		return ColorStateBuilder()
	}

	/**
	 * Use this builder to create an instance of [StateListDrawable].
	 */
	fun newSelectorBuilder(): SelectorBuilder {
		return SelectorBuilder()
	}

	/**
	 * Lets you replace default colors for case of each specific state i.e. Pressed, disabled, etc.
	 * Colors that were not replaced will be set to default color. If the default color is not set it will be black.
	 */
	class ColorStateBuilder {

		/**
		 * Used for every state whose flag is false, and for the final catch-all entry.
		 */
		@ColorInt
		private var defaultColor = Color.BLACK

		@ColorInt
		private var disabledColor = Color.GRAY

		@ColorInt
		private var pressedColor = Color.BLACK

		@ColorInt
		private var selectedColor = Color.BLACK

		@ColorInt
		private var focusedColor = Color.BLACK

		/**
		 * Starts at 0, but build() reads it only after setCheckedColor has set checkedColorSet, so
		 * this 0 never reaches the list.
		 */
		@ColorInt
		private var checkedColor = 0

		/**
		 * Each *Set flag decides in build() whether its own color or defaultColor is used.
		 */
		private var disabledColorSet = false

		private var pressedColorSet = false

		private var selectedColorSet = false

		private var focusedColorSet = false

		private var checkedColorSet = false

		fun build(): ColorStateList {
			// colors[i] pairs with states[i], so both arrays must keep the same length and order.
			// Example: setDefaultColor(BLUE) and setPressedColor(RED) give BLUE, RED, BLUE, BLUE,
			// BLUE, BLUE.
			val colors = intArrayOf(
				if (disabledColorSet) disabledColor else defaultColor,
				if (pressedColorSet) pressedColor else defaultColor,
				if (selectedColorSet) selectedColor else defaultColor,
				if (focusedColorSet) focusedColor else defaultColor,
				if (checkedColorSet) checkedColor else defaultColor,
				defaultColor)

			// A negative attribute matches when that state is absent, so -state_enabled means
			// disabled. The empty array matches any state and must stay last, or the entries after
			// it would never be reached.
			val states = arrayOf(
				intArrayOf(-state_enabled),
				intArrayOf(state_pressed),
				intArrayOf(state_selected),
				intArrayOf(state_focused),
				intArrayOf(state_checked),
				intArrayOf())

			return ColorStateList(states, colors)
		}

		fun setCheckedColor(@ColorInt color: Int): ColorStateBuilder {
			checkedColor = color
			checkedColorSet = true
			return this
		}

		/**
		 * checkedColor is not touched here. build() still falls back to defaultColor for it while
		 * checkedColorSet is false.
		 */
		fun setDefaultColor(@ColorInt color: Int): ColorStateBuilder {
			defaultColor = color

			if (!disabledColorSet)
				disabledColor = color

			if (!pressedColorSet)
				pressedColor = color

			if (!selectedColorSet)
				selectedColor = color

			if (!focusedColorSet)
				focusedColor = color

			return this
		}

		fun setDisabledColor(@ColorInt color: Int): ColorStateBuilder {
			disabledColor = color
			disabledColorSet = true
			return this
		}

		fun setPressedColor(@ColorInt color: Int): ColorStateBuilder {
			pressedColor = color
			pressedColorSet = true
			return this
		}

		fun setSelectedColor(@ColorInt color: Int): ColorStateBuilder {
			selectedColor = color
			selectedColorSet = true
			return this
		}
	}

	/**
	 * Creates an instance of [StateListDrawable] from scratch, without the need for xml.
	 * Colors that were not modified will be set to colors defined by main
	 * states: [.setNormalColor] and [.setNormalStrokeColor].
	 */
	class SelectorBuilder {

		/**
		 * 0 is GradientDrawable.RECTANGLE, and it is passed unchanged to every state's shape.
		 */
		private var shape = 0

		@ColorInt
		private var normalColor = 0

		@ColorInt
		private var disabledColor = 0

		@ColorInt
		private var pressedColor = 0

		@ColorInt
		private var selectedColor = 0

		@ColorInt
		private var focusedColor = 0

		@ColorInt
		private var checkedColor = 0

		/**
		 * strokeWidth and cornerRadius are shared by every state's shape and applied in pixels.
		 */
		@Dimension
		private var strokeWidth = 0

		@ColorInt
		private var normalStrokeColor = 0

		@ColorInt
		private var disabledStrokeColor = 0

		@ColorInt
		private var pressedStrokeColor = 0

		@ColorInt
		private var selectedStrokeColor = 0

		@ColorInt
		private var focusedStrokeColor = 0

		@ColorInt
		private var checkedStrokeColor = 0

		@Dimension
		private var cornerRadius = 0

		/**
		 * A state gets its own entry in build() when its fill flag or its stroke flag is set.
		 */
		private var disabledColorSet = false

		private var pressedColorSet = false

		private var selectedColorSet = false

		private var focusedColorSet = false

		private var checkedColorSet = false

		private var disabledStrokeSet = false

		private var pressedStrokeSet = false

		private var selectedStrokeSet = false

		private var focusedStrokeSet = false

		private var checkedStrokeSet = false

		/**
		 * Generates the selector using made up of: colors, corner radius, shape and border.
		 */
		fun build(): StateListDrawable {
			val drawable = StateListDrawable()

			// Entries are added in priority order, so a view that is both pressed and checked
			// draws the pressed shape, because that entry matches first. Example:
			// setNormalColor(WHITE) followed by setPressedColor(GRAY) yields a GRAY pressed entry,
			// a WHITE default, and no other state entries.
			if (disabledColorSet || disabledStrokeSet) {
				val disabledStateShape = createShape(shape, cornerRadius, disabledColor, strokeWidth, disabledStrokeColor)
				drawable.addState(intArrayOf(-state_enabled), disabledStateShape)
			}

			if (pressedColorSet || pressedStrokeSet) {
				// If only the pressed stroke was set, the fill is whatever setNormalColor last
				// copied into pressedColor. If setNormalColor was never called, the fill is 0,
				// which is transparent.
				val pressedStateShape = createShape(shape, cornerRadius, pressedColor, strokeWidth, pressedStrokeColor)
				drawable.addState(intArrayOf(state_pressed), pressedStateShape)
			}

			if (selectedColorSet || selectedStrokeSet) {
				val selectedStateShape = createShape(shape, cornerRadius, selectedColor, strokeWidth, selectedStrokeColor)
				drawable.addState(intArrayOf(state_selected), selectedStateShape)
			}

			if (focusedColorSet || focusedStrokeSet) {
				val focusedStateShape = createShape(shape, cornerRadius, focusedColor, strokeWidth, focusedStrokeColor)
				drawable.addState(intArrayOf(state_focused), focusedStateShape)
			}

			if (checkedColorSet || checkedStrokeSet) {
				val checkedStateShape = createShape(shape, cornerRadius, checkedColor, strokeWidth, checkedStrokeColor)
				drawable.addState(intArrayOf(state_checked), checkedStateShape)
			}

			// Added last with an empty state set, so it covers every state not matched above.
			val defaultStateShape = createShape(shape, cornerRadius, normalColor, strokeWidth, normalStrokeColor)
			drawable.addState(intArrayOf(), defaultStateShape)
			return drawable
		}

		private fun createShape(
			shape: Int,
			@Dimension cornerRadius: Int,
			@ColorInt fillColor: Int,
			@Dimension strokeWidth: Int,
			@ColorInt strokeColor: Int
		): GradientDrawable {
			// Each state gets a new GradientDrawable, so no two states share a mutable drawable.
			val drawable = GradientDrawable()
			drawable.shape = shape
			drawable.setStroke(strokeWidth, strokeColor)
			drawable.cornerRadius = cornerRadius.toFloat()
			drawable.setColor(fillColor)
			return drawable
		}

		fun setCheckedColor(@ColorInt color: Int): SelectorBuilder {
			checkedColor = color
			checkedColorSet = true
			return this
		}

		fun setCheckedStrokeColor(@ColorInt color: Int): SelectorBuilder {
			checkedStrokeColor = color
			checkedStrokeSet = true
			return this
		}

		fun setCornerRadius(@Dimension radius: Int): SelectorBuilder {
			cornerRadius = radius
			return this
		}

		/**
		 * Default color for all button states which were not set with setXXXColor method.
		 *
		 * @return The builder itself for the chaining purposes.
		 */
		fun setNormalColor(@ColorInt color: Int): SelectorBuilder {
			// Copies the color into each fill whose flag is false. A later call overwrites those
			// copies again, while explicitly set states keep their own color.
			normalColor = color

			if (!disabledColorSet)
				disabledColor = color

			if (!pressedColorSet)
				pressedColor = color

			if (!selectedColorSet)
				selectedColor = color

			if (!focusedColorSet)
				focusedColor = color

			if (!checkedColorSet)
				checkedColor = color

			return this
		}

		/**
		 * Default border color for all button states which were not set with setXXXStrokeColor method.
		 *
		 * @return The builder itself for the chaining purposes.
		 */
		fun setNormalStrokeColor(@ColorInt color: Int): SelectorBuilder {
			// The same copying rule applies to stroke colors: only strokes whose flag is false are
			// overwritten.
			normalStrokeColor = color

			if (!disabledStrokeSet)
				disabledStrokeColor = color

			if (!pressedStrokeSet)
				pressedStrokeColor = color

			if (!selectedStrokeSet)
				selectedStrokeColor = color

			if (!focusedStrokeSet)
				focusedStrokeColor = color

			if (!checkedStrokeSet)
				checkedStrokeColor = color

			return this
		}

		fun setDisabledStrokeColor(@ColorInt color: Int): SelectorBuilder {
			disabledStrokeColor = color
			disabledStrokeSet = true
			return this
		}

		fun setPressedColor(@ColorInt color: Int): SelectorBuilder {
			pressedColor = color
			pressedColorSet = true
			return this
		}

		fun setSelectedStrokeColor(@ColorInt color: Int): SelectorBuilder {
			selectedStrokeColor = color
			selectedStrokeSet = true
			return this
		}

		fun setStrokeWidth(@Dimension width: Int): SelectorBuilder {
			strokeWidth = width
			return this
		}
	}

}
