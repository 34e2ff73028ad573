/*
 * Models an axis-aligned rectangle whose four corners each carry an elliptical radius packed into
 * a Long and read back through PackedCornerRadius.radiusX and radiusY. containsPoint first checks
 * the plain edges. Only for points inside a corner's radius box does it test the corner's ellipse,
 * with radii taken from a scaled copy that getNormalized builds and keeps in the normalized field.
 * clampScale supplies that copy's single scale factor, so the two radii along any side fit within
 * it. equals, hashCode and toString cover the eight constructor values and leave the cached copy
 * out.
 */
package app.geometry

import androidx.compose.runtime.Stable
import kotlin.math.min

@Stable
public class RoundRect(
  private val left: Float,
  private val top: Float,
  private val right: Float,
  private val bottom: Float,
  private val topLeftRadius: Long = PackedCornerRadius.zero,
  private val topRightRadius: Long = PackedCornerRadius.zero,
  private val bottomRightRadius: Long = PackedCornerRadius.zero,
  private val bottomLeftRadius: Long = PackedCornerRadius.zero,
) {

  // Copy whose radii are scaled down so that neighbouring corners never overlap; built on first use.
  private var normalized: RoundRect? = null

  public val leftEdge: Float
    get() = left

  public val topEdge: Float
    get() = top

  public val rightEdge: Float
    get() = right

  public val bottomEdge: Float
    get() = bottom

  public val width: Float
    get() = right - left

  public val height: Float
    get() = bottom - top

  public val topLeftRadiusPacked: Long
    get() = topLeftRadius

  public val topRightRadiusPacked: Long
    get() = topRightRadius

  public val bottomRightRadiusPacked: Long
    get() = bottomRightRadius

  public val bottomLeftRadiusPacked: Long
    get() = bottomLeftRadius

  /**
   * The edge test is half-open: a point on the left or top edge counts, but one whose x equals
   * right or whose y equals bottom returns false.
   */
  public fun containsPoint(pt: Long): Boolean {
    val x: Float = packedX(pt)
    val y: Float = packedY(pt)
    if (!(x < this.left) && !(x >= this.right) && !(y < this.top) && !(y >= this.bottom)) {
      val scaled: RoundRect = this.getNormalized()
      val dx: Float
      val dy: Float
      val cornerX: Float
      val cornerY: Float
      // Corner boxes are tried in the order top-left, top-right, bottom-right, bottom-left, and
      // the first box holding the point decides. A corner with a zero radius on either axis never
      // matches, because the edge test already gives left ≤ x < right and top ≤ y < bottom. So the
      // divisions below never meet a zero from the matched corner.
      if (
        x < this.left + PackedCornerRadius.radiusX(scaled.topLeftRadius) &&
          y < this.top + PackedCornerRadius.radiusY(scaled.topLeftRadius)
      ) {
        // dx and dy measure the point from the corner ellipse's centre, which sits radiusX in from
        // the side and radiusY in from the edge. Both values are negative for this corner.
        dx = x - this.left - PackedCornerRadius.radiusX(scaled.topLeftRadius)
        dy = y - this.top - PackedCornerRadius.radiusY(scaled.topLeftRadius)
        cornerX = PackedCornerRadius.radiusX(scaled.topLeftRadius)
        cornerY = PackedCornerRadius.radiusY(scaled.topLeftRadius)
      } else if (
        x > this.right - PackedCornerRadius.radiusX(scaled.topRightRadius) &&
          y < this.top + PackedCornerRadius.radiusY(scaled.topRightRadius)
      ) {
        dx = x - this.right + PackedCornerRadius.radiusX(scaled.topRightRadius)
        dy = y - this.top - PackedCornerRadius.radiusY(scaled.topRightRadius)
        cornerX = PackedCornerRadius.radiusX(scaled.topRightRadius)
        cornerY = PackedCornerRadius.radiusY(scaled.topRightRadius)
      } else if (
        x > this.right - PackedCornerRadius.radiusX(scaled.bottomRightRadius) &&
          y > this.bottom - PackedCornerRadius.radiusY(scaled.bottomRightRadius)
      ) {
        dx = x - this.right + PackedCornerRadius.radiusX(scaled.bottomRightRadius)
        dy = y - this.bottom + PackedCornerRadius.radiusY(scaled.bottomRightRadius)
        cornerX = PackedCornerRadius.radiusX(scaled.bottomRightRadius)
        cornerY = PackedCornerRadius.radiusY(scaled.bottomRightRadius)
      } else {
        // The test is inverted: a point that also lies outside the bottom-left box is in the
        // straight-edged part of the shape, so it is inside.
        if (
          !(x < this.left + PackedCornerRadius.radiusX(scaled.bottomLeftRadius)) ||
            !(y > this.bottom - PackedCornerRadius.radiusY(scaled.bottomLeftRadius))
        ) {
          return true
        }

        dx = x - this.left - PackedCornerRadius.radiusX(scaled.bottomLeftRadius)
        dy = y - this.bottom + PackedCornerRadius.radiusY(scaled.bottomLeftRadius)
        cornerX = PackedCornerRadius.radiusX(scaled.bottomLeftRadius)
        cornerY = PackedCornerRadius.radiusY(scaled.bottomLeftRadius)
      }

      // Dividing by the radii turns the corner ellipse into a unit circle. Example in a 100 by 100
      // rectangle at the origin with a top-left radius of 10 by 10: at point (1, 1), dx = dy = −9,
      // nx = ny = −0.9 and the sum is 1.62 > 1, so the point is outside. At (5, 5) the sum is 0.5,
      // so the point is inside.
      val nx: Float = dx / cornerX
      val ny: Float = dy / cornerY
      return nx * nx + ny * ny <= 1.0F
    } else {
      return false
    }
  }

  /**
   * The copy is built on the first call and stored in normalized, and later calls return that same
   * object. Nothing clears it, which relies on all eight constructor values being vals.
   */
  private fun getNormalized(): RoundRect {
    var result: RoundRect? = this.normalized
    if (result == null) {
      // The scale starts at 1 and each clampScale pass can only lower it, so it ends as the
      // smallest ratio of side length to radius sum across the left, top, right and bottom sides,
      // never above 1. Example: width 100 with top radii x 80 and 40 gives 100 / 120 ≈ 0.833,
      // provided no other side is tighter.
      val scale: Float =
        clampScale(
          clampScale(
            clampScale(
              clampScale(
                1.0F,
                PackedCornerRadius.radiusY(this.bottomLeftRadius),
                PackedCornerRadius.radiusY(this.topLeftRadius),
                this.height,
              ),
              PackedCornerRadius.radiusX(this.topLeftRadius),
              PackedCornerRadius.radiusX(this.topRightRadius),
              this.width,
            ),
            PackedCornerRadius.radiusY(this.topRightRadius),
            PackedCornerRadius.radiusY(this.bottomRightRadius),
            this.height,
          ),
          PackedCornerRadius.radiusX(this.bottomRightRadius),
          PackedCornerRadius.radiusX(this.bottomLeftRadius),
          this.width,
        )
      // Each edge and each radius of the copy is the original times scale, and every radius is
      // rebuilt from its scaled x and y by cornerRadius.
      result = RoundRect(
        this.left * scale,
        this.top * scale,
        this.right * scale,
        this.bottom * scale,
        cornerRadius(
          PackedCornerRadius.radiusX(this.topLeftRadius) * scale,
          PackedCornerRadius.radiusY(this.topLeftRadius) * scale,
        ),
        cornerRadius(
          PackedCornerRadius.radiusX(this.topRightRadius) * scale,
          PackedCornerRadius.radiusY(this.topRightRadius) * scale,
        ),
        cornerRadius(
          PackedCornerRadius.radiusX(this.bottomRightRadius) * scale,
          PackedCornerRadius.radiusY(this.bottomRightRadius) * scale,
        ),
        cornerRadius(
          PackedCornerRadius.radiusX(this.bottomLeftRadius) * scale,
          PackedCornerRadius.radiusY(this.bottomLeftRadius) * scale,
        ),
      )
      this.normalized = result
    }

    return result
  }

  /**
   * component1 to component8 follow the constructor order, so destructuring yields left, top,
   * right and bottom, then the four packed radii clockwise from top-left.
   */
  public operator fun component1(): Float = left

  public operator fun component2(): Float = top

  public operator fun component3(): Float = right

  public operator fun component4(): Float = bottom

  public operator fun component5(): Long = topLeftRadius

  public operator fun component6(): Long = topRightRadius

  public operator fun component7(): Long = bottomRightRadius

  public operator fun component8(): Long = bottomLeftRadius

  /**
   * Builds a new instance in which any omitted argument keeps this object's value. The new object
   * starts without a cached normalized copy.
   */
  public fun copyWith(
    left: Float = this.left,
    top: Float = this.top,
    right: Float = this.right,
    bottom: Float = this.bottom,
    topLeftRadius: Long = this.topLeftRadius,
    topRightRadius: Long = this.topRightRadius,
    bottomRightRadius: Long = this.bottomRightRadius,
    bottomLeftRadius: Long = this.bottomLeftRadius,
  ): RoundRect =
    RoundRect(
      left,
      top,
      right,
      bottom,
      topLeftRadius,
      topRightRadius,
      bottomRightRadius,
      bottomLeftRadius,
    )

  /**
   * Edges print through toStringAsFixed with 1. The radii print as one radius= value when all four
   * corners are equal and each has equal x and y. They print as x= and y= when all four are equal
   * but x differs from y. Otherwise each corner prints through PackedCornerRadius.toString.
   */
  override fun toString(): String {
    val builder: StringBuilder = StringBuilder()
    builder.append("RoundRect(rect=")
    builder.append(toStringAsFixed(this.left, 1))
    builder.append(", ")
    builder.append(toStringAsFixed(this.top, 1))
    builder.append(", ")
    builder.append(toStringAsFixed(this.right, 1))
    builder.append(", ")
    builder.append(toStringAsFixed(this.bottom, 1))
    builder.append(", ")
    if (
      PackedCornerRadius.equals(this.topLeftRadius, this.topRightRadius) &&
        PackedCornerRadius.equals(this.topRightRadius, this.bottomRightRadius) &&
        PackedCornerRadius.equals(this.bottomRightRadius, this.bottomLeftRadius)
    ) {
      if (
        PackedCornerRadius.radiusX(this.topLeftRadius) == PackedCornerRadius.radiusY(this.topLeftRadius)
      ) {
        builder.append("radius=")
        builder.append(toStringAsFixed(PackedCornerRadius.radiusX(this.topLeftRadius), 1))
      } else {
        builder.append("x=")
        builder.append(toStringAsFixed(PackedCornerRadius.radiusX(this.topLeftRadius), 1))
        builder.append(", ")
        builder.append("y=")
        builder.append(toStringAsFixed(PackedCornerRadius.radiusY(this.topLeftRadius), 1))
      }
    } else {
      builder.append("topLeft=")
      builder.append(PackedCornerRadius.toString(this.topLeftRadius))
      builder.append(", ")
      builder.append("topRight=")
      builder.append(PackedCornerRadius.toString(this.topRightRadius))
      builder.append(", ")
      builder.append("bottomRight=")
      builder.append(PackedCornerRadius.toString(this.bottomRightRadius))
      builder.append(", ")
      builder.append("bottomLeft=")
      builder.append(PackedCornerRadius.toString(this.bottomLeftRadius))
    }

    builder.append(')')
    return builder.toString()
  }

  /**
   * Mixes the eight constructor values in order with a multiplier of 31. The cached normalized
   * copy is left out, matching equals.
   */
  public override fun hashCode(): Int {
    var result: Int = java.lang.Float.hashCode(this.left)
    result = result * 31 + java.lang.Float.hashCode(this.top)
    result = result * 31 + java.lang.Float.hashCode(this.right)
    result = result * 31 + java.lang.Float.hashCode(this.bottom)
    result = result * 31 + PackedCornerRadius.hashCode(this.topLeftRadius)
    result = result * 31 + PackedCornerRadius.hashCode(this.topRightRadius)
    result = result * 31 + PackedCornerRadius.hashCode(this.bottomRightRadius)
    return result * 31 + PackedCornerRadius.hashCode(this.bottomLeftRadius)
  }

  /**
   * java.lang.Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, as
   * java.lang.Float.hashCode does, so the float parts of equals and hashCode agree.
   */
  public override operator fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is RoundRect) {
      return false
    } else if (java.lang.Float.compare(this.left, other.left) != 0) {
      return false
    } else if (java.lang.Float.compare(this.top, other.top) != 0) {
      return false
    } else if (java.lang.Float.compare(this.right, other.right) != 0) {
      return false
    } else if (java.lang.Float.compare(this.bottom, other.bottom) != 0) {
      return false
    } else if (!PackedCornerRadius.equals(this.topLeftRadius, other.topLeftRadius)) {
      return false
    } else if (!PackedCornerRadius.equals(this.topRightRadius, other.topRightRadius)) {
      return false
    } else if (!PackedCornerRadius.equals(this.bottomRightRadius, other.bottomRightRadius)) {
      return false
    } else {
      return PackedCornerRadius.equals(this.bottomLeftRadius, other.bottomLeftRadius);
    }
  }

  // Shrinks the scale when the two radii along one side are longer than that side.
  private fun clampScale(scale: Float, lower: Float, upper: Float, maxExtent: Float): Float {
    // The result is min(scale, maxExtent / sum), so it never rises above the incoming scale. When
    // sum is 0 yet exceeds maxExtent, as with a negative extent where right is less than left, the
    // scale comes back unchanged and no division by zero happens.
    val sum: Float = lower + upper
    var result: Float = scale
    if (sum > maxExtent) {
      result = scale
      if (sum != 0.0F) {
        result = min(scale, maxExtent / sum)
      }
    }

    return result
  }

  public companion object {

    @JvmStatic
    public val zero: RoundRect = uniformRoundRect(0.0F, 0.0F, 0.0F, 0.0F, PackedCornerRadius.zero)
  }
}
