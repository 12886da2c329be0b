/*
 * invoke casts any listener to l2.b_2 and calls F, so a listener of another type throws.
 */
package app.ui2

/**
 * 受け取ったリスナーの [l2.b_2.F] を呼び出します。コンストラクタ引数は保持されません。
 */
internal class CallbackInvoker(event: l2.b_2.a_2, value: Int) : i4.p_2.a_2 {

  override fun invoke(listener: Any?): Unit = (listener as l2.b_2).F()

  /**
   * n sets only the builder's starting capacity; a null first is appended as the text "null".
   */
  companion object {

    // second は結果の null チェック用の式の説明で、戻り値には影響しません
    @JvmStatic
    fun appendToBuilder(n: Int, first: String?, second: String?): String =
      StringBuilder(n).append(first).toString()
  }
}
