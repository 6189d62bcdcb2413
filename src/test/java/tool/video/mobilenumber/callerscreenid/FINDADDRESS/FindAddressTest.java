/*
 * Robolectric tests for HGCH__FindAddressActivity with the FixedGeocoder shadow. Coordinates are
 * typed into the two inputs and the get-address view is clicked, then the address text or the
 * latest toast is checked. JUnit makes a new test instance per method, so each test gets its own
 * activity.
 */
package tool.video.mobilenumber.callerscreenid.FINDADDRESS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import java.util.ArrayList;

import location.FixedGeocoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tool.video.mobilenumber.callerscreenid.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class FindAddressTest {

    HGCH__FindAddressActivity activity = Robolectric.buildActivity(HGCH__FindAddressActivity.class).setup().get();

    /**
     * Fills both inputs, clicks get-address and returns the address text as it stands after the
     * click.
     */
    String search(String latitude, String longitude) {
        activity.latitudeInput.setText(latitude);
        activity.longitudeInput.setText(longitude);
        activity.findViewById(R.id.tv_getaddress).performClick();
        return activity.addressText.getText().toString();
    }

    @Test
    public void validCoordinatesShowTheAddressLinesAndClearResets() {
        FixedGeocoder.surat();
        // Each address line is followed by a newline, the last included.
        assertEquals("Ring Road, Surat\nGujarat 395002\n", search("21.17", "72.83"));

        // Clear must empty both inputs and restore the "Address" placeholder.
        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals("", activity.latitudeInput.getText().toString());
        assertEquals("", activity.longitudeInput.getText().toString());
        assertEquals("Address", activity.addressText.getText().toString());
        activity.findViewById(R.id.icn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void valuesWithoutAPointOrNotANumberAreRejected() {
        // A value without a decimal point is rejected for its own field, and one with two points,
        // like 21.1.7, gets the combined message.
        search("21", "72.83");
        assertEquals("Please Enter Valid Latitude", ShadowToast.getTextOfLatestToast());
        search("21.17", "72");
        assertEquals("Please Enter Valid Longitude", ShadowToast.getTextOfLatestToast());
        search("21.1.7", "72.83");
        assertEquals("Please Enter Valid Latitude and Longitude", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noGeocoderResultLeavesTheLabelAndOfflineShowsAToast() {
        // An empty geocoder result must leave the placeholder unchanged.
        FixedGeocoder.addresses = new ArrayList<>();
        assertEquals("Address", search("21.17", "72.83"));

        // With no active network, the search must stop at a toast.
        shadowOf((ConnectivityManager) activity.getSystemService("connectivity")).setActiveNetworkInfo(null);
        search("21.17", "72.83");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
