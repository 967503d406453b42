// Stand-in for the Google Mobile Ads SDK ad listener. The stand-in interstitial never shows, so
// onAdClosed is never called by it.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed()
    {
    }
}
