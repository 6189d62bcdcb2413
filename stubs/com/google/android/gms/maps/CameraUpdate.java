// Plain stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps), written from this
// project's callers: a camera move made by CameraUpdateFactory and applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    // NaN keeps the map's current zoom.
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
