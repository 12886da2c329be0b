/*
 * Function that ignores its argument and always returns null.
 */
package fontscale

public object NullLambda : Function1<Any?, Nothing?> {
  public override fun invoke(value: Any?): Nothing? {
    return null
  }
}
