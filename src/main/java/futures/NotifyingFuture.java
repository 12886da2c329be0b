/*
 * Future that also lets callers register a runnable to run on a given executor.
 */
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface NotifyingFuture<V>
        extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
