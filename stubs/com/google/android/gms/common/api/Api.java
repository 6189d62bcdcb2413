// Plain stand-in for Play services' Api (com.google.android.gms.common.api), written from this project's
// callers: the type of LocationServices.API that GoogleApiClient.Builder.addApi takes.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    /**
     * Stand-in only: LocationServices makes its API through this constructor.
     */
    public Api(String name) {
    }

    public interface ApiOptions {

        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {

            private NoOptions() {
            }
        }
    }
}
