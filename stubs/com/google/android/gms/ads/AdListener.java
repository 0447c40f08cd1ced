// Stand-in for the Google Mobile Ads SDK's AdListener: no ad network is reachable here (see README).
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
