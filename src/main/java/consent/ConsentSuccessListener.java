/*
 * Continues the consent flow after a successful update: it asks the User Messaging Platform for a
 * form only where one is needed, and then, whatever the form's outcome, starts ads on the activity
 * if stored consent allows it.
 */
package consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.pelmevik.Miter_Bend.DrawerBaseActivity;

/**
 * After a consent information update, shows the consent form when one is required, then starts
 * the ads if consent allows them.
 */
public class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener
{
    private final DrawerBaseActivity activity;
    private final ConsentInformation consentInformation;

    public ConsentSuccessListener(DrawerBaseActivity activity, ConsentInformation consentInformation)
    {
        this.activity = activity;
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess()
    {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError ->
        {
            // A form error is only logged and the flow still reaches canRequestAds, so consent
            // kept from an earlier update can still start ads.
            if (formError != null)
            {
                Log.w(activity.debugTag, formError.getMessage());
            }
            if (consentInformation.canRequestAds())
            {
                activity.initAds();
            }
        });
    }
}
