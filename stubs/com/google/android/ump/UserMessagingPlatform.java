package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the User Messaging Platform's entry point. No consent server is reached, and the
 * user needs no consent form.
 */
public class UserMessagingPlatform
{
    public static ConsentInformation getConsentInformation(Context context)
    {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener)
    {
        // Never shows a form, whereas the UMP SDK shows one when consent requires it.
        listener.onConsentFormDismissed(null);
    }
}
