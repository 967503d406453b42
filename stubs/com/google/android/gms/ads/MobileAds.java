// Stand-in for the Google Mobile Ads SDK entry point, which no registry here serves; an ad
// service is not rebuilt. Initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    public static void initialize(Context context, String applicationId)
    {
    }
}
