/*
 * Abstract AppLovin adapter base that supplies only the ITGSDKAD version string.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADApplovinVersion implements ITGSDKAD {

	@Override
	public String version() {
		return "1.6.8p2";
	}

}
