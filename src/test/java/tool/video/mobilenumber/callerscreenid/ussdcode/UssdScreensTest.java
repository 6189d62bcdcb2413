/*
 * Drives the USSD screens under Robolectric: the main activity lists eight operators with logos,
 * and a tap on a row starts the detail activity with that row's index as "position". The detail
 * activity shows a header and that operator's descriptions and codes. Clicking a code first asks
 * for CALL_PHONE and, once the permission is granted, starts a dial intent with the code
 * URI-encoded. Each test builds the main screen with openMain and reaches the detail screen
 * through openOperator. The helpers idle the paused main looper so that work posted by layout or
 * by the touch listener runs before anything is asserted.
 */
package tool.video.mobilenumber.callerscreenid.ussdcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * The tall 1000dp screen lets all eight rows be laid out with view holders, which
 * findViewHolderForAdapterPosition needs, since it gives null for rows not laid out; it also
 * leaves blank list space below the last row for tapOutsideAnyRowOpensNothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class UssdScreensTest {

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within that
        // time, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private HGCH__USSDMainActivity openMain() {
        HGCH__USSDMainActivity a = Robolectric.buildActivity(HGCH__USSDMainActivity.class).setup().get();
        // Zero ms runs the tasks already queued by setup without moving the clock forward.
        idle(0);
        return a;
    }

    /** A finger tap (down, up) at x, y of the list, as the touch listener sees it. */
    private static void tap(RecyclerView rv, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up event comes 50 ms later, so the pair reads
        // as a short tap rather than a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 600 ms of looper time lets any handling of the tap that was posted with a delay run
        // before the caller checks for a started activity.
        idle(600);
    }

    private static void tapRow(RecyclerView rv, int i) {
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        // getLeft and getTop are relative to the RecyclerView, which is the same frame as events
        // dispatched to rv, so this hits the centre of row i.
        tap(rv, v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f);
    }

    private HGCH_AllSimInfoActivity openOperator(HGCH__USSDMainActivity main, int i) {
        tapRow(main.findViewById(R.id.recyclerview), i);
        // This pops the intent the tap started; if nothing started, it is null and the next line
        // fails with a NullPointerException.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HGCH_AllSimInfoActivity.class.getName(), next.getComponent().getClassName());
        // Building the activity from the captured intent hands it the extras the main screen put
        // there, such as "position".
        HGCH_AllSimInfoActivity info = Robolectric.buildActivity(HGCH_AllSimInfoActivity.class, next).setup().get();
        idle(0);
        return info;
    }

    @Test
    public void listsEightOperatorsWithLogos() {
        RecyclerView rv = openMain().findViewById(R.id.recyclerview);
        int[] logos = {R.drawable.airtel128, R.drawable.aircelhe, R.drawable.bsnlhe, R.drawable.jiohe,
                R.drawable.relincehe, R.drawable.tatadocomohe, R.drawable.telenorhe, R.drawable.vodafonehe};
        assertEquals(8, rv.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(((TextView) row.findViewById(R.id.txt1)).getText().length() > 0);
            // Robolectric's shadow records the resource a drawable was inflated from, so each row
            // must show exactly the logo at its index in logos.
            assertEquals(logos[i], shadowOf(((ImageView) row.findViewById(R.id.imgLogo)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingOperatorOpensItsCodeList() {
        HGCH__USSDMainActivity main = openMain();
        HGCH_AllSimInfoActivity info = openOperator(main, 3);
        assertEquals(3, info.getIntent().getIntExtra("position", -1));
        assertEquals("Jia", ((TextView) info.findViewById(R.id.Header)).getText().toString());
        RecyclerView rv = info.findViewById(R.id.recyclerview1);
        // The list length must match the main activity's jioCodes array, which ties row 3 to that
        // operator's data.
        assertEquals(main.jioCodes.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(main.jioDescriptions[i], ((TextView) row.findViewById(R.id.txt_1)).getText().toString());
            assertEquals(main.jioCodes[i], ((TextView) row.findViewById(R.id.txt_2)).getText().toString());
        }
    }

    @Test
    public void tappingCodeDialsItEncodedAfterPermission() {
        HGCH_AllSimInfoActivity info = openOperator(openMain(), 0);
        View first = ((RecyclerView) info.findViewById(R.id.recyclerview1)).findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        idle(400);
        // only the permission request is started, no dial
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(info).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The second click comes after the grant, so this time the code is dialled rather than a
        // new request made.
        first.performClick();
        idle(400);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // In a tel URI a raw '#' would begin a fragment, so it is sent as %23; for example,
        // "*123#" becomes tel:*123%23.
        assertEquals("tel:*123%23", dial.getData().toString());
    }

    @Test
    public void backClosesBothScreens() {
        HGCH__USSDMainActivity main = openMain();
        HGCH_AllSimInfoActivity info = openOperator(main, 7);
        info.findViewById(R.id.id_back).performClick();
        assertTrue(info.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tapOutsideAnyRowOpensNothing() {
        HGCH__USSDMainActivity main = openMain();
        RecyclerView rv = main.findViewById(R.id.recyclerview);
        View last = rv.findViewHolderForAdapterPosition(7).itemView;
        // Without 20 px of list below the last row, the tap would land outside the list and the
        // test would prove nothing.
        assertTrue(last.getBottom() + 20 < rv.getHeight());
        tap(rv, 10, last.getBottom() + 20);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void detailScreenPicksOperatorByPosition() {
        HGCH__USSDMainActivity main = openMain();
        // no position: the first operator (Airtel); a position past the eight: an empty list
        Intent airtel = new Intent(main, HGCH_AllSimInfoActivity.class)
                .putExtra("airtel1", new String[]{"Balance"}).putExtra("airtel2", new String[]{"*123#"});
        // The header and the one-item list come from the first operator and the one-entry airtel1
        // and airtel2 extras, since the intent has no "position".
        HGCH_AllSimInfoActivity a = Robolectric.buildActivity(HGCH_AllSimInfoActivity.class, airtel).setup().get();
        assertEquals("Airtal", ((TextView) a.findViewById(R.id.Header)).getText().toString());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerview1)).getAdapter().getItemCount());
        HGCH_AllSimInfoActivity none = Robolectric.buildActivity(HGCH_AllSimInfoActivity.class,
                new Intent(main, HGCH_AllSimInfoActivity.class).putExtra("position", 9)).setup().get();
        // Position 9 lies outside the rows 0 to 7, so the list is empty.
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerview1)).getAdapter().getItemCount());
    }
}
