/*
 * Groups permission helpers for an Android activity: a lookup of one permission's result from a
 * request callback, a request entry point, and two dialog fragments. requestPermission either asks
 * the system directly or shows LocationRationaleDialog, whose OK button then makes the request.
 * Each dialog reads its settings from the argument Bundle built in its newInstance factory, so the
 * framework can recreate the fragment without losing them. Both dialogs can close the host
 * activity with a toast when they are dismissed.
 */
package tool.video.mobilenumber.callerscreenid.trafficData;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import tool.video.mobilenumber.callerscreenid.R;

public abstract class PermissionHelper {

    /**
     * Scans the parallel permissions and grantResults arrays from a request callback and returns
     * the result at the first index whose name matches. A permission absent from the arrays,
     * including in an empty request, counts as not granted.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;

    }


    // Shows the rationale dialog when the system asks for one, otherwise requests the permission directly.
    public static void requestPermission(TrafficFinder compatActivity, int requestCode,
                                         String permission, boolean finishActivity) {
        if ((ActivityCompat.shouldShowRequestPermissionRationale(compatActivity, permission))) {
            LocationRationaleDialog.newInstance(requestCode, finishActivity)
                    .show(compatActivity.getSupportFragmentManager(), "dialog");
        } else {
            ActivityCompat.requestPermissions(compatActivity,
                    new String[]{permission},
                    requestCode);
        }
    }


    /**
     * Explains why location is needed before asking. Its finishOnDismiss flag starts from the
     * finish argument and only the OK button clears it, so with finish set, pressing Cancel or
     * dismissing the dialog closes the host activity.
     */
    public static class LocationRationaleDialog extends DialogFragment {

        public boolean finishOnDismiss = false;

        /**
         * Stores the request code and finish flag in the arguments rather than in fields, because
         * onCreateDialog reads them back from there.
         */
        public static LocationRationaleDialog newInstance(int requestCode, boolean finish) {
            Bundle args = new Bundle();
            args.putInt("requestCode", requestCode);
            args.putBoolean("finish", finish);
            LocationRationaleDialog dialog = new LocationRationaleDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            int requestCode = arguments.getInt("requestCode");
            finishOnDismiss = arguments.getBoolean("finish");
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.permission_rationale_location)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks for fine location and reuses the request code from the
                            // arguments, so the activity's result callback receives the same code
                            // it passed to requestPermission.
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    requestCode);
                            // Cleared before the dialog closes, so the dismissal that follows OK
                            // does not finish the activity while the system prompt is showing.
                            finishOnDismiss = false;
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (finishOnDismiss) {
                Toast.makeText(getActivity(), R.string.permission_required_toast,
                        Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }

    /**
     * Tells the user that the location permission was refused. It has only an OK button, so with
     * finish set, any dismissal shows the toast and closes the host activity.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        private boolean finishOnDismiss = false;

        public static PermissionDeniedDialog newInstance(boolean finish) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("finish", finish);

            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            finishOnDismiss = getArguments().getBoolean("finish");
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.location_permission_denied)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (finishOnDismiss) {
                Toast.makeText(getActivity(), R.string.permission_required_toast,
                        Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }
}
