/*
 * Inflates a layout and stores two of its text views, emfText and locationText, in static fields
 * for other code to fill. This fragment sets no text itself, and each new view replaces the
 * earlier references.
 */
package location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tool.video.mobilenumber.callerscreenid.R;

public class LocationInfoFragment extends Fragment {

    public static TextView locationText;
    public static TextView emfText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hgch_fragment_location , container, false);
        emfText = (TextView) view.findViewById(R.id.txt_emf);
        locationText = (TextView) view.findViewById(R.id.txt_location);
        return view;
    }

}
