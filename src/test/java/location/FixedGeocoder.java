/*
 * Robolectric shadow for Geocoder whose getFromLocation returns the static list addresses whatever
 * coordinates or maximum are asked. Tests fill it with surat() or assign a list directly; being
 * static, it keeps its value until reassigned.
 */
package location;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Geocoder shadow for the location tests: every new Geocoder answers with {@link #addresses}. */
@Implements(Geocoder.class)
public class FixedGeocoder {
    public static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        return addresses;
    }

    /**
     * Replaces addresses with a new one-element list holding this address and returns it; the
     * address lines, sub-admin area and country are the values the tests compare.
     */
    public static Address surat() {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, "Ring Road, Surat");
        address.setAddressLine(1, "Gujarat 395002");
        address.setLocality("Surat");
        address.setSubAdminArea("Surat District");
        address.setAdminArea("Gujarat");
        address.setCountryName("India");
        addresses = new ArrayList<>();
        addresses.add(address);
        return address;
    }
}
