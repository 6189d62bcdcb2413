package app.context;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the current context and hands it to listeners, including ones that register after it was
 * set.
 */
public final class ContextBroadcaster {
    private volatile Context context;

    private final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(OnContextAvailableListener listener) {
        // The listener is added before the context is read, so a concurrent setContext either
        // tells it or is seen here; one added during setContext may be told twice.
        listeners.add(listener);

        Context current = context;
        if (current != null)
            listener.onContextAvailable(current);
    }

    /**
     * Listeners are not notified when the context is cleared.
     */
    public void clearContext() {
        context = null;
    }

    public void setContext(Context context) {
        this.context = context;
        for (OnContextAvailableListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }
}
