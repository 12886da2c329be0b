/*
 * Declares one final class with a single no-argument instance method.
 */
package homepage;

public final class Placeholder2 {
    public final void unimplemented() {
        throw null;
    }
}
