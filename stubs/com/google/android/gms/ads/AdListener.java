// Stand-in for the Google Mobile Ads SDK: no ads are served.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK's AdListener has further callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
