/*
 * Wraps a source given at construction and rejects a non-directory file. getSource throws once
 * closed or if the source is null, and close passes the source to d_2.a.
 */
package app.cache

import java.io.File
import xm.g_2
import y.d_2

/**
 * すでに開かれたソースを保持するキャッシュエントリ。
 * [file] はディレクトリである必要があります。
 */
class DiskCacheEntry(
  private var source: g_2?,
  file: File,
  override val metadata: CacheEntry.Metadata,
) : CacheEntry() {

  private var closed: Boolean = false

  init {
    require(file.isDirectory) { "cacheDirectory must be a directory." }
  }

  @Synchronized
  override fun getSource(): g_2 {
    check(!closed) { "closed" }
    return source!!
  }

  @Synchronized
  override fun close() {
    closed = true
    source?.let { d_2.a(it) }
  }
}
