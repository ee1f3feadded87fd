// Stand-in for the consent SDK, which no registry here serves: there is no consent server.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the status in the app's SharedPreferences; UNKNOWN until one is set. */
public class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new instance each call, unlike the SDK's singleton.
        return new ConsentInformation(context.getApplicationContext());
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(
                ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name())));
    }

    /** With no server the location is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // Always true here, whatever the device's location.
        return true;
    }
}
