/*
 * Inflates a vertical seek bar with a header text and a value text, styled from VerticalSlider XML
 * attributes. The value text shows currentValue, which is the raw progress minus one, as a signed
 * offset from CENTER_INDEX. trackingState is true only between the start and end of a touch, and
 * the end publishes currentValue through value.
 */
package com.bramevel.uicomponents.dragablelevelcontrol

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
import com.bramevel.uicomponents.R
import com.bramevel.uicomponents.databinding.VerticalSliderBinding

class VerticalSlider(ctx: Context, set: AttributeSet? = null) :
    ConstraintLayout(ctx, set) {

    private var binding: VerticalSliderBinding
    private var minValue: Int? = null

    private val valueData = MutableLiveData<Int>()
    val value: LiveData<Int>
        get() = valueData

    /**
     * Offset by one from progress: with the default max of 11, progress 0..11 gives -1..10.
     */
    val currentValue
        get() = binding.slider.progress - 1

    private val trackingState = MutableLiveData(false)

    fun getTrackingState(): LiveData<Boolean> = trackingState

    init {
        val inflater = LayoutInflater.from(ctx)

        binding = VerticalSliderBinding.inflate(inflater, this, true)
        setupViews(set)
        setupSeekBarListener()
    }

    private fun setupLevelControl(array: TypedArray) {
        // When attributes exist the minimum defaults to 0, so clamping is active; without them
        // minValue stays null and no clamp runs.
        minValue = array.getInteger(R.styleable.VerticalSlider_minValue, DEFAULT_MIN_VALUE)
        val maxValue = array.getInteger(R.styleable.VerticalSlider_maxValue, DEFAULT_MAX_VALUE)
        binding.slider.max = maxValue
    }

    private fun setupTexts(array: TypedArray) {
        val firstText = array.getString(R.styleable.VerticalSlider_header)
        val secondText = array.getString(R.styleable.VerticalSlider_textValue)
        val textColor = array.getColor(R.styleable.VerticalSlider_textColor, Color.BLACK)
        val fontFamily = array.getResourceId(R.styleable.VerticalSlider_textFont, 0)
        val typeface = if (fontFamily != 0) ResourcesCompat.getFont(context, fontFamily) else null

        binding.firstText.apply {
            text = firstText
            setTypeface(typeface)
            setTextColor(textColor)
        }
        binding.secondText.apply {
            text = secondText
            setTypeface(typeface)
            setTextColor(textColor)
        }
    }

    private fun setupViews(set: AttributeSet?) {
        set?.let { attrs ->
            val array = context.obtainStyledAttributes(attrs, R.styleable.VerticalSlider)
            setupTexts(array)
            setupLevelControl(array)
            array.recycle()
        }
    }

    /**
     * Receives currentValue, not raw progress, hence min + 1. Example: min 0 and progress 0 give
     * currentValue -1, so progress becomes 1 and currentValue 0.
     */
    private fun clampProgress(seekBar: SeekBar?, progress: Int) {
        minValue?.let { min ->
            if (min != NO_MIN_VALUE) {
                if (progress < min) {
                    seekBar?.progress = min + 1
                }
            }
        }
    }

    /**
     * Raw seek bar progress, unlike currentValue; writes run through the listener and so are
     * clamped too.
     */
    var progress: Int
        get() = binding.slider.progress
        set(value) {
            binding.slider.progress = value
        }

    /**
     * Negative differences carry their own minus and zero gets no sign. Example: progress 7 gives
     * currentValue 6 and label +1; progress 5 gives 4 and -1.
     */
    private fun formatLabel(currentProgress: Int): String {
        val diff = currentProgress - CENTER_INDEX
        return (if (currentProgress > CENTER_INDEX) "+" else "") + diff
    }

    private fun setupSeekBarListener() {
        binding.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label is written before clamping; the clamp's progress change re-enters here
                // and rewrites it with the clamped value.
                binding.secondText.text = formatLabel(currentValue)
                clampProgress(seekBar, currentValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                trackingState.value = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                trackingState.value = false
                valueData.value = currentValue
            }
        })
    }

    /**
     * Toggles enabled and clickable together on the seek bar only; the texts are untouched.
     */
    fun setInteractive(isEnabled: Boolean) {
        with(binding.slider) {
            this.isEnabled = isEnabled
            this.isClickable = isEnabled
        }
    }

    companion object {
        private const val NO_MIN_VALUE = -1
        private const val DEFAULT_MAX_VALUE = 11
        private const val DEFAULT_MIN_VALUE = 0
        const val CENTER_INDEX = 5
    }
}
