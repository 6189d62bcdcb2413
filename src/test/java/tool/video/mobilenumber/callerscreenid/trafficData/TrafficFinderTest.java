/*
 * Checks the traffic map's location-permission flow. Depending on whether fine location is
 * granted, denied or needs a rationale, the screen enables traffic and my-location on the map,
 * requests the permission with request code 1, or shows a dialog fragment tagged "dialog" whose
 * buttons either request again or toast and finish. Tests report permission results by calling
 * onRequestPermissionsResult directly, read the map through the shared map helper, and also check
 * the static helper that picks one permission's result out of parallel arrays.
 */
package tool.video.mobilenumber.callerscreenid.trafficData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tool.video.mobilenumber.callerscreenid.R;
import tool.video.mobilenumber.callerscreenid.activity.MapsActivitiesTest;

@RunWith(RobolectricTestRunner.class)
public class TrafficFinderTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Idles first so a pending dialog fragment transaction commits before the lookup by tag;
     * returns null when no dialog was shown.
     */
    private static DialogFragment dialog(TrafficFinder activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Clicks a button of the shown AlertDialog, then idles so the work it posts, such as a
     * dismissal or a new request, runs before the asserts.
     */
    private static void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withPermissionMapShowsTrafficAndMyLocation() {
        // Granting before the build lets the screen's permission check pass during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        TrafficFinder activity = Robolectric.buildActivity(TrafficFinder.class).setup().get();
        GoogleMap map = MapsActivitiesTest.mapOf(activity, R.id.map);
        assertTrue(map.isTrafficEnabled());
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void withoutPermissionAsksAndDenialShowsDeniedDialogAndToast() {
        ActivityController<TrafficFinder> controller = Robolectric.buildActivity(TrafficFinder.class).setup();
        TrafficFinder activity = controller.get();
        GoogleMap map = MapsActivitiesTest.mapOf(activity, R.id.map);
        // Traffic is on whatever the permission state; only my-location waits for the grant.
        assertTrue(map.isTrafficEnabled());
        assertFalse(map.isMyLocationEnabled());
        // The request uses code 1 and asks for fine location alone.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{FINE}, request.requestedPermissions);

        activity.onRequestPermissionsResult(1, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The screen shows the denied dialog once it resumes after the result, so the test cycles
        // pause and resume before looking for it.
        controller.pause().resume();
        DialogFragment denied = dialog(activity);
        assertTrue(denied instanceof PermissionHelper.PermissionDeniedDialog);
        // The positive button toasts the permission-required message and finishes the screen.
        press(denied, DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.permission_required_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rationaleOkRequestsAndLaterGrantEnablesMyLocation() {
        ActivityController<TrafficFinder> controller = Robolectric.buildActivity(TrafficFinder.class);
        // Rationale is switched on before setup so the screen's first permission check sees it and
        // shows the rationale dialog instead of requesting straight away.
        shadowOf(controller.get().getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        TrafficFinder activity = controller.setup().get();
        GoogleMap map = MapsActivitiesTest.mapOf(activity, R.id.map);
        DialogFragment rationale = dialog(activity);
        assertTrue(rationale instanceof PermissionHelper.LocationRationaleDialog);
        // OK on the rationale issues the request with code 1 and leaves the screen open.
        press(rationale, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.isFinishing());

        // Granting and then reporting the grant turns on my-location on the same map object
        // fetched earlier.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        activity.onRequestPermissionsResult(1, new String[]{FINE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void rationaleCancelClosesScreenWithToast() {
        ActivityController<TrafficFinder> controller = Robolectric.buildActivity(TrafficFinder.class);
        shadowOf(controller.get().getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        TrafficFinder activity = controller.setup().get();
        MapsActivitiesTest.mapOf(activity, R.id.map);
        // The negative button toasts, finishes and never requests the permission.
        press(dialog(activity), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.permission_required_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getLastRequestedPermission() == null);
    }

    @Test
    public void isPermissionGrantedReadsOnlyTheMatchingEntry() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, FINE};
        // The lookup follows the name, not the position: FINE sits at index 1, so {-1, 0} means
        // granted (0 is PERMISSION_GRANTED, -1 is PERMISSION_DENIED) and {0, -1} means denied even
        // though coarse location was granted.
        assertTrue(PermissionHelper.isPermissionGranted(perms, new int[]{-1, 0}, FINE));
        assertFalse(PermissionHelper.isPermissionGranted(perms, new int[]{0, -1}, FINE));
        // Empty arrays hold no matching entry, so the result is false.
        assertFalse(PermissionHelper.isPermissionGranted(new String[0], new int[0], FINE));
    }
}
