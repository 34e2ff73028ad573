/*
 * A compound view that inflates a title, a label and a seek bar, styles them once from XML
 * attributes, and exposes the chosen level as LiveData. The init block inflates the binding first,
 * then applies attributes, then attaches the listener, because both later steps use views from the
 * binding. A level is published only when the user releases the thumb. setLevel moves the thumb
 * and rewrites the label from the level's battery preservation type, without publishing.
 */
package com.bramevel.uicomponents.dragablelevelcontrol

import android.content.Context
import android.content.res.TypedArray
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

class CustomDiscreteSlider(
    ctx: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(ctx, attributeSet) {

    private var binding: CustomDiscreteSliderBinding

    /**
     * Backing holder for the published level; only onStopTrackingTouch writes it, so it holds no
     * value until the user finishes a first drag.
     */
    private val levelSource = MutableLiveData<Int>()

    /**
     * Read-only view of levelSource, so observers cannot post values themselves.
     */
    val valueLevel: LiveData<Int>
        get() = levelSource

    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomDiscreteSliderBinding.inflate(inflater, this, true)
        setupViews(attributeSet)
        initSeekBarListener()
    }

    private fun initSeekBarListener() {
        binding.levelSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            // Publishing here rather than in onProgressChanged emits one value per drag: dragging
            // from 0 through 1 and 2 to 3 yields only 3.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                levelSource.value = binding.levelSeekBar.progress
            }
        })
    }

    private fun setupLabel(array: TypedArray) {
        val labelString = array.getString(R.styleable.CustomDiscreteSlider_label)
        val labelTextColor = array.getColor(
            R.styleable.CustomDiscreteSlider_labelTextColor,
            -1
        )
        val labelTextFont = array.getResourceId(
            R.styleable.CustomDiscreteSlider_labelFont, 0
        )

        binding.apply {
            label.text = labelString
            label.setTextColor(labelTextColor)
            // A resource id of 0 means the attribute was absent, so the label keeps its existing
            // typeface.
            if (labelTextFont > 0) {
                label.typeface = ResourcesCompat.getFont(context, labelTextFont)
            }
        }
    }

    private fun setupLevelControl(array: TypedArray) {
        // With the default of 3 and a minimum of 0, the bar offers four discrete positions: 0, 1,
        // 2 and 3.
        val maxValue = array.getInteger(
            R.styleable.CustomDiscreteSlider_maxValue, 3
        )
        binding.levelSeekBar.max = maxValue
    }

    private fun setupTitle(array: TypedArray) {
        val labelString = array.getString(R.styleable.CustomDiscreteSlider_title)
        val labelTextColor = array.getColor(
            R.styleable.CustomDiscreteSlider_titleTextColor,
            -1
        )
        val labelTextFont = array.getResourceId(
            R.styleable.CustomDiscreteSlider_titleFont, 0
        )

        binding.apply {
            itemTitle.text = labelString
            itemTitle.setTextColor(labelTextColor)
            if (labelTextFont > 0) {
                itemTitle.typeface = ResourcesCompat.getFont(context, labelTextFont)
            }
        }
    }

    private fun setupViews(attributeSet: AttributeSet?) {
        // Without an attribute set, no styling runs and the views keep their layout defaults,
        // including the seek bar's own max.
        attributeSet?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.CustomDiscreteSlider)
            setupTitle(array)
            setupLabel(array)
            setupLevelControl(array)
            // Recycling comes after all three readers because they share this one array.
            array.recycle()
        }
    }

    fun setSliderEnabled(enabled: Boolean){
        binding.levelSeekBar.isEnabled = enabled
    }

    /**
     * Setting progress in code does not call onStopTrackingTouch, so valueLevel keeps its old
     * value. The label text comes from the stringRes of the type that fromLevel returns for this
     * level.
     */
    fun setLevel(level: Int){
        binding.levelSeekBar.progress = level
        val batteryPreservationType = BatteryPreservationType.fromLevel(level)
        binding.label.text = resources.getString(batteryPreservationType!!.stringRes)
    }
}
