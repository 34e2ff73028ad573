/*
 * Wraps an Int; only Touch (1) and Keyboard (2) are named.
 */
package input

@JvmInline
public value class InputKind(
  private val `value`: Int,
) {


  /**
   * Any other underlying value prints as "Error".
   */
  override fun toString(): String = when (this) {
    Touch -> "Touch"
    Keyboard -> "Keyboard"
    else -> "Error"
  }

  public companion object {
    public val Touch: InputKind = InputKind(`value`= 1)

    public val Keyboard: InputKind = InputKind(`value`= 2)
  }
}
