/*
 * Shares the app-open ad's unit, which must be set before the banner loads.
 */
package setup;

import ads.AdsManager;

import com.pelmevik.Miter_Bend.DrawerBaseActivity;

/**
 * Gives the banner its ad unit.
 */
public class AdSetup
{
    public static void init(DrawerBaseActivity activity)
    {
        activity.adView.setAdUnitId(AdsManager.AD_UNIT_ID);
    }
}
