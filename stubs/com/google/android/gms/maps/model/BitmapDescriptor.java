// Plain stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model), written from
// this project's callers: a marker icon made by BitmapDescriptorFactory, drawn nowhere.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
