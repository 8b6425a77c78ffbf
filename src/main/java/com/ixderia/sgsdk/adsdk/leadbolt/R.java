package com.ixderia.sgsdk.adsdk.leadbolt;

public final class R {
}
