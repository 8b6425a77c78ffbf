/*
 * Stand-in for the ad-mediation SDK that hosts the ad adapters (not served here; ad services are
 * not rebuilt): only what com.ixderia.sgsdk.adsdk calls.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADListener {
    void onShowSuccess(String name);
    void onShowFailed(String name, String error);
    void onADClick(String name);
    void onADComplete(String name);
    void onADClose(String name);
}
