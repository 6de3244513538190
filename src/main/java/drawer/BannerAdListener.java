/*
 * Only writes the banner's load result to the log under the activity's debugTag. It changes no
 * state, so nothing here retries a failed banner.
 */
package drawer;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pelmevik.Miter_Bend.DrawerBaseActivity;

/**
 * Logs what becomes of the banner ad.
 */
public class BannerAdListener extends AdListener
{
    private final DrawerBaseActivity activity;

    public BannerAdListener(DrawerBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded()
    {
        Log.d(activity.debugTag, "Banner ad loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        Log.d(activity.debugTag, "Banner ad failed to load: " + error.getMessage());
    }
}
