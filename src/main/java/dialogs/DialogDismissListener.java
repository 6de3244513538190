/*
 * Holds no state and ignores which button was pressed, so one instance can serve any button of any
 * dialog.
 */
package dialogs;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was clicked.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
