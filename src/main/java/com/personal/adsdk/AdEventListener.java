/*
 * Callback contract for ad loaded, failed, clicked, platform-changed and config-received events.
 */
package com.personal.adsdk;

import org.json.JSONObject;

public interface AdEventListener {
    void onLoaded();

    void onFailed(String reason);

    void onClicked();

    void onPlatformChanged(String platform);

    void onConfigReceived(JSONObject config);
}
