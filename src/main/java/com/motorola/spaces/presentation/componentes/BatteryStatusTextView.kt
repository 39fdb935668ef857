/*
 * Shows a battery icon followed by a percentage label, and redraws both when batteryLevelValue
 * changes. The icon comes from the inflated layout. The label is a TextView built in code from
 * this view's own XML attributes and placed to the right of the icon. The setter keeps the two in
 * step and tints the icon with the label's text color.
 */
package com.motorola.spaces.presentation.componentes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import ce.BatteryStatusBinding

import com.motorola.spaces.R

import ui.BatteryInfoMap

import zd.BatteryInfoFactory
import zd.LayoutChangeListener

class BatteryStatusTextView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, 0) {

    /**
     * Built on the first read of batteryInfoMap, which happens only in the batteryLevelValue
     * setter.
     */
    private val batteryInfoLazy = lazy(BatteryInfoFactory(context))

    private val batteryInfoMap: BatteryInfoMap
        get() = batteryInfoLazy.value

    private val binding: BatteryStatusBinding

    private val statusText: TextView

    /**
     * Starts at -1, so assigning -1 first does nothing, and a repeated value is ignored. A level
     * of 42 shows " 42% ", while -1 or 120 shows " - ".
     */
    var batteryLevelValue = -1
        set(value) {
            if (field != value) {
                field = value
                val batteryInfoMap = batteryInfoMap
                val level = value
                val msg = if (level in 0..100) " $level% " else " - "
                val drawable = batteryInfoMap.getBatteryDrawable(level)
                drawable?.let {
                    val color = statusText.currentTextColor
                    it.setTint(color)
                }
                binding.icon.setImageDrawable(drawable)
                statusText.text = msg
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.battery_status, this, false).let { inflatedView ->
            addView(inflatedView)
            binding = BatteryStatusBinding.bind(inflatedView)
        }
        statusText = TextView(context, attrs, 0)
        binding.root.addView(statusText)
        statusText.includeFontPadding = false
        // The cast works only because statusText was just added to binding.root, which gave it
        // that parent's layout parameters.
        val layoutParams = (statusText.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            statusText.gravity = 6
            startToEnd = binding.icon.id
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            setMargins(0, 0, 0, 0)
        }
        statusText.setPadding(0, 0, 0, 0)
        statusText.layoutParams = layoutParams
        statusText.addOnLayoutChangeListener(LayoutChangeListener(this))
    }

}
