/*
 * Inflates a level selector with a title, min and max labels, a seek bar and two border bars,
 * styled from DraggableDiscreteLevelControl XML attributes. The listener ties state together: it
 * keeps progress at or above the XML minimum, swaps labels and borders to the pressed colors while
 * a touch is tracked, and on release publishes the progress through valueLevel and restores the
 * normal colors. The color fields are filled during setup and read by the listener, so reassigning
 * them changes what the next touch shows.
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
import com.bramevel.uicomponents.databinding.DragableLevelSelectorBinding

class DraggableDiscreteLevelControl(ctx: Context, set: AttributeSet? = null) :
    ConstraintLayout(ctx, set) {

    private var binding: DragableLevelSelectorBinding
    private val valueLevelData = MutableLiveData<Int>()

    /**
     * Written only by setMaxValue; setupLevelControl sends the XML max straight to the seek bar
     * through a local of the same name.
     */
    private var maxValue: Int = 10

    /**
     * Stays null when no attribute set is given, which disables clamping; NO_MIN_VALUE likewise
     * means no minimum.
     */
    private var minValue: Int? = null

    var progressBorderColor: Int = 0

    var progressBorderColorPressed: Int = DEFAULT_COLOR

    var labelColor: Int = 0

    /**
     * No XML attribute feeds this, so pressed labels stay black unless a caller assigns it.
     */
    var labelColorPressed: Int = DEFAULT_COLOR

    val valueLevel: LiveData<Int>
        get() = valueLevelData

    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DragableLevelSelectorBinding.inflate(inflater, this, true)
        setupViews(set)
        setupSeekBarListener()
    }

    private fun setupLabels(array: TypedArray) {
        val minLabel = array.getString(R.styleable.DraggableDiscreteLevelControl_minLabel)
        val maxLabel = array.getString(R.styleable.DraggableDiscreteLevelControl_maxLabel)
        val font = array.getResourceId(R.styleable.DraggableDiscreteLevelControl_labelFont, 0)

        // A null typeface falls back to each label's current one below.
        val tfontFace = if (font > 0) ResourcesCompat.getFont(context, font) else null
        labelColor = array.getColor(R.styleable.DraggableDiscreteLevelControl_labelTextColor, DEFAULT_COLOR)

        binding.minLevelDescription.text = minLabel
        binding.maxLevelDescription.text = maxLabel

        binding.minLevelDescription.typeface = tfontFace ?: binding.minLevelDescription.typeface
        binding.maxLevelDescription.typeface = tfontFace ?: binding.maxLevelDescription.typeface

        binding.minLevelDescription.setTextColor(labelColor)
        binding.maxLevelDescription.setTextColor(labelColor)
    }

    private fun setupLevelControl(array: TypedArray) {
        minValue = array.getInteger(R.styleable.DraggableDiscreteLevelControl_minValue, NO_MIN_VALUE)
        val maxValue = array.getInteger(R.styleable.DraggableDiscreteLevelControl_maxValue, 100)
        // getColorStateList yields null when an attribute is missing, which clears the matching
        // tint.
        val progressColors = array.getColorStateList(R.styleable.DraggableDiscreteLevelControl_progressColor)
        val progressBackgroundColors =
            array.getColorStateList(R.styleable.DraggableDiscreteLevelControl_progressBackgroundColor)
        progressBorderColor = array.getColor(
            R.styleable.DraggableDiscreteLevelControl_progressBorderColor,
            DEFAULT_COLOR
        )
        progressBorderColorPressed = array.getColor(
            R.styleable.DraggableDiscreteLevelControl_progressBorderColorPressed,
            DEFAULT_COLOR
        )

        binding.levelControl.max = maxValue
        binding.levelControl.progressTintList = progressColors
        binding.levelControl.progressBackgroundTintList = progressBackgroundColors

        binding.topBar.setBackgroundColor(progressBorderColor)
        binding.bottomBar.setBackgroundColor(progressBorderColor)
    }

    private fun setupTitle(array: TypedArray) {
        val titleText = array.getString(R.styleable.DraggableDiscreteLevelControl_title)
        val titleTextColor = array.getColor(
            R.styleable.DraggableDiscreteLevelControl_titleTextColor,
            DEFAULT_COLOR
        )
        val titleFontId = array.getResourceId(R.styleable.DraggableDiscreteLevelControl_titleFont, 0)

        binding.levelSelectorTitle.text = titleText
        binding.levelSelectorTitle.setTextColor(titleTextColor)
        val tfontFace = if (titleFontId > 0) ResourcesCompat.getFont(context, titleFontId) else binding.levelSelectorTitle.typeface
        binding.levelSelectorTitle.typeface = tfontFace
    }

    private fun setupViews(set: AttributeSet?) {
        set?.let { attrs ->
            val array = context.obtainStyledAttributes(attrs, R.styleable.DraggableDiscreteLevelControl)
            setupTitle(array)
            setupLabels(array)
            setupLevelControl(array)
            array.recycle()
        }
    }

    /**
     * Runs for programmatic changes too, so setLevel below the minimum is corrected as well.
     * Example: with minValue 2, moving to 1 sets progress to 2, which re-enters onProgressChanged
     * with 2 and passes unchanged.
     */
    private fun clampProgress(seekBar: SeekBar?, progress: Int) {
        minValue?.let { min ->
            if (min != NO_MIN_VALUE) {
                if (progress < min) {
                    seekBar?.progress = min
                }
            }
        }
    }

    private fun applyColorsToViews(textColor: Int, borderColor: Int) {
        binding.topBar.setBackgroundColor(borderColor)
        binding.bottomBar.setBackgroundColor(borderColor)
        binding.minLevelDescription.setTextColor(textColor)
        binding.maxLevelDescription.setTextColor(textColor)
    }

    private fun setupSeekBarListener() {
        binding.levelControl.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                clampProgress(seekBar, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Pressed colors apply only for the length of a touch; onStopTrackingTouch puts
                // the normal ones back.
                applyColorsToViews(labelColorPressed, progressBorderColorPressed)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The published value is already clamped, since onProgressChanged ran for every
                // step of the drag.
                valueLevelData.value = binding.levelControl.progress
                applyColorsToViews(labelColor, progressBorderColor)
            }
        })
    }

    /**
     * Does not publish to valueLevel; a level under minValue is raised to it by the listener.
     */
    fun setLevel(level: Int) {
        binding.levelControl.progress = level
    }

    fun setMaxValue(value: Int) {
        maxValue = value
        binding.levelControl.max = value
    }

    companion object {
        /**
         * Sentinel for an absent minValue attribute; a real minimum of -1 cannot be expressed.
         */
        private const val NO_MIN_VALUE = -1
        private const val DEFAULT_COLOR = Color.BLACK
    }
}
