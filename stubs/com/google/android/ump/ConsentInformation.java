package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform's consent information. No consent server is reached:
 * an update always succeeds on the main looper, and from then on, kept across launches as the
 * real one keeps it, ads may be requested.
 */
public class ConsentInformation
{
    private static final String UPDATED = "consent_info_updated";

    private final SharedPreferences preferences;

    ConsentInformation(Context context)
    {
        preferences = context.getSharedPreferences("user_messaging_platform", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener)
    {
        // Always succeeds and never calls failureListener, ignoring params, whereas the UMP SDK
        // asks its server and may report failure.
        new Handler(Looper.getMainLooper()).post(() ->
        {
            preferences.edit().putBoolean(UPDATED, true).apply();
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds()
    {
        return preferences.getBoolean(UPDATED, false);
    }

    public interface OnConsentInfoUpdateSuccessListener
    {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener
    {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
