/*
 * Finishes the activity it was given, ignoring both the dialog and the button, and does not
 * dismiss the dialog itself.
 */
package drawer;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's Yes: finishes the activity.
 */
public class ExitClickListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    public ExitClickListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
