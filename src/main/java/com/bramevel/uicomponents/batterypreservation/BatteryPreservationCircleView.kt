/*
 * Draws a battery preservation indicator as a custom view: a ring arc and a bolt whose filled
 * height both follow currentPercentage, plus the state's label below the bolt. Styling comes from
 * XML attributes read once in init, and the bolt outline is built from them afterwards. Setting
 * preservationState redraws with the new label and colors but keeps the old percentage.
 * animatePercentage then tweens currentPercentage from the previous state's value to the new one
 * and invalidates on each frame. onDraw paints the ring first, then the label and bolt.
 */
package com.bramevel.uicomponents.batterypreservation

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bramevel.uicomponents.R

class BatteryPreservationCircleView(ctx: Context, attributeSet: AttributeSet? = null) :
    View(ctx, attributeSet) {

    companion object {
        /**
         * The holder in animatePercentage and the lookup in updatePercentage must use this same
         * name, or getAnimatedValue finds no value.
         */
        const val PERCENTAGE_PROPERTY = "percentage"
        const val FULL_CIRCLE_DEGREES = 360
        const val MAX_PERCENTAGE = 100.0
        const val ANIMATION_DURATION_MS: Long = 400
        /**
         * Android measures angles clockwise from the 3 o'clock direction, so 90 starts the arc at
         * the bottom of the circle.
         */
        const val START_ANGLE = 90f

        /**
         * Truncates the animated float, so 37.9 becomes 37. The redraw then shows the ring and
         * bolt at that value.
         */
        private fun updatePercentage(
            view: BatteryPreservationCircleView,
            valueAnimator: ValueAnimator
        ) {
            view.currentPercentage =
                (valueAnimator.getAnimatedValue(PERCENTAGE_PROPERTY) as Float).toInt()
            view.invalidate()
        }
    }

    /**
     * Drives both fills, from 0 to 100. Only updatePercentage changes it, so it stays 0 until
     * animatePercentage runs.
     */
    private var currentPercentage = 0
    /**
     * A value of 0 means no font was set, and createTextPaint then leaves the typeface null.
     */
    private var textFontResId = 0
    private val defaultColor = Color.WHITE

    private val textSize =
        resources.getDimension(R.dimen.battery_preservation_text_size)
    /**
     * Half the configured diameter. Every draw method uses this as the center Y, so the ring is
     * laid out from the top of the view, not from its vertical middle.
     */
    private val radius =
        resources.getDimension(R.dimen.battery_preservation_circle_diameter) / 2

    private val boltHeight =
        resources.getDimension(R.dimen.battery_preservation_bolt_height)
    private val boltWidth =
        resources.getDimension(R.dimen.battery_preservation_bolt_width)
    private val strokeWidth =
        resources.getDimension(R.dimen.battery_preservation_stroke_width)
    private val margin =
        resources.getDimension(R.dimen.default_margin)

    private var gradientStartColor = Color.WHITE
    private var gradientEndColor = Color.WHITE
    private var textColor = Color.WHITE
    private var roundedBolt = true
    private var boltWithGlow = true
    private var backgroundColor = Color.WHITE
    private var inactiveTextColor = Color.WHITE

    /**
     * Written only by the preservationState setter, so it holds the value from before the last
     * assignment; animatePercentage starts from it.
     */
    private var previousState = BatteryPreservationType.NONE

    /**
     * The setter only redraws; the fill percentage changes only when animatePercentage is called
     * afterwards. Assigning the same state twice makes previousState equal to the new state, so
     * the next animation has no range.
     */
    var preservationState = BatteryPreservationType.NONE
        set(value) {
            previousState = field
            field = value
            invalidate()
        }

    init {
        setupAttributes(attributeSet)
    }

    // Built after the attributes are read, as the shape depends on roundedBolt
    private val boltPath: Path = if (roundedBolt) getRoundedBoltPath() else getBoltPath()

    /**
     * Draws a stroke only, so the circle is a ring of strokeWidth thickness in the background
     * color.
     */
    private fun createRingPaint(): Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = backgroundColor
        strokeWidth = this@BatteryPreservationCircleView.strokeWidth
    }

    /**
     * A null typeface makes the paint use the default font.
     */
    private fun createTextPaint(): Paint = Paint().apply {
        textSize = this@BatteryPreservationCircleView.textSize
        typeface = if (textFontResId != 0) ResourcesCompat.getFont(
            context,
            textFontResId
        ) else null
        color = textColor
    }

    /**
     * Scales by display density, so the bolt coordinates below are in dp. For example, 76 dp
     * becomes 152 px at density 2.
     */
    private fun dpToPx(dp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /**
     * The fill is transparent, so only the shadow layer shows: a blur of radius 30 in the glow
     * color around the bolt outline.
     */
    private fun drawGlow(canvas: Canvas?) {
        val paint = Paint()
        paint.color = Color.TRANSPARENT
        paint.setShadowLayer(30.0f, 0.0f, 0.0f, resources.getColor(R.color.glow))
        canvas?.drawPath(boltPath, paint)
    }

    private fun getBoltPath(): Path {
        val boltPath = Path()
        boltPath.moveTo(dpToPx(59.78f), dpToPx(0.0f))
        boltPath.lineTo(dpToPx(47.07f), dpToPx(58.29f))
        boltPath.lineTo(dpToPx(76.0f), dpToPx(58.29f))
        boltPath.lineTo(dpToPx(16.22f), dpToPx(136.0f))
        boltPath.lineTo(dpToPx(28.93f), dpToPx(77.71f))
        boltPath.lineTo(dpToPx(0.0f), dpToPx(77.71f))
        boltPath.lineTo(dpToPx(59.78f), dpToPx(0.0f))
        return boltPath
    }

    /**
     * Gives the fraction of the bolt height left unfilled, which is where the fill clip starts.
     * For example, 25% gives 0.75, so the clip begins three quarters down and the bottom quarter
     * is filled.
     */
    private fun getBoltSizeToFill(): Float {
        return ((MAX_PERCENTAGE - currentPercentage) / MAX_PERCENTAGE).toFloat()
    }

    /**
     * Converts the percentage to a sweep angle; for example, 25% gives 90 degrees and 100% a full
     * circle.
     */
    private fun getCirclePercentageToFill(): Float {
        return (FULL_CIRCLE_DEGREES * (currentPercentage / MAX_PERCENTAGE)).toFloat()
    }

    private fun getRoundedBoltPath(): Path {
        val boltPath = Path()
        boltPath.moveTo(dpToPx(52.34f), dpToPx(1.07f))
        boltPath.cubicTo(
            dpToPx(53.65f), dpToPx(-0.62f),
            dpToPx(56.34f), dpToPx(0.63f),
            dpToPx(55.88f), dpToPx(2.72f)
        )
        boltPath.lineTo(dpToPx(45.6f), dpToPx(49.86f))
        boltPath.cubicTo(
            dpToPx(45.33f), dpToPx(51.11f),
            dpToPx(46.28f), dpToPx(52.29f),
            dpToPx(47.56f), dpToPx(52.29f)
        )
        boltPath.lineTo(dpToPx(69.94f), dpToPx(52.29f))
        boltPath.cubicTo(
            dpToPx(71.6f), dpToPx(52.29f),
            dpToPx(72.54f), dpToPx(54.19f),
            dpToPx(71.52f), dpToPx(55.51f)
        )
        boltPath.lineTo(dpToPx(19.66f), dpToPx(122.93f))
        boltPath.cubicTo(
            dpToPx(18.35f), dpToPx(124.62f),
            dpToPx(15.66f), dpToPx(123.37f),
            dpToPx(16.12f), dpToPx(121.28f)
        )
        boltPath.lineTo(dpToPx(26.4f), dpToPx(74.14f))
        boltPath.cubicTo(
            dpToPx(26.67f), dpToPx(72.89f),
            dpToPx(25.72f), dpToPx(71.71f),
            dpToPx(24.44f), dpToPx(71.71f)
        )
        boltPath.lineTo(dpToPx(2.06f), dpToPx(71.71f))
        boltPath.cubicTo(
            dpToPx(0.40f), dpToPx(71.71f),
            dpToPx(-0.54f), dpToPx(69.81f),
            dpToPx(0.48f), dpToPx(68.49f)
        )
        boltPath.lineTo(dpToPx(52.34f), dpToPx(1.07f))
        return boltPath
    }

    /**
     * The label is drawn first, before the translate, so its coordinates are relative to the whole
     * view. The first save lets restoreToCount undo both the translate and any clip still active.
     */
    private fun drawBolt(canvas: Canvas?) {
        drawLabel(canvas)
        val centerX = width.toFloat()
        val centerY = radius

        val outerSaveCount = canvas?.save()
        // width is halved here, so the bolt is centered horizontally. It is also raised by margin
        // above the ring's center, which leaves room for the label below it.
        canvas?.translate(
            centerX / 2 - boltWidth / 2,
            centerY - boltHeight / 2 - margin
        )

        val backgroundBoltPaint = Paint()
        backgroundBoltPaint.color = backgroundColor

        // The whole bolt is painted first in the background color as the empty outline that the
        // fill covers.
        canvas?.drawPath(boltPath, backgroundBoltPaint)

        canvas?.save()

        // Limits the next drawing to the band from the unfilled fraction down to the bottom, so
        // the fill rises from the bottom as the percentage grows.
        canvas?.clipRect(
            0f,
            boltHeight * getBoltSizeToFill(),
            boltWidth,
            boltHeight
        )

        when (preservationState) {
            BatteryPreservationType.NONE -> {
                // NONE repaints the clipped band in the background color, so the bolt looks empty
                // at any percentage.
                canvas?.drawPath(boltPath, backgroundBoltPaint)
            }
            BatteryPreservationType.STANDARD, BatteryPreservationType.MEDIUM -> {
                val boltPaint = Paint()
                boltPaint.color = textColor
                canvas?.drawPath(boltPath, boltPaint)
            }
            BatteryPreservationType.MAX -> {
                val boltPaint = Paint()
                boltPaint.color = textColor
                canvas?.drawPath(boltPath, boltPaint)
                if (boltWithGlow) {
                    // This pops the fill clip before drawing the glow, so the glow surrounds the
                    // whole bolt, not only the filled band. The translate stays in effect.
                    canvas?.restore()
                    drawGlow(canvas)
                }
            }
        }
        // Returns the canvas to its state before drawBolt, dropping the translate and any clip
        // still saved.
        outerSaveCount?.let { canvas?.restoreToCount(it) }
    }

    private fun drawRing(canvas: Canvas?) {
        val ringPaint = createRingPaint()
        val centerX = width.toFloat()
        val centerY = radius
        // The stroke width is subtracted so the ring stays inside the radius-sized circle.
        val ringRadius = centerY - strokeWidth

        // The full background ring is drawn under the colored arc as its track.
        canvas?.drawCircle(centerX / 2, centerY, ringRadius, ringPaint)

        val ovalLeft = centerX / 2 - ringRadius
        val ovalRight = centerX / 2 + ringRadius
        val ovalTop = centerY - ringRadius
        val ovalBottom = centerY + ringRadius

        val gradientColors = intArrayOf(gradientStartColor, gradientEndColor)
        val positions = floatArrayOf(
            0.0f, 0.5f
        )

        // Below MAX, the arc gets a sweep gradient with its colors at 0 and 0.5 of the turn,
        // counted from the 3 o'clock direction. MAX drops the gradient and draws the arc in the
        // plain end color.
        if (preservationState != BatteryPreservationType.MAX) {
            ringPaint.shader = SweepGradient(centerX / 2, centerY, gradientColors, positions)
        } else {
            ringPaint.color = gradientEndColor
        }

        // useCenter is false, so only the arc stroke is drawn, clockwise from START_ANGLE over the
        // computed sweep.
        canvas?.drawArc(
            ovalLeft,
            ovalTop,
            ovalRight,
            ovalBottom,
            START_ANGLE,
            getCirclePercentageToFill(),
            false,
            ringPaint
        )
    }

    private fun drawLabel(canvas: Canvas?) {
        val textPaint = createTextPaint()
        val text = resources.getString(preservationState.stringRes)
        val bounds = Rect()
        val centerX = width.toFloat()
        val centerY = radius

        textPaint.getTextBounds(text, 0, text.length, bounds)

        // Centers the text on the view's width using the measured text bounds.
        val textX = centerX / 2 - bounds.width() / 2
        // The baseline sits half a bolt height plus margin below the ring center, under the bolt.
        val textY = centerY + boltHeight / 2 + margin

        // In the NONE state the label uses the inactive color instead of textColor.
        if (preservationState == BatteryPreservationType.NONE) {
            textPaint.color = inactiveTextColor
        }

        canvas?.drawText(text, textX, textY, textPaint)
    }

    /**
     * Reads attributes through the theme with no default style. Unset colors fall back to white
     * and unset booleans to true, so a rounded, glowing bolt is drawn unless the layout says
     * otherwise.
     */
    private fun setupAttributes(attributeSet: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.BatteryPreservationCircleView,
            0, 0
        )
        backgroundColor = typedArray.getColor(
            R.styleable.BatteryPreservationCircleView_bgColor,
            defaultColor
        )
        textColor = typedArray.getColor(
            R.styleable.BatteryPreservationCircleView_textColor,
            defaultColor
        )
        textFontResId = typedArray.getResourceId(
            R.styleable.BatteryPreservationCircleView_textFont,
            0
        )
        inactiveTextColor = typedArray.getColor(
            R.styleable.BatteryPreservationCircleView_inactiveTextColor,
            defaultColor
        )
        gradientStartColor = typedArray.getColor(
            R.styleable.BatteryPreservationCircleView_gradientStartColor,
            defaultColor
        )
        gradientEndColor = typedArray.getColor(
            R.styleable.BatteryPreservationCircleView_gradientEndColor,
            defaultColor
        )
        roundedBolt = typedArray.getBoolean(
            R.styleable.BatteryPreservationCircleView_roundedBolt,
            true
        )
        boltWithGlow = typedArray.getBoolean(
            R.styleable.BatteryPreservationCircleView_boltWithGlow,
            true
        )
        // The TypedArray must be recycled once all values have been read.
        typedArray.recycle()
    }

    /**
     * Animates from the percentage of the state before the last assignment to that of the current
     * one. It must be called after setting preservationState, because only the setter updates
     * previousState.
     */
    fun animatePercentage() {
        val startPercentage = previousState.percentage
        val endPercentage = preservationState.percentage
        val percentageAnimator = PropertyValuesHolder.ofFloat(
            PERCENTAGE_PROPERTY,
            startPercentage,
            endPercentage
        )
        val animator = ValueAnimator()
        animator.setValues(percentageAnimator)
        animator.duration = ANIMATION_DURATION_MS
        // Each frame writes the value into currentPercentage and calls invalidate, which repeats
        // onDraw for the new value.
        animator.addUpdateListener { updatePercentage(this, it) }
        animator.start()
    }

    /**
     * The ring is drawn first, so the label and bolt appear on top of it.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawRing(canvas)
        drawBolt(canvas)
    }
}
