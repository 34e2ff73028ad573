/*
 * Inflates a slider layout with a title, a label and a seek bar, styles them from
 * CustomDiscreteSlider XML attributes, and publishes the chosen level through valueLevel. User
 * drags reach valueLevel only when a touch ends; setLevel moves the seek bar and swaps the label
 * text for the matching BatteryPreservationType string without publishing anything.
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
import com.bramevel.uicomponents.batterypreservation.BatteryPreservationType
import com.bramevel.uicomponents.databinding.CustomDiscreteSliderBinding

class BatteryLevelSlider(ctx: Context, set: AttributeSet? = null) :
    ConstraintLayout(ctx, set) {

    private var binding: CustomDiscreteSliderBinding
    private val valueLevelData = MutableLiveData<Int>()
    val valueLevel: LiveData<Int>
        get() = valueLevelData

    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomDiscreteSliderBinding.inflate(inflater, this, true)
        setupViews(set)
        setupSeekBarListener()
    }

    private fun setupLabel(array: TypedArray) {
        val labelText = array.getString(R.styleable.CustomDiscreteSlider_label)
        val labelTextColor = array.getColor(R.styleable.CustomDiscreteSlider_labelTextColor, Color.WHITE)
        val labelFontId = array.getResourceId(R.styleable.CustomDiscreteSlider_labelFont, 0)

        binding.label.text = labelText
        binding.label.setTextColor(labelTextColor)
        // A font id of 0 means the attribute is absent; only a positive id replaces the label's
        // current typeface.
        if (labelFontId > 0) {
            binding.label.typeface = ResourcesCompat.getFont(context, labelFontId)
        }
    }

    private fun setupLevelControl(array: TypedArray) {
        // With the default of 3 the seek bar offers levels 0 through 3.
        val maxValue = array.getInteger(R.styleable.CustomDiscreteSlider_maxValue, 3)
        binding.levelSeekBar.max = maxValue
    }

    private fun setupTitle(array: TypedArray) {
        val titleText = array.getString(R.styleable.CustomDiscreteSlider_title)
        val titleTextColor = array.getColor(R.styleable.CustomDiscreteSlider_titleTextColor, Color.WHITE)
        val titleFontId = array.getResourceId(R.styleable.CustomDiscreteSlider_titleFont, 0)

        binding.itemTitle.text = titleText
        binding.itemTitle.setTextColor(titleTextColor)
        if (titleFontId > 0) {
            binding.itemTitle.typeface = ResourcesCompat.getFont(context, titleFontId)
        }

    }

    private fun setupViews(set: AttributeSet?) {
        // Without an attribute set nothing is styled and the seek bar keeps the max from its
        // layout.
        set?.let { attrs ->
            val array = context.obtainStyledAttributes(attrs, R.styleable.CustomDiscreteSlider)
            setupTitle(array)
            setupLabel(array)
            setupLevelControl(array)
            // Recycled only after all three readers are done, since the array cannot be read
            // afterwards.
            array.recycle()
        }
    }

    private fun setupSeekBarListener() {
        binding.levelSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Publishes once per drag rather than on each step; onProgressChanged stays empty,
                // so changes from setLevel never reach observers.
                valueLevelData.value = binding.levelSeekBar.progress
            }
        })
    }

    fun setControlEnabled(isEnabled: Boolean) {
        binding.levelSeekBar.isEnabled = isEnabled
    }

    fun setLevel(level: Int) {
        binding.levelSeekBar.progress = level
        // The !! throws a NullPointerException whenever fromLevel returns null for the given
        // level, after the progress has already been moved.
        val stringRes = BatteryPreservationType.fromLevel(level)!!.stringRes
        binding.label.text = resources.getString(stringRes)
    }
}
