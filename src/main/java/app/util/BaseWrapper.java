package app.util;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Adds no behaviour of its own and passes the base context on to the ContextWrapper constructor.
 */
class BaseWrapper extends ContextWrapper {

    public BaseWrapper(Context base) {
        super(base);
    }

}
