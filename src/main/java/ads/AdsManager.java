/*
 * Holds ad state shared by every activity for the whole process and starts an app-open ad load.
 * The loaded ad reaches AppOpenLoadCallback, which shows it and advances adCounter.
 */
package ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelmevik.Miter_Bend.DrawerBaseActivity;

import drawer.AppOpenLoadCallback;

/**
 * Keeps the app-wide ad state and loads the app-open ad shown at start.
 */
public class AdsManager
{
    /**
     * Used both for the banner in AdSetup and for the app-open load below.
     */
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /*
     * Set once initAds has run, so App Open ads may be loaded on restart
     */
    public static boolean adsReady = false;

    /*
     * How many App Open ads have been shown
     */
    public static int adCounter = 0;

    public static void loadAds(DrawerBaseActivity activity)
    {
        // The callback keeps the activity, so it can show the ad on it once loaded.
        AppOpenAd.load(
            activity,
            AD_UNIT_ID,
            new AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            new AppOpenLoadCallback(activity)
        );
    }
}
