package dialogs;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was clicked.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener
{
    /**
     * @param dialogId which dialog this serves (1 Why Ads, 2 the exit dialog); each is closed the
     *                 same way
     */
    public DialogDismissListener(int dialogId)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
