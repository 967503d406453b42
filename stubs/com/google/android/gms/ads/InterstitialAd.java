// Stand-in for the Google Mobile Ads SDK interstitial. No ad is ever loaded, so isLoaded() is
// false and every caller takes its own no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void loadAd(AdRequest request)
    {
    }

    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }

    public void setAdListener(AdListener listener)
    {
    }
}
