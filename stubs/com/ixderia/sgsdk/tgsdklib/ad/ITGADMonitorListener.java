/*
 * Stand-in for the ad-mediation SDK that hosts the ad adapters (not served here; ad services are
 * not rebuilt): only what com.ixderia.sgsdk.adsdk calls.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {
    void onADAward(boolean success, String name);
    void onADFetchFailed(String name, String error);
}
