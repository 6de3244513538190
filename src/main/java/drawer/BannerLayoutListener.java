/*
 * Sizes and loads the banner from bannerLayout's measured width, on the first layout pass only.
 */
package drawer;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.pelmevik.Miter_Bend.DrawerBaseActivity;

/**
 * Once bannerLayout has its width, sizes the banner to it and loads the banner ad.
 */
public class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final DrawerBaseActivity activity;

    public BannerLayoutListener(DrawerBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removed first so later layout passes do not run this again and load another ad.
        activity.bannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts pixels to the dp the size call takes: 1080 px at density 3 gives 360.
        int width = (int) (activity.bannerLayout.getWidth() / density);
        activity.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width));
        activity.adView.loadAd(new AdRequest.Builder().build());
    }
}
