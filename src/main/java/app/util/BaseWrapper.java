package app.util;

/**
 * Adds no behaviour of its own and passes the wrapped object on to the Wrapper constructor.
 */
class BaseWrapper extends Wrapper {

    public BaseWrapper(Wrapped base) {
        super(base);
    }

}
