/*
 * Builds the path of an image_cache subdirectory under a given base directory by plain string
 * joining. resolveCacheDirectory first measures the root prefix of the relative name. A rooted
 * name would be returned as is. Otherwise the name is appended to the base with exactly one
 * separator between them. Nothing is created on disk.
 */
package app.imagecache

import com.bumptech.glide.j
import java.io.File

/**
 * Resolves the `image_cache` directory against a base directory.
 */
open class ImageCacheDirectoryFactory : j() {

    companion object {

        @JvmStatic
        fun resolveCacheDirectory(file: File): File {
            val cacheFileNameWithDelimiter = File("image_cache")
            // Length of the root part of the relative path; 0 when it is not rooted
            val uriPathLength =
                cacheFileNameWithDelimiter.path.let {
                    val schemeEnd = it.indexOf(File.separatorChar)
                    // For "image_cache" there is no separator and no trailing colon, so schemeEnd
                    // is -1 and the else branch gives 0.
                    when {
                        schemeEnd == 0 -> {
                            if (it.length <= 1 || it[1] != File.separatorChar) {
                                1
                            } else {
                                val uncRootEnd = it.indexOf(File.separatorChar, 2)
                                if (uncRootEnd < 0) {
                                    1
                                } else {
                                    val pathEnd = it.indexOf(File.separatorChar, uncRootEnd + 1)
                                    if (pathEnd < 0) {
                                        it.length
                                    } else {
                                        pathEnd + 1
                                    }
                                }
                            }
                        }

                        schemeEnd > 0 && it[schemeEnd - 1] == ':' -> {
                            schemeEnd + 1
                        }

                        schemeEnd == -1 && it.endsWith(':') -> {
                            it.length
                        }

                        else -> {
                            0
                        }
                    }
                }
            if (uriPathLength <= 0) {
                val fileName = file.toString()
                // Avoids a doubled separator: base "/data/cache/" gives "/data/cache/image_cache",
                // and an empty base gives just "image_cache".
                return if (fileName.isEmpty() || fileName.endsWith(File.separatorChar)) {
                    File("$fileName$cacheFileNameWithDelimiter")
                } else {
                    // Base "/data/cache" becomes "/data/cache/image_cache" on a platform whose
                    // separator is '/'.
                    File(fileName + File.separatorChar + cacheFileNameWithDelimiter)
                }
            }
            return cacheFileNameWithDelimiter
        }
    }
}
