// Stand-in for the ad SDK's AdView: the ad service is not rebuilt; only the type is used.
package net.youmi.android;

public class AdView {
}
