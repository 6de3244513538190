package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's error.
 */
public class FormError
{
    private final String message;

    public FormError(int errorCode, String message)
    {
        // The errorCode is dropped here, whereas the UMP SDK's FormError keeps it.
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
