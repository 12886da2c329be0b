/*
 * Cache entry metadata that carries a single integer version number.
 */
package app.cache

class VersionMetadata(val version: Int) : CacheEntry.Metadata()
