package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's request parameters.
 */
public class ConsentRequestParameters
{
    public static class Builder
    {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent)
        {
            // The flag is dropped here, whereas the UMP SDK sends it with the request.
            return this;
        }

        public ConsentRequestParameters build()
        {
            return new ConsentRequestParameters();
        }
    }
}
