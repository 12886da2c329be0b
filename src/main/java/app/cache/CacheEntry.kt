package app.cache

import java.io.Closeable
import xm.g_2

/**
 * キャッシュ内のエントリを表します。
 *
 * インスタンスをクローズすると、このエントリによって保持されているすべてのリソースが解放されます。
 */
abstract class CacheEntry : Closeable {

  /**
   * このエントリに関連するメタデータ。
   */
  abstract val metadata: Metadata?

  /**
   * このエントリの内容を読み取るソースを返します。
   */
  abstract fun getSource(): g_2

  /**
   * キャッシュエントリに関連するメタデータ。
   */
  abstract class Metadata
}
