package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view. No ad server is reached: a request with
 * its ad unit and size set loads, as a plain grey banner, and one without them fails.
 */
public class AdView extends View
{
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request)
    {
        // Without a listener this stub loads nothing, unlike the SDK's AdView, which requests an
        // ad either way.
        if (adListener == null)
        {
            return;
        }
        if (adUnitId == null || adSize == null)
        {
            adListener.onAdFailedToLoad(new LoadAdError("The ad unit ID and ad size must be set before loadAd is called."));
        }
        else
        {
            setBackgroundColor(Color.LTGRAY);
            adListener.onAdLoaded();
        }
    }

    /**
     * Takes the ad size, none before one is set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : (int) (adSize.width * density), adSize == null ? 0 : (int) (adSize.height * density));
    }
}
