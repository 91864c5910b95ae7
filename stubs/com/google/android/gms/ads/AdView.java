/*
 * Stand-in (stubs/) for Google Mobile Ads, which no registry serves here: the banner never loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Empty; the real AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest solicitud) {
    }
}
