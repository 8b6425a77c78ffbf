/*
 * Stand-in for the Chartboost SDK's delegate (not served here; ad services are not rebuilt):
 * empty, only so that TGSDKADChartboostVersion compiles.
 */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
}
