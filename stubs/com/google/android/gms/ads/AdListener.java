// Stand-in for the ad SDK's listener: no ad loads, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
