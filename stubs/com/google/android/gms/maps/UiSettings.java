// Plain stand-in for Google Maps' UiSettings (com.google.android.gms.maps), written from this project's
// callers, which only fetch it through GoogleMap.getUiSettings().
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }
}
