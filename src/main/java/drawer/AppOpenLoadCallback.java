/*
 * Receives the ad from AdsManager.loadAds, stores it on the activity and shows it at once. The
 * activity's appOpenAd, appOpenAdLoaded and adShown fields track its life. They are set on load,
 * adShown is raised while the ad is on screen, and all three are cleared on dismissal.
 * AdsManager.adCounter counts each showing.
 */
package drawer;

import android.util.Log;

import ads.AdsManager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelmevik.Miter_Bend.DrawerBaseActivity;

/**
 * Shows a loaded App Open ad and counts it; once it is dismissed another may be loaded.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback
{
    private final DrawerBaseActivity activity;

    public AppOpenLoadCallback(DrawerBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad)
    {
        activity.appOpenAd = ad;
        activity.appOpenAdLoaded = true;
        // Set before show, or the showing and the dismissal would go unrecorded.
        ad.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdShowedFullScreenContent()
            {
                activity.adShown = true;
                AdsManager.adCounter++;
            }

            @Override
            public void onAdDismissedFullScreenContent()
            {
                activity.appOpenAd = null;
                activity.adShown = false;
                activity.appOpenAdLoaded = false;
            }
        });
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        Log.d(activity.debugTag, "App Open ad failed to load: " + error.getMessage());
    }
}
