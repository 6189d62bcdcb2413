package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import location.GpsLocationFragment;
import location.LocationInfoFragment;

/**
 * Pages of the compass screen: the coordinates page first, then the location details page.
 */
public class CompassPagerAdapter extends FragmentPagerAdapter {

    public CompassPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the details page; getCount keeps positions to 0 and 1,
        // so only two pages exist.
        if (position == 0) {
            return new GpsLocationFragment();
        }
        return new LocationInfoFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
