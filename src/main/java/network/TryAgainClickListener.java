/*
 * Runs a connectivity check by hand. The alert is dismissed first, and then the receiver runs
 * directly, as if a CONNECTIVITY_ACTION broadcast had arrived, so a still-offline device gets a
 * fresh alert.
 */
package network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelmevik.Miter_Bend.MyServices.NetworkBroadcast;

/**
 * Closes the network alert and checks the connection again.
 */
public class TryAgainClickListener implements View.OnClickListener
{
    private final NetworkBroadcast receiver;
    private final Context context;
    private final AlertDialog dialog;

    public TryAgainClickListener(NetworkBroadcast receiver, Context context, AlertDialog dialog)
    {
        this.receiver = receiver;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
