// Plain stand-in for Play services' fused-location LocationListener (com.google.android.gms.location),
// written from this project's callers.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
