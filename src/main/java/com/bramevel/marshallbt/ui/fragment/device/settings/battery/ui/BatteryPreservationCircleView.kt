/*
 * Draws a battery preservation gauge made of three parts: a track circle with a colored arc whose
 * sweep follows a percentage, a bolt shape filled from the bottom by the same percentage, and a
 * state label below the bolt. Colors, typeface, bolt shape and glow come from styled attributes
 * read once in init, which also builds the bolt path. Setting preservationState records the prior
 * state and redraws the label and colors at once. The arc and the bolt fill only move when
 * animatePercentage runs from the prior state's percentage to the new one. onDraw draws the ring
 * first, then the label and the bolt.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery.ui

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
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType

/**
 * Adjustable battery preservation view.
 * Use [preservationState] to set the displayed state.
 */
class BatteryPreservationCircleView(ctx: Context, set: AttributeSet? = null) : View(ctx, set) {

    // Fallback color for attributes that are not set
    private val defaultColor = Color.WHITE

    /**
     * Current fill level, 0 to 100, used by both the arc and the bolt. It is changed only by the
     * animator in animatePercentage.
     */
    private var percentage = 0
    private var gradientStartColor = defaultColor
    private var gradientEndColor = defaultColor
    private var accentColor = defaultColor
    private var useRoundedBolt = true
    private var showGlow = true

    private var textSize = resources.getDimension(R.dimen.seekbar_ring_text_size)
    /**
     * Half the ring height; drawRing also uses it as the ring's outer radius.
     */
    private var centerY = resources.getDimension(R.dimen.seekbar_ring_height) / 2
    private var boltHeight = resources.getDimension(R.dimen.seekbar_bolt_height)
    private var boltWidth = resources.getDimension(R.dimen.seekbar_bolt_width)
    private var strokeWidth = resources.getDimension(R.dimen.seekbar_ring_stroke_width)
    private var textOffset = resources.getDimension(R.dimen.seekbar_ring_text_offset)

    /**
     * The state before the last assignment to preservationState, used as the animation's starting
     * value.
     */
    private var previousState: BatteryPreservationType
    /**
     * Assigning twice before animating makes previousState the intermediate value, not the one
     * last drawn.
     */
    var preservationState: BatteryPreservationType = BatteryPreservationType.NONE
        set(state) {
            previousState = field
            field = state
            invalidate()
        }

    private var typefaceResId: Int = 0
    private var trackColor: Int = defaultColor
    private var textColor: Int = defaultColor

    private val boltPath: Path

