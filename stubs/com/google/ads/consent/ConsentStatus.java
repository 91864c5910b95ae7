/*
 * Stand-in (stubs/) for the EU consent SDK of Google, which no registry serves: it asks no server and
 * always answers that no consent was given.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
