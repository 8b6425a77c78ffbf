/*
 * Stand-in for the ad-mediation SDK that hosts the ad adapters (not served here; ad services are
 * not rebuilt): only what com.ixderia.sgsdk.adsdk calls.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {
    void onVideoADLoaded(String name);
    void onCPADLoaded(String name);
}
