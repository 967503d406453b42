// Stand-in for the Google Mobile Ads SDK ad request: an empty request that only the stand-in ad
// views take.
package com.google.android.gms.ads;

public class AdRequest
{
    private AdRequest()
    {
    }

    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
