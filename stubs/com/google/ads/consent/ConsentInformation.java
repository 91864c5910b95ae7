/*
 * Stand-in (stubs/) for the EU consent SDK of Google, which no registry serves: it asks no server and
 * always answers that no consent was given.
 */
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(ConsentInfoUpdateListener listener) {
        // Answers UNKNOWN at once; the real SDK asks a server first.
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }
}
