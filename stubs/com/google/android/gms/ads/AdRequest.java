/*
 * Stand-in (stubs/) for Google Mobile Ads, which no registry serves here: the banner never loads an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
}
