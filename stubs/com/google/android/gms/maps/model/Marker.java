// Plain stand-in for Google Maps' Marker (com.google.android.gms.maps.model), written from this
// project's callers: a marker that GoogleMap.addMarker keeps.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final String title;
    private boolean infoWindowShown;

    /**
     * Stand-in only: GoogleMap.addMarker makes markers through this constructor.
     */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        // Set even untitled; a real untitled marker shows none.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
