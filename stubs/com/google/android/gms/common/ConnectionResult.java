// Plain stand-in for Play services' ConnectionResult (com.google.android.gms.common), written from this
// project's callers, which only receive it in OnConnectionFailedListener.
package com.google.android.gms.common;

public final class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }
}
