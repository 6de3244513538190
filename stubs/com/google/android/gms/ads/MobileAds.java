package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's entry point: with no ad server here there is nothing to
 * start.
 */
public class MobileAds
{
    /**
     * Does nothing here, whereas the SDK's initialize starts the ads SDK.
     */
    public static void initialize(Context context)
    {
    }
}
