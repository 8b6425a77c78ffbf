/*
 * Abstract Chartboost adapter base: a ChartboostDelegate that also supplies the ITGSDKAD version
 * string.
 */
package com.ixderia.sgsdk.adsdk;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADChartboostVersion extends ChartboostDelegate implements ITGSDKAD {

	@Override
	public String version() {
		return "1.6.8p2";
	}

}
