package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request (no ad server is reached here).
 */
public class AdRequest
{
    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
