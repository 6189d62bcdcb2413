/*
 * Checks the bank list and the balance screen it opens: every row shows a bank's name and icon, a
 * tap hands that bank to the balance screen, its two buttons dial numbers, and both screens close
 * on back. The tall screen qualifier lets the list lay out every row, because
 * findViewHolderForAdapterPosition only returns holders for rows that were laid out. openBank
 * chains the screens by launching the balance screen with the very intent the tap started.
 */
package tool.video.mobilenumber.callerscreenid.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BankScreensTest {

    private HGCH__Bank_service_activity openList() {
        HGCH__Bank_service_activity a = Robolectric.buildActivity(HGCH__Bank_service_activity.class).setup().get();
        // Idling lets the RecyclerView finish its layout so row holders exist before row is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private RecyclerView.ViewHolder row(HGCH__Bank_service_activity a, int i) {
        // Returns null for a position that is not laid out, so callers depend on the tall screen.
        return ((RecyclerView) a.findViewById(R.id.bank_recycler)).findViewHolderForAdapterPosition(i);
    }

    /** Opens the list, taps a bank and launches the balance screen with the intent the tap started. */
    private HGCH__CheckBankBalance openBank(int i) {
        HGCH__Bank_service_activity list = openList();
        // The click goes to the banklist view inside the row, not to the row itself.
        row(list, i).itemView.findViewById(R.id.banklist).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HGCH__CheckBankBalance.class.getName(), next.getComponent().getClassName());
        // Passing the captured intent carries the chosen bank's extras into the balance screen.
        return Robolectric.buildActivity(HGCH__CheckBankBalance.class, next).setup().get();
    }

    @Test
    public void listsEveryBankWithNameAndIcon() {
        HGCH__Bank_service_activity a = openList();
        RecyclerView rv = a.findViewById(R.id.bank_recycler);
        // Row count must equal the bankNames array length, and there must be at least five banks.
        assertEquals(BankListFragment.bankNames.length, rv.getAdapter().getItemCount());
        assertTrue(BankListFragment.bankNames.length >= 5);
        for (int i = 0; i < BankListFragment.bankNames.length; i++) {
            RecyclerView.ViewHolder h = row(a, i);
            assertEquals(BankListFragment.bankNames[i], ((TextView) h.itemView.findViewById(R.id.textView1)).getText().toString());
            ImageView icon = h.itemView.findViewById(R.id.imageView1);
            // A nonzero source resource id shows the icon drawable was loaded from a resource.
            assertTrue(shadowOf(icon.getDrawable()).getCreatedFromResId() != 0);
        }
    }

    @Test
    public void tappingBankOpensItsBalanceScreen() {
        // Row 1 fills the title and both phone numbers from that bank's data.
        HGCH__CheckBankBalance b = openBank(1);
        assertEquals("HDFC Bank", ((TextView) b.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals("18002703333", ((TextView) b.findViewById(R.id.balanceNumber)).getText().toString());
        assertEquals("18002026161", ((TextView) b.findViewById(R.id.customerNumber)).getText().toString());
    }

    @Test
    public void balanceAndCustomerCareOpenDialer() {
        HGCH__CheckBankBalance b = openBank(0);
        b.findViewById(R.id.checkBalance).performClick();
        Intent dial = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The balance button dials through ACTION_DIAL with a tel: URI, so the user still confirms
        // the call.
        assertEquals(Uri.parse("tel:09223766666"), dial.getData());
        b.findViewById(R.id.checkCustomer).performClick();
        // The first intent was already taken off the queue, so this one is the customer-care dial.
        assertEquals(Uri.parse("tel:18001234"), shadowOf(b).getNextStartedActivity().getData());
    }

    @Test
    public void withNoDialerNothingBreaks() {
        HGCH__CheckBankBalance b = openBank(2);
        // checkActivities(true) leaves ACTION_DIAL with nothing to resolve it; both taps must pass
        // with no exception escaping, start nothing and leave the screen open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        b.findViewById(R.id.checkBalance).performClick();
        b.findViewById(R.id.checkCustomer).performClick();
        assertNull(shadowOf(b).getNextStartedActivity());
        assertFalse(b.isFinishing());
    }

    @Test
    public void backClosesBothScreens() {
        HGCH__Bank_service_activity list = openList();
        list.findViewById(R.id.id_back).performClick();
        assertTrue(list.isFinishing());
        HGCH__CheckBankBalance b = openBank(0);
        // The balance screen is closed through onBackPressed rather than a back button view.
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }
}
