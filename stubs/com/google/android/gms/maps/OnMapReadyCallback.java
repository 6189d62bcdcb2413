// Plain stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps), written from this
// project's callers: the Play services maps library needs the Play services app, which the host lacks.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
