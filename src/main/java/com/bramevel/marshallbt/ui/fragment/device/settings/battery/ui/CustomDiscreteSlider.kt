/*
 * A ConstraintLayout view that inflates an EqBandBinding layout holding a title, a label and a
 * SeekBar named level, styles them from XML attributes, and publishes the selected level through
 * LiveData. Construction runs the init block: inflate, then read attributes, then attach the
 * listener, so binding exists before any setup writes to it. The level is published only when a
 * touch on the bar ends, not on every progress change. Callers observe valueLevel for user choices
 * and call setLevel to show a level without publishing it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.EqBandBinding
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType

/**
 * Defines the Discrete Slider (e.g., battery preservation) component.
 */
class CustomDiscreteSlider(
    ctx: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(ctx, attrs) {

    /**
     * No initial value, so observers receive nothing until the first touch on the bar ends.
     */
    private val _valueLevel = MutableLiveData<Int>()

    /**
     * Has no initializer and is assigned in the init block before setupViews and
     * setupSeekBarListener use it.
     */
    private var binding: EqBandBinding

    val valueLevel: LiveData<Int>
        get() = _valueLevel

    private fun setupViews(attrs: AttributeSet?) {
        // With null attrs, as in programmatic construction, no title, label or max is applied and
        // the layout's own defaults stay.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.CustomDiscreteSlider
            )

            setupTitle(typedArray)
            setupLabel(typedArray)
            setupLevelControl(typedArray)

            // Must come after all three setup calls, because each reads from this TypedArray.
            typedArray.recycle()
        }
    }

    private fun setupLabel(typedArray: TypedArray) {
        val labelValue = ViewTranslationBridge.translateTypedArray(typedArray, R.styleable.CustomDiscreteSlider_label)
        // A missing color falls back to white, and a missing font yields id 0, which the check
        // below skips.
        val labelTextColor = typedArray.getColor(R.styleable.CustomDiscreteSlider_labelTextColor, Color.WHITE)
        val labelFontId = typedArray.getResourceId(R.styleable.CustomDiscreteSlider_labelFont, 0)

        binding.label.apply {
            text = labelValue
            setTextColor(labelTextColor)

            // Set the font only if a valid resource is provided
            if (labelFontId > 0) {
                typeface = ResourcesCompat.getFont(this@CustomDiscreteSlider.context, labelFontId)
            }
        }
    }

    private fun setupTitle(typedArray: TypedArray) {
        val titleValue = ViewTranslationBridge.translateTypedArray(typedArray, R.styleable.CustomDiscreteSlider_title)
        // A missing color falls back to white, and a missing font yields id 0, which the check
        // below skips.
        val titleTextColor = typedArray.getColor(R.styleable.CustomDiscreteSlider_titleTextColor, Color.WHITE)
        val titleFontId = typedArray.getResourceId(R.styleable.CustomDiscreteSlider_titleFont, 0)

        binding.itemTitle.apply {
            text = titleValue
            setTextColor(titleTextColor)

            // Set the font only if a valid resource is provided
            if (titleFontId > 0) {
                typeface = ResourcesCompat.getFont(this@CustomDiscreteSlider.context, titleFontId)
            }
        }
    }

    private fun setupLevelControl(typedArray: TypedArray) {
        // With the default of 3 and the SeekBar's usual minimum of 0, the bar has four positions:
        // 0, 1, 2, 3.
        val maxValue = typedArray.getInteger(R.styleable.CustomDiscreteSlider_maxValue, 3)
        binding.level.max = maxValue
    }

    private fun setupSeekBarListener() {
        binding.level.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {}

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // Fires once per drag or tap release, so intermediate positions during a drag are
                // never published.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val selectedLevel = binding.level.progress
                    // setValue requires the main thread, and SeekBar callbacks are delivered
                    // there.
                    _valueLevel.setValue(selectedLevel)
                }
            })
    }

    fun setSliderEnabled(isEnabled: Boolean) {
        binding.level.isEnabled = isEnabled
    }

    fun setLevel(level: Int) {
        // The progress change reaches onProgressChanged, which does nothing, so nothing is
        // published to valueLevel.
        binding.level.progress = level
        // Level must map to a BatteryPreservationType, or the !! throws before the label text is
        // set.
        binding.label.text = ViewTranslationBridge.translateViewKey(
            resources,
            BatteryPreservationType.fromLevel(level)!!.stringRes
        )
    }

    init {
        // Inflate the view layout
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated root to this layout.
        binding = EqBandBinding.inflate(inflater, this, true)
        setupViews(attrs)
        setupSeekBarListener()
    }
}
