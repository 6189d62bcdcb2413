package app.context;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the current context and hands it to listeners, including ones that register after it was
 * set.
 */
public final class ContextBroadcaster {
    private volatile Context context;

    private final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(ContextListener listener) {
        // A late listener gets the current context at once; one added during setContext may be
        // told twice.
        if (context != null)
            listener.onContextAvailable(context);

        listeners.add(listener);
    }

    /**
     * Listeners are not notified when the context is cleared.
     */
    public void clearContext() {
        context = null;
    }

    public void setContext(Context context) {
        this.context = context;
        for (ContextListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }
}
