/*
 * Deletes a directory tree through a DiskCache, hashes a type descriptor, and returns a supplied
 * value. The hash folds the descriptor name, the type parameters, the element names and then the
 * element kinds.
 */
package app.storage.tree

import cache.disk.DiskCache
import com.google.android.gms.internal.measurement.xa_2
import descriptors.TypeDescriptor
import fs.Entry

object TreeWalker : ValueSupplier {
    @JvmStatic
    fun deleteRecursively(cache: DiskCache, dir: Entry) {
        // A directory that cannot be found counts as already deleted, so the method returns
        // without error.
        val entries = try { cache.list(dir) } catch (_: java.io.FileNotFoundException) { return }
        var firstError: java.io.IOException? = null
        for (child in entries) {
            try {
                // A subdirectory is emptied by recursion before its own delete on the next line.
                if (cache.metadata(child).isDirectory) deleteRecursively(cache, child)
                cache.delete(child)
            } catch (e: java.io.IOException) {
                // Only the first failure is kept, and later siblings are still tried; that error
                // is thrown after the loop.
                if (firstError == null) firstError = e
            }
        }
        if (firstError != null) throw firstError
    }
    @JvmStatic
    fun computeTypeHash(descriptor: TypeDescriptor, typeParams: Array<TypeDescriptor>): Int {
        var h = descriptor.name.hashCode()
        h = h * 31 + typeParams.contentHashCode()

        // Fold in the element names, then the element kinds.
        var i = descriptor.getElementsCount()
        var ni = 1
        // getElementsCount() - i runs from 0 upward as i counts down, so elements are hashed in
        // order, and a null name adds 0. With name hashes a and b, ni = (31 + a) * 31 + b.
        while (i > 0) { ni = ni * 31 + (descriptor.getElement(descriptor.getElementsCount() - i).name?.hashCode() ?: 0); i-- }
        h = h * 31 + ni
        i = descriptor.getElementsCount()
        var ki = 1
        while (i > 0) {
            ki = ki * 31 + (descriptor.getElement(descriptor.getElementsCount() - i).kind?.hashCode() ?: 0)
            i--
        }
        h = h * 31 + ki
        return h
    }

    override fun get(): Any? {
        SupplierDefaults.items
        return xa_2.b.zza().d()
    }
}
