/*
 * Drives the two dialling-code screens under Robolectric and checks their list, search filter and
 * back button. Each test builds a fully set-up screen, reads rows straight from the list's
 * adapter, and types into the search box to watch the adapter count and the static no-data image
 * change. The count is read right after typing, with no looper idling, so the tests expect the
 * filter to apply at once.
 */
package tool.video.mobilenumber.callerscreenid.Trueidcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
public class CodesListTest {

    /**
     * Renders row i through the adapter with no recycled view, then joins the code text and the
     * name text from textId with one space, e.g. "011 Delhi"; the name view id differs between the
     * two screens, so the caller passes it.
     */
    private static String row(Activity screen, int i, int textId) {
        ListView list = screen.findViewById(R.id.area_list);
        View view = list.getAdapter().getView(i, null, list);
        return ((TextView) view.findViewById(R.id.number_code)).getText() + " " + ((TextView) view.findViewById(textId)).getText();
    }

    /**
     * Puts text into the search box and returns how many rows the list's adapter holds immediately
     * afterwards.
     */
    private static int type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.area_search)).setText(text);
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.area_list)).getAdapter();
        return adapter.getCount();
    }

    @Test
    public void stdCodesListAndSearch() {
        HGCH_STD_Codes_List screen = Robolectric.buildActivity(HGCH_STD_Codes_List.class).setup().get();
        // All 14 entries show before any search.
        assertEquals(14, ((ListView) screen.findViewById(R.id.area_list)).getAdapter().getCount());
        assertEquals("011 Delhi", row(screen, 0, R.id.std_code));
        // "MUM" matches Mumbai despite the case difference, so name matching ignores case.
        assertEquals(1, type(screen, "MUM"));
        assertEquals("022 Mumbai", row(screen, 0, R.id.std_code));
        // Digits match the code column: "141" leaves only the Jaipur entry.
        assertEquals(1, type(screen, "141"));
        assertEquals("0141 Jaipur", row(screen, 0, R.id.std_code));
        assertEquals(View.GONE, HGCH_STD_Codes_List.noDataImage.getVisibility());
        // A query matching nothing empties the list and shows the no-data image; clearing the box
        // brings back all 14 rows and hides it again.
        assertEquals(0, type(screen, "zzz"));
        assertEquals(View.VISIBLE, HGCH_STD_Codes_List.noDataImage.getVisibility());
        assertEquals(14, type(screen, ""));
        assertEquals(View.GONE, HGCH_STD_Codes_List.noDataImage.getVisibility());
    }

    @Test
    public void isdCodesListAndSearch() {
        HGCH_ISD_Codes_List screen = Robolectric.buildActivity(HGCH_ISD_Codes_List.class).setup().get();
        // The full count is kept so the cleared search at the end can be checked against it.
        int all = ((ListView) screen.findViewById(R.id.area_list)).getAdapter().getCount();
        assertEquals(17, all);
        assertEquals("+1 United States", row(screen, 0, R.id.country_code));
        assertEquals(1, type(screen, "ind"));
        assertEquals("+91 India", row(screen, 0, R.id.country_code));
        // a code part matches every code containing it
        assertEquals(6, type(screen, "+9"));
        assertEquals(0, type(screen, "atlantis"));
        assertEquals(View.VISIBLE, HGCH_ISD_Codes_List.noDataImage.getVisibility());
        assertEquals(all, type(screen, ""));
        assertEquals(View.GONE, HGCH_ISD_Codes_List.noDataImage.getVisibility());
    }

    @Test
    public void backClosesCodeScreens() {
        Activity std = Robolectric.buildActivity(HGCH_STD_Codes_List.class).setup().get();
        std.findViewById(R.id.id_back).performClick();
        Activity isd = Robolectric.buildActivity(HGCH_ISD_Codes_List.class).setup().get();
        isd.findViewById(R.id.id_back).performClick();
        // Both screens share one assertion, so a failure does not say which back button failed.
        assertTrue(std.isFinishing() && isd.isFinishing());
    }
}
