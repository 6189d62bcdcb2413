package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

/**
 * Holds the camera the flash service opened, with its parameters and the service's preferences.
 */
public class CameraHelper {

    Context context;
    Camera camera;
    Camera.Parameters parameters;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Only holds references. It neither opens nor releases the camera, so the caller stays
     * responsible for releasing it.
     */
    public CameraHelper(Context context, Camera camera, Camera.Parameters parameters, SharedPreferences prefs, SharedPreferences.Editor prefsEditor) {
        this.context = context;
        this.camera = camera;
        this.parameters = parameters;
        this.prefs = prefs;
        this.prefsEditor = prefsEditor;
    }
}
