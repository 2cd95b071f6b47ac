/*
 * Computes a supplier's value on the first get() and returns the cached result after that, with
 * the supplier called under this object's lock.
 */
package app.cache;

public final class LazyValue implements ValueProvider {
    private final ValueProvider supplier;
    private volatile boolean initialized = false;
    private volatile Object value;

    public LazyValue(ValueProvider supplier) {
        this.supplier = supplier;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public final Object get() {
        // A null result is not cached, so the supplier runs again on the next get().
        Object o = value;
        // Double-checked locking: compute the value only once.
        if (o == null) {
            synchronized (this) {
                o = value;
                if (o == null) {
                    o = supplier.get();
                    value = o;
                    // initialized is set after value, so once isInitialized returns true the value
                    // is visible.
                    initialized = true;
                }
            }
        }
        return o;
    }
}
