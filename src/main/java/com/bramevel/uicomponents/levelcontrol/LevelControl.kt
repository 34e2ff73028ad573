/*
 * A compound view with decrease and increase buttons, a progress bar, a value text and a
 * description text. Attributes set the bounds, step size, postfix and styling once, at
 * construction. Each click asks the current counter strategy for the next value, starting from the
 * progress bar's progress, then applies it and notifies listeners. The progress bar therefore
 * holds the current value, and the buttons disable when the value reaches either bound.
 */
package com.bramevel.uicomponents.levelcontrol

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.counter.CounterBase
import counter.DefaultCounter
import com.bramevel.uicomponents.R
import com.bramevel.uicomponents.databinding.LevelControlBinding

open class LevelControl @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, set, defStyle) {

    /**
     * Inflated and attached to this layout, so the child views exist before init reads the
     * attributes.
     */
    private val binding =
        LevelControlBinding.inflate(
            (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            this,
            true
        )

    var startValue: Int = 0

    var minValue: Int = 0
    /**
     * Keeps the progress bar's max in step, so progress can be set up to this bound.
     */
    var maxValue: Int = 0
        set(value) {
            field = value
            binding.progressBar.max = value
        }

    private var stepSize: Int = 1

    var valuePostfix: String = ""

    private val listeners: MutableSet<OnValueChangeListener> = HashSet()

    /**
     * Swapping the strategy does not redraw the current value; the next click or setValue uses the
     * new one.
     */
    private var levelFormatter: CounterBase = DefaultCounter

    init {
        // Runs only when an AttributeSet is given; without one, minValue and maxValue both stay 0.
        readAttributes(set, defStyle)
        setupClickListeners()
    }

    fun addListener(listener: OnValueChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnValueChangeListener) {
        listeners.remove(listener)
    }

    /**
     * In discrete mode, the progress must already be 0, 33, 66 or 100 before the next click, or
     * the strategy throws.
     */
    fun setDiscreteLevels(isDiscrete: Boolean) {
        levelFormatter = if (isDiscrete) {
            DiscreteLevelStrategy(resources)
        } else {
            DefaultCounter
        }
    }

    private fun readAttributes(set: AttributeSet?, defStyle: Int) {
        set?.let { nnSet ->
            val array = context.obtainStyledAttributes(
                nnSet,
                R.styleable.LevelControl,
                defStyle,
                0
            )
            // setupVariables runs before applyProgressStyle so the bar's max is known first, since
            // a ProgressBar clamps progress to its max.
            startValue = array.getInteger(R.styleable.LevelControl_startValue, 0)
            setupVariables(array)
            applyValueStyle(startValue, array)
            setupValueDescription(array)
            setupButton(array)
            applyProgressStyle(startValue, array)
            // The TypedArray must be recycled after the last read.
            array.recycle()
        }
    }

    private fun setupButton(array: TypedArray) {
        // getColorStateList returns null when the attribute is absent, which clears any tint set
        // in the layout.
        array.getColorStateList(R.styleable.LevelControl_buttonBackgroundTint).let {
            binding.firstButton.backgroundTintList = it
            binding.secondButton.backgroundTintList = it
        }
        array.getColorStateList(R.styleable.LevelControl_buttonImageTint).let {
            binding.firstButton.imageTintList = it
            binding.secondButton.imageTintList = it
        }
    }

    private fun applyValueStyle(value: Int, array: TypedArray) {
        if (array.hasValue(R.styleable.LevelControl_valueFont)) {
            val resId = array.getResourceId(R.styleable.LevelControl_valueFont, 0)
            val typeface = ResourcesCompat.getFont(context, resId)
            binding.firstText.typeface = typeface
        }
        binding.firstText.apply {
            // Shows the placeholder until the first applyLevel call writes a described value.
            text = PLACEHOLDER_TEXT
            setTextColor(array.getColor(R.styleable.LevelControl_valueTextColor, 0))
        }
    }

    /**
     * Each attribute is applied only when present, so the layout's own font, text and color stay
     * otherwise.
     */
    private fun setupValueDescription(array: TypedArray) {
        if (array.hasValue(R.styleable.LevelControl_valueDescriptionFont)) {
            val resId =
                array.getResourceId(R.styleable.LevelControl_valueDescriptionFont, 0)
            val typeface = ResourcesCompat.getFont(context, resId)
            binding.secondText.typeface = typeface
        }
        if (array.hasValue(R.styleable.LevelControl_valueDescription)) {
            binding.secondText.text =
                array.getString(R.styleable.LevelControl_valueDescription)
        }
        if (array.hasValue(R.styleable.LevelControl_valueDescriptionTextColor)) {
            binding.secondText.setTextColor(
                array.getColor(
                    R.styleable.LevelControl_valueDescriptionTextColor,
                    0
                )
            )
        }
    }

    private fun setupVariables(array: TypedArray) {
        minValue = array.getInteger(R.styleable.LevelControl_minValue, DEFAULT_MIN_VALUE)
        maxValue = array.getInteger(R.styleable.LevelControl_maxValue, DEFAULT_MAX_VALUE)
        // A missing attribute keeps the current postfix, which is empty by default.
        valuePostfix = array.getString(R.styleable.LevelControl_valuePostfix)
            ?: this.valuePostfix
        stepSize = array.getInteger(R.styleable.LevelControl_stepSize, this.stepSize)
    }

    private fun applyProgressStyle(progress: Int, array: TypedArray) {
        binding.progressBar.apply {
            max = this@LevelControl.maxValue
            // The start value is not checked against minValue or maxValue here, and the value text
            // and button states are not updated.
            this.progress = progress

            progressTintList = ColorStateList.valueOf(
                array.getColor(
                    R.styleable.LevelControl_levelTint,
                    0
                )
            )
        }
    }

    private fun setupClickListeners() {
        binding.secondButton.setOnClickListener { this.onIncreaseClicked(it) }
        binding.firstButton.setOnClickListener { this.onDecreaseClicked(it) }
    }

    private fun onIncreaseClicked(view: View) {
        increaseLevel()
    }

    /**
     * With the discrete strategy, progress 33 becomes 66, and 100 stays 100.
     */
    private fun increaseLevel() {
        val newLevel = levelFormatter.getIncrementedValue(
            currentValue = binding.progressBar.progress,
            incrementBy = stepSize,
            limit = maxValue
        )
        applyLevel(newLevel)
        // Listeners hear only button-driven changes; setValue does not notify them.
        notifyListeners(newLevel)
    }

    private fun onDecreaseClicked(view: View) {
        decreaseLevel()
    }

    private fun decreaseLevel() {
        val newLevel = levelFormatter.getDecrementedValue(
            currentValue = binding.progressBar.progress,
            decrementBy = stepSize,
            limit = minValue
        )
        applyLevel(newLevel)
        notifyListeners(newLevel)
    }

    private fun applyLevel(newLevel: Int) {
        binding.progressBar.progress = newLevel
        updateValueText(newLevel)
        updateButtonState(newLevel)
    }

    private fun updateValueText(newLevel: Int) {
        binding.firstText.text = levelFormatter.describe(newLevel) + valuePostfix
    }

    private fun updateButtonState(newLevel: Int) {
        // Buttons disable only on an exact match. In discrete mode, maxValue must be 100 for the
        // increase button to disable at HIGH.
        binding.firstButton.isEnabled = newLevel != minValue
        binding.secondButton.isEnabled = newLevel != maxValue
    }

    /**
     * For example, with bounds 0..10, setValue(15) applies 10 and disables the increase button. A
     * minValue above maxValue makes coerceIn throw.
     */
    fun setValue(value: Int) {
        applyLevel(value.coerceIn(minValue..maxValue))
    }

    fun setValueDescription(text: String) {
        binding.secondText.text = text
    }

    private fun notifyListeners(level: Int) {
        // Listeners are held in a HashSet, so adding one twice has no effect and the calling order
        // is not defined.
        listeners.forEach { it.onValueChanged(level) }
    }

    interface OnValueChangeListener {
        fun onValueChanged(value: Int)
    }

    companion object {
        /**
         * Used only when attributes are given but omit minValue or maxValue.
         */
        const val DEFAULT_MIN_VALUE = 0
        const val DEFAULT_MAX_VALUE = 10
        const val PLACEHOLDER_TEXT = "-"
    }
}
