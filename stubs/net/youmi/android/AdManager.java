// Stand-in for the ad SDK's AdManager: the ad service is not rebuilt, and init shows no ads.
package net.youmi.android;

public final class AdManager {
	public static void init(String appId, String appSecret, int interval, boolean testMode, double version)
	{
	}
}
