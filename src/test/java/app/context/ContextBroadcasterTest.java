/*
 * Checks that ContextBroadcaster hands its context to listeners: one added before setContext gets
 * it when it is set, one added after gets it at once, and after clearContext new listeners get
 * nothing and earlier ones are not called again.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContextBroadcasterTest {

    @Test
    public void earlyListenerToldOnceLateListenerAtOnceNoneAfterClear() {
        ContextBroadcaster broadcaster = new ContextBroadcaster();
        // A ContextWrapper around null is enough, since only identity is compared.
        Context context = new ContextWrapper(null);
        List<Context> early = new ArrayList<>();
        List<Context> late = new ArrayList<>();
        List<Context> afterClear = new ArrayList<>();

        broadcaster.addListener(early::add);
        assertTrue(early.isEmpty());
        broadcaster.setContext(context);
        broadcaster.addListener(late::add);
        assertEquals(List.of(context), early);
        assertEquals(List.of(context), late);

        broadcaster.clearContext();
        broadcaster.addListener(afterClear::add);
        assertEquals(1, early.size());
        assertEquals(1, late.size());
        assertTrue(afterClear.isEmpty());
    }
}
