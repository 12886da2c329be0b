/*
 * Hands out a source for the entry at path, built once from fileSystem.l(path) on the first
 * getSource call and then reused. Both methods lock the instance, and getSource throws after
 * close.
 */
package app.cache

import java.io.Closeable
import xm.c0_2
import xm.g_2
import xm.k_2
import xm.z
import y.d_2

internal class CacheEntryHandle(
  val path: z,
  private val fileSystem: k_2,
  val key: String,
  private val fileHandle: Closeable?,
) : CacheEntry() {

  override val metadata: CacheEntry.Metadata? = null

  private var closed: Boolean = false

  private var cachedSource: c0_2? = null

  @Synchronized
  override fun getSource(): g_2 {
    check(!closed) { "closed" }
    return cachedSource ?: com.taboola.android.b_2.b(fileSystem.l(path)).also { cachedSource = it }
  }

  @Synchronized
  override fun close() {
    closed = true
    cachedSource?.let { d_2.a(it) }
    fileHandle?.let { d_2.a(it) }
  }
}