    /**
     * Call after setting preservationState. It animates from previousState.percentage to
     * preservationState.percentage over ANIMATION_DURATION_MS.
     */
    fun animatePercentage() {
        val percentageHolder =
            PropertyValuesHolder.ofFloat(
                PERCENTAGE_KEY,
                previousState.percentage,
                preservationState.percentage
            )
        ValueAnimator().apply {
            setValues(percentageHolder)
            duration = ANIMATION_DURATION_MS
            addUpdateListener {
                // Truncates the animated float, so 42.9 becomes 42, then redraws on each frame.
                percentage = (it.getAnimatedValue(PERCENTAGE_KEY) as Float).toInt()
                invalidate()
            }
        }.also { it.start() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The ring is drawn before drawBolt translates the canvas, so it uses view coordinates.
        drawRing(canvas)
        drawBolt(canvas)
    }

    private fun createTrackPaint(): Paint {
        return Paint().apply {
            style = Paint.Style.STROKE
            color = this@BatteryPreservationCircleView.trackColor
            strokeWidth = this@BatteryPreservationCircleView.strokeWidth
        }
    }

    private fun createTextPaint(): Paint {
        return Paint().apply {
            textSize = this@BatteryPreservationCircleView.textSize
            // Zero means no typeface attribute was set, so the paint keeps its default typeface.
            typeface = if (typefaceResId != 0) ResourcesCompat.getFont(context, typefaceResId) else null
            color = accentColor
        }
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    private fun drawBoltGlow(canvas: Canvas?) {
        val paint = Paint().apply {
            // The fill is transparent, so only the blurred shadow of radius 30 shows around the
            // bolt.
            color = android.graphics.Color.TRANSPARENT
            setShadowLayer(30f, 0f, 0f, resources.getColor(R.color.battery_bolt_glow))
        }

        canvas?.drawPath(boltPath, paint)
    }

    /**
     * Straight-edged bolt outline in dp: six segments through seven points, ending at the start
     * point. It is used when useRoundedBolt is false.
     */
    private fun getBoltPath(): Path {
        val path = Path()

        path.moveTo(dpToPx(59.78f), dpToPx(0f))
        path.lineTo(dpToPx(47.07F), dpToPx(58.29F))
        path.lineTo(dpToPx(76F), dpToPx(58.29F))
        path.lineTo(dpToPx(16.22F), dpToPx(136F))
        path.lineTo(dpToPx(28.93F), dpToPx(77.71F))
        path.lineTo(dpToPx(0F), dpToPx(77.71F))
        path.lineTo(dpToPx(59.78F), dpToPx(0F))

        return path
    }

    private fun getBoltSizeToFill(): Float {
        // Fraction of the bolt left unfilled, so percentage 30 gives 0.7. MAX_PERCENTAGE is a
        // Double, so the division is not integer division.
        return ((MAX_PERCENTAGE - percentage) / MAX_PERCENTAGE).toFloat()
    }

    private fun getCirclePercentageToFill(): Float {
        // Arc sweep in degrees, so percentage 25 gives 90.
        return (FULL_CIRCLE_DEGREES * (percentage / MAX_PERCENTAGE)).toFloat()
    }

    /**
     * The same bolt outline with curved corners built from cubic curves. It is used when
     * useRoundedBolt is true, which is the default.
     */
    private fun getRoundedBoltPath(): Path {
        val path = Path()

        path.moveTo(dpToPx(52.34f), dpToPx(1.07f))
        path.cubicTo(
            dpToPx(53.65f), dpToPx(-0.62f),
            dpToPx(56.34f), dpToPx(0.63f),
            dpToPx(55.88f), dpToPx(2.72f)
        )
        path.lineTo(dpToPx(45.6f), dpToPx(49.86f))
        path.cubicTo(
            dpToPx(45.33f), dpToPx(51.11f),
            dpToPx(46.28f), dpToPx(52.29f),
            dpToPx(47.56f), dpToPx(52.29f)
        )
        path.lineTo(dpToPx(69.94f), dpToPx(52.29f))
        path.cubicTo(
            dpToPx(71.6f), dpToPx(52.29f),
            dpToPx(72.54f), dpToPx(54.19f),
            dpToPx(71.52f), dpToPx(55.51f)
        )
        path.lineTo(dpToPx(19.66f), dpToPx(122.93f))
        path.cubicTo(
            dpToPx(18.35f), dpToPx(124.62f),
            dpToPx(15.66f), dpToPx(123.37f),
            dpToPx(16.12f), dpToPx(121.28f)
        )
        path.lineTo(dpToPx(26.4f), dpToPx(74.14f))
        path.cubicTo(
            dpToPx(26.67f), dpToPx(72.89f),
            dpToPx(25.72f), dpToPx(71.71f),
            dpToPx(24.44f), dpToPx(71.71f)
        )
        path.lineTo(dpToPx(2.06f), dpToPx(71.71f))
        path.cubicTo(
            dpToPx(0.4f), dpToPx(71.71f),
            dpToPx(-0.54f), dpToPx(69.81f),
            dpToPx(0.48f), dpToPx(68.49f)
        )
        path.lineTo(dpToPx(52.34f), dpToPx(1.07f))

        return path
    }

    private fun drawBolt(canvas: Canvas?) {
        // The label is drawn before the translate below, so it is placed in view coordinates.
        drawLabel(canvas)

        // Centers the bolt horizontally. Vertically it sits above the ring center by half its
        // height plus textOffset, mirroring the label placed below.
        val boltX = (width / 2f) - (boltWidth / 2f)
        val boltY = centerY - (boltHeight / 2f) - textOffset

        canvas?.apply {
            translate(boltX, boltY)

            // The first pass paints the whole bolt in the track color as the empty background.
            drawPath(boltPath, Paint().apply {
                color = trackColor
            })
            save()
            // The clip keeps only the lower part of the bolt. With percentage 30 the clip starts
            // at 70% of boltHeight, so the bottom 30% gets the second paint.
            clipRect(0f, boltHeight * getBoltSizeToFill(), boltWidth, boltHeight)
            // NONE repaints in the track color, so the bolt looks empty; the other states fill it
            // with accentColor.
            when (preservationState) {
                BatteryPreservationType.NONE -> {
                    drawPath(boltPath, Paint().apply {
                        color = trackColor
                    })
                }
                BatteryPreservationType.STANDARD -> {
                    drawPath(boltPath, Paint().apply {
                        color = accentColor
                    })
                }
                BatteryPreservationType.MEDIUM -> {
                    drawPath(boltPath, Paint().apply {
                        color = accentColor
                    })
                }
                BatteryPreservationType.MAX -> {
                    drawPath(boltPath, Paint().apply {
                        color = accentColor
                    })
                    if (showGlow) {
                        // Restoring removes the clip so the glow surrounds the whole bolt, while
                        // the earlier translate still applies.
                        restore()
                        drawBoltGlow(canvas)
                    }
                }
            }
        }
    }

    private fun drawRing(canvas: Canvas?) {
        val paint = createTrackPaint()
        val cX = width / 2F
        val cY = centerY
        // The arc's left, right, top and bottom edges are all inset by
        // strokeWidth to match the circle. With centerY 100 and strokeWidth 10: top 10, bottom
        // 190, radius 90.
        val arcLeft = width / 2F - (cY) + strokeWidth
        val arcRight = width / 2F + (cY) - strokeWidth
        val arcTop = cY - (cY - strokeWidth)
        val arcBottom = cY + (cY - strokeWidth)
        // With positions 0 and 0.5, the sweep gradient blends from the start color to the end
        // color over the first half turn, counted from the 3 o'clock direction.
        val colors = intArrayOf(gradientStartColor, gradientEndColor)
        val maxAccent = colors[1]
        val positions = floatArrayOf(0f, 0.5f)

        canvas?.apply {
            // The track circle uses the plain track paint before the same paint gets its gradient
            // or color below.
            drawCircle(cX, cY, cY - strokeWidth, paint)
            // MAX draws a solid arc in the gradient end color instead of the gradient.
            if (preservationState != BatteryPreservationType.MAX) {
                paint.shader = SweepGradient(cX, cY, colors, positions)
            } else {
                paint.color = maxAccent
            }
            // Starts at 90 degrees, the 6 o'clock position, and sweeps clockwise by the fill
            // angle.
            drawArc(
                arcLeft, arcTop, arcRight, arcBottom,
                START_ANGLE_DEGREES,
                getCirclePercentageToFill(),
                false, paint
            )
        }
    }

    private fun drawLabel(canvas: Canvas?) {
        val paint = createTextPaint()
        val text = ViewTranslationBridge.translateViewKey(resources, preservationState.stringRes)
        val textBounds = Rect()
        paint.getTextBounds(text, 0, text.length, textBounds)
        // Integer division halves the text width downward, so 45 px gives 22.
        val boltX = (width / 2f) - (textBounds.width() / 2)
        // The baseline sits below the ring center by half the bolt height plus textOffset.
        val boltY = centerY + (boltHeight / 2f) + textOffset
        // The label uses accentColor for every state except NONE, which uses textColor.
        if (preservationState == BatteryPreservationType.NONE) {
            paint.color = textColor
        }

        canvas?.apply {
            drawText(text, boltX, boltY, paint)
        }
    }

    /**
     * Unset colors fall back to white, the booleans to true and the typeface to 0.
     */
    private fun setupAttributes(set: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(
            set, R.styleable.BatteryPreservationCircleView, 0, 0
        )

        trackColor = array.getColor(
            R.styleable.BatteryPreservationCircleView_trackColor,
            defaultColor
        )
        accentColor = array.getColor(
            R.styleable.BatteryPreservationCircleView_accentColor,
            defaultColor
        )
        typefaceResId = array.getResourceId(
            R.styleable.BatteryPreservationCircleView_typeface,
            0
        )
        textColor = array.getColor(
            R.styleable.BatteryPreservationCircleView_textColor,
            defaultColor
        )

        gradientStartColor = array.getColor(
            R.styleable.BatteryPreservationCircleView_gradientStartColor,
            defaultColor
        )

        gradientEndColor = array.getColor(
            R.styleable.BatteryPreservationCircleView_gradientEndColor,
            defaultColor
        )

        useRoundedBolt = array.getBoolean(
            R.styleable.BatteryPreservationCircleView_useRoundedBolt,
            true
        )

        showGlow = array.getBoolean(
            R.styleable.BatteryPreservationCircleView_showGlow,
            true
        )

        array.recycle()
    }

    /**
     * Runs after all the property initializers above. previousState starts as NONE, matching
     * preservationState's default.
     */
    init {
        previousState = BatteryPreservationType.NONE

        setupAttributes(set)
        // Chosen here because useRoundedBolt is only known once the attributes have been read.
        boltPath = if (useRoundedBolt) getRoundedBoltPath() else getBoltPath()
    }

    companion object {
        const val FULL_CIRCLE_DEGREES = 360
        const val MAX_PERCENTAGE = 100.0
        const val PERCENTAGE_KEY = "percentage"
        const val ANIMATION_DURATION_MS = 400L
        const val START_ANGLE_DEGREES = 90f
    }
}
