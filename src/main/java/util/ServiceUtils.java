/*
 * Reports whether a given service class is among the services the activity manager lists as
 * running, matched by fully qualified class name.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Looks up whether a service of this app is running.
 */
public class ServiceUtils {

    Context context;

    public ServiceUtils(Context context) {
        this.context = context;
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the cap on results; on newer Android the list covers only the
        // caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
