/*
 * Draws a battery-preservation indicator made of three parts: a ring whose gradient arc follows a
 * percentage, a lightning bolt filled from the bottom up by that same percentage, and a label
 * naming the current BatteryPreservationType. Setting preservationState records the previous state
 * and redraws the label and bolt colour at once. animateToPreservationState then tweens
 * currentPercentage from the previous state's percentage to the new one, invalidating on each
 * frame. onDraw draws the ring first and then the label and bolt, so the bolt sits on top.
 * Colours, font and bolt style are read from XML once, during construction.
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
import com.bramevel.uicomponents.ResourceIds

class BatteryPreservationCircleView2
    constructor(ctx: Context, attrs: AttributeSet? = null) : View(ctx, attrs) {
        // Fallback for every colour attribute missing from XML. It is also the value the colour
        // fields hold before setupAttributes runs.
        private val defaultColor: Int = -1
        private var backgroundColor: Int
        private var textColor: Int
        private var gradientStartColor: Int
        private var gradientEndColor: Int
        private var inactiveTextColor: Int
        // Chooses which outline boltPath is built from. It is read from XML before boltPath is
        // initialised.
        private var roundedBolt: Boolean
        private var boltWithGlow: Boolean
        // 0 means no font attribute was given, and createTextPaint then leaves the default
        // typeface.
        private var fontResId: Int = 0
        private val textSize =
            resources.getDimension(
                ResourceIds.dimen.battery_preservation_text_size,
            )
        // Half the configured diameter. It also serves as the vertical centre of the ring, the
        // bolt and the label.
        private val radius =
            resources.getDimension(
                ResourceIds.dimen.battery_preservation_circle_diameter,
            ) / 2
        // The value the ring and bolt fill are drawn from. It is an Int, so animated floats are
        // truncated, for example 74.9 draws as 74.
        private var currentPercentage = 0
        private val boltHeight =
            resources.getDimension(ResourceIds.dimen.battery_preservation_bolt_height)
        private val boltWidth =
            resources.getDimension(ResourceIds.dimen.battery_preservation_bolt_width)
        private val strokeWidth =
            resources.getDimension(ResourceIds.dimen.battery_preservation_stroke_width)
        private val margin = resources.getDimension(ResourceIds.dimen.default_margin)
        // Start point of the next animation. Only the preservationState setter updates it.
        private var previousState = BatteryPreservationType.NONE

        // Setting the same state twice makes previousState equal to it, so the next animation has
        // nothing to move. invalidate redraws the label and bolt colour at once. The ring and bolt
        // fill keep the old currentPercentage until animateToPreservationState runs, so call it
        // after each assignment.
        var preservationState: BatteryPreservationType = BatteryPreservationType.NONE
            set(newState) {
                previousState = field
                field = newState
                invalidate()
            }

        // Initialisers run in declaration order. The dimensions above are read first, then this
        // block loads the XML attributes, and only then is boltPath built, so it sees the XML
        // roundedBolt value.
        init {
            backgroundColor = defaultColor
            textColor = defaultColor
            inactiveTextColor = defaultColor
            gradientStartColor = defaultColor
            gradientEndColor = defaultColor
            roundedBolt = true
            boltWithGlow = true
            setupAttributes(attrs)
        }

        // Built once at construction and reused by every draw.
        private val boltPath: Path =
            if (roundedBolt) {
                getRoundedBoltPath()
            } else {
                getBoltPath()
            }

        // Resolved with the view's theme and no default style. Missing colours fall back to
        // defaultColor, and missing booleans fall back to true.
        private fun setupAttributes(attrs: AttributeSet?) {
            val typedArray =
                context.theme.obtainStyledAttributes(
                    attrs,
                    ResourceIds.styleable.BatteryPreservationCircleView,
                    0,
                    0,
                )
            backgroundColor =
                typedArray.getColor(
                    ResourceIds.styleable.BatteryPreservationCircleView_bgColor,
                    defaultColor,
                )
            textColor =
                typedArray.getColor(
                    ResourceIds.styleable.BatteryPreservationCircleView_textColor,
                    defaultColor,
                )
            fontResId =
                typedArray.getResourceId(
                    ResourceIds.styleable.BatteryPreservationCircleView_textFont,
                    0,
                )
            inactiveTextColor =
                typedArray.getColor(
                    ResourceIds.styleable.BatteryPreservationCircleView_inactiveTextColor,
                    defaultColor,
                )

            gradientStartColor =
                typedArray.getColor(
                    ResourceIds.styleable.BatteryPreservationCircleView_gradientStartColor,
                    defaultColor,
                )
            gradientEndColor =
                typedArray.getColor(
                    ResourceIds.styleable.BatteryPreservationCircleView_gradientEndColor,
                    defaultColor,
                )

            roundedBolt =
                typedArray.getBoolean(
                    ResourceIds.styleable.BatteryPreservationCircleView_roundedBolt,
                    true,
                )
            boltWithGlow =
                typedArray.getBoolean(
                    ResourceIds.styleable.BatteryPreservationCircleView_boltWithGlow,
                    true,
                )
            typedArray.recycle()
        }

        // Animates from previousState.percentage to preservationState.percentage. For example,
        // STANDARD to MAX tweens 25 to 100 over ANIMATION_DURATION milliseconds. Each call creates
        // and starts its own ValueAnimator.
        fun animateToPreservationState() {
            val colorHolder =
                PropertyValuesHolder.ofFloat(
                    PERCENTAGE_KEY,
                    previousState.percentage,
                    preservationState.percentage,
                )

            ValueAnimator().apply {
                setValues(colorHolder)
                duration = ANIMATION_DURATION
                addUpdateListener { updatePercentage(it) }
                start()
            }
        }

        // Truncates the frame's float to an Int, then invalidates so the ring and bolt redraw at
        // the new value.
        private fun updatePercentage(animator: ValueAnimator) {
            currentPercentage = (animator.getAnimatedValue(PERCENTAGE_KEY) as Float).toInt()
            invalidate()
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            drawRing(canvas)
            drawBolt(canvas)
        }

        // A new Paint on each draw. drawRing first uses it for the background circle, then adds a
        // shader or colour to the same paint for the arc.
        private fun createStrokePaint() =
            Paint().apply {
                style = Paint.Style.STROKE
                color = backgroundColor
                strokeWidth = this@BatteryPreservationCircleView2.strokeWidth
            }

        // When fontResId is set, the font is loaded from resources on every call.
        private fun createTextPaint() =
            Paint().apply {
                textSize = this@BatteryPreservationCircleView2.textSize
                typeface = if (fontResId != 0) ResourcesCompat.getFont(context, fontResId) else null
                color = textColor
            }

        private fun dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

        // The paint itself is transparent, so only the shadow layer shows: a 30 px blur with no
        // offset in the glow colour, around the bolt outline.
        private fun drawBoltGlow(canvas: Canvas) {
            val paint =
                Paint().apply {
                    color = Color.TRANSPARENT
                    setShadowLayer(30f, 0f, 0f, resources.getColor(ResourceIds.color.glow))
                }
            canvas.drawPath(boltPath, paint)
        }

        // Sharp bolt outline with coordinates given in dp and converted to pixels for the current
        // density. The path closes by returning to its start point.
        private fun getBoltPath(): Path {
            val path = Path()
            path.moveTo(dpToPx(59.78f), dpToPx(0f))
            path.lineTo(dpToPx(47.07f), dpToPx(58.29f))
            path.lineTo(dpToPx(76f), dpToPx(58.29f))
            path.lineTo(dpToPx(16.22f), dpToPx(136f))
            path.lineTo(dpToPx(28.93f), dpToPx(77.71f))
            path.lineTo(dpToPx(0f), dpToPx(77.71f))
            path.lineTo(dpToPx(59.78f), dpToPx(0f))
            return path
        }

        // Rounded variant of the bolt. Each corner is a cubic curve between straight edges, again
        // given in dp.
        private fun getRoundedBoltPath(): Path {
            val path = Path()
            path.moveTo(dpToPx(52.34f), dpToPx(1.07f))
            path.cubicTo(
                dpToPx(53.65f),
                dpToPx(-0.62f),
                dpToPx(56.34f),
                dpToPx(0.63f),
                dpToPx(55.88f),
                dpToPx(2.72f)
            )
            path.lineTo(dpToPx(45.6f), dpToPx(49.86f))
            path.cubicTo(
                dpToPx(45.33f),
                dpToPx(51.11f),
                dpToPx(46.28f),
                dpToPx(52.29f),
                dpToPx(47.56f),
                dpToPx(52.29f)
            )
            path.lineTo(dpToPx(69.94f), dpToPx(52.29f))
            path.cubicTo(
                dpToPx(71.6f),
                dpToPx(52.29f),
                dpToPx(72.54f),
                dpToPx(54.19f),
                dpToPx(71.52f),
                dpToPx(55.51f)
            )
            path.lineTo(dpToPx(19.66f), dpToPx(122.93f))
            path.cubicTo(
                dpToPx(18.35f),
                dpToPx(124.62f),
                dpToPx(15.66f),
                dpToPx(123.37f),
                dpToPx(16.12f),
                dpToPx(121.28f)
            )
            path.lineTo(dpToPx(26.4f), dpToPx(74.14f))
            path.cubicTo(
                dpToPx(26.67f),
                dpToPx(72.89f),
                dpToPx(25.72f),
                dpToPx(71.71f),
                dpToPx(24.44f),
                dpToPx(71.71f)
            )
            path.lineTo(dpToPx(2.06f), dpToPx(71.71f))
            path.cubicTo(
                dpToPx(0.4f),
                dpToPx(71.71f),
                dpToPx(-0.54f),
                dpToPx(69.81f),
                dpToPx(0.48f),
                dpToPx(68.49f)
            )
            path.lineTo(dpToPx(52.34f), dpToPx(1.07f))
            return path
        }

        // Sweep angle for the arc. For example, currentPercentage 25 gives 360 * 0.25 = 90
        // degrees. MAX_PERCENTAGE is a Double, so the division is not truncated.
        private fun getCirclePercentageToFill() =
            (FULL_CIRCLE_DEGREES * (currentPercentage / MAX_PERCENTAGE)).toFloat()

        // Fraction of the bolt height left unfilled, used as the top edge of the clip. For
        // example, 25 gives 0.75, so only the bottom quarter shows the fill colour.
        private fun getBoltSizeToFill() = ((MAX_PERCENTAGE - currentPercentage) / MAX_PERCENTAGE).toFloat()

        // The label is drawn before the translate, so it uses view coordinates. The bolt is then
        // centred horizontally with its centre raised by margin above the ring centre, and later
        // drawing uses that translated space. The whole bolt is first painted in backgroundColor,
        // then repainted inside the clip with the state's colour.
        private fun drawBolt(canvas: Canvas?) {
            drawLabel(canvas)
            val x = width.toFloat()
            val y = radius
            val leftTranslate = x / 2 - boltWidth / 2
            val topTranslate = y - boltHeight / 2 - margin
            canvas?.apply {
                translate(leftTranslate, topTranslate)
                drawPath(
                    boltPath,
                    Paint().apply {
                        color = backgroundColor
                    },
                )
                save()
                // The clip is in translated coordinates, running from the unfilled height down to
                // the bolt's bottom edge.
                clipRect(
                    0f,
                    boltHeight * getBoltSizeToFill(),
                    boltWidth,
                    boltHeight,
                )
                // NONE repaints with backgroundColor, so the bolt shows no fill whatever
                // currentPercentage is. MAX adds the glow only when boltWithGlow is set, and
                // restore drops the clip first so the glow is not cut to the filled part.
                when (preservationState) {
                    BatteryPreservationType.STANDARD,
                    BatteryPreservationType.MEDIUM,
                    -> {
                        drawPath(
                            boltPath,
                            Paint().apply {
                                color = textColor
                            },
                        )
                    }
                    BatteryPreservationType.MAX -> {
                        drawPath(
                            boltPath,
                            Paint().apply {
                                color = textColor
                            },
                        )
                        if (boltWithGlow) {
                            restore()
                            drawBoltGlow(this)
                        }
                    }
                    BatteryPreservationType.NONE -> {
                        drawPath(
                            boltPath,
                            Paint().apply {
                                color = backgroundColor
                            },
                        )
                    }
                }
            }
        }

        // The ring is centred at (width / 2, radius), with its radius pulled in by strokeWidth so
        // the centred stroke stays inside the circle of the configured diameter.
        private fun drawRing(canvas: Canvas?) {
            val strokePaint = createStrokePaint()
            val x = width.toFloat()
            val y = radius
            val circleRadius = y - strokeWidth
            // background ring that the gradient arc is drawn over
            canvas?.drawCircle(x / 2, y, circleRadius, strokePaint)

            // Bounding box of that same circle, which drawArc requires.
            val startArcX = x / 2 - circleRadius
            val endArcX = x / 2 + circleRadius
            val startArcY = y - circleRadius
            val endArcY = y + circleRadius

            val colors = intArrayOf(gradientStartColor, gradientEndColor)
            // SweepGradient angles start at three o'clock and run clockwise. The arc blends from
            // the start colour to the end colour over the first half turn, then holds the end
            // colour.
            val positions = floatArrayOf(0f, 0.5f)
            // MAX drops the gradient and draws the whole arc in the end colour.
            if (preservationState != BatteryPreservationType.MAX) {
                strokePaint.shader =
                    SweepGradient(
                        x / 2,
                        y,
                        colors,
                        positions,
                    )
            } else {
                strokePaint.color = gradientEndColor
            }
            // Starts at 90 degrees, the bottom of the circle, and sweeps clockwise by the filled
            // angle. Passing false for useCenter keeps it a stroke-only arc.
            canvas?.drawArc(
                startArcX,
                startArcY,
                endArcX,
                endArcY,
                START_ANGLE,
                getCirclePercentageToFill(),
                false,
                strokePaint,
            )
        }

        // The label is centred horizontally by its measured width. Its baseline sits half a bolt
        // height plus margin below the ring centre. NONE switches the text to inactiveTextColor.
        private fun drawLabel(canvas: Canvas?) {
            val textPaint = createTextPaint()
            val label = resources.getString(preservationState.stringRes)
            val textBounds = Rect()
            val x = width.toFloat()
            val y = radius
            textPaint.getTextBounds(label, 0, label.length, textBounds)
            val labelXPos = x / 2 - textBounds.width() / 2
            val labelYPos = y + boltHeight / 2 + margin
            if (preservationState == BatteryPreservationType.NONE) {
                textPaint.color = inactiveTextColor
            }
            canvas?.drawText(label, labelXPos, labelYPos, textPaint)
        }

        companion object {
            /**
             * A Double so the percentage divisions stay floating point.
             */
            const val MAX_PERCENTAGE = 100.0
            const val PERCENTAGE_KEY = "percentage"
            const val ANIMATION_DURATION = 400L
            const val FULL_CIRCLE_DEGREES = 360
            const val START_ANGLE = 90F
        }
    }
