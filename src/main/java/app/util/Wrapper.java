package app.util;

/**
 * Holds the wrapped object it is constructed with.
 */
public class Wrapper {
    protected final Wrapped base;

    public Wrapper(Wrapped base) {
        this.base = base;
    }

}
