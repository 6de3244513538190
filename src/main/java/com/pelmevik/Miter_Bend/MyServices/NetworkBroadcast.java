/*
 * Checks connectivity each time a broadcast arrives. When no Wi-Fi or mobile network is connected
 * or connecting, it shows a dialog that the user cannot cancel, built from an inflated layout. Its
 * Try Again button gets a listener holding this receiver, the context and the dialog.
 * isNetworkAvailable is static and returns false on any exception, so a failed check is treated as
 * offline.
 */
package com.pelmevik.Miter_Bend.MyServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.pelmevik.Miter_Bend.R;

import network.TryAgainClickListener;

public class NetworkBroadcast extends BroadcastReceiver
{
    public static final int DEFAULT_VALUE = 0;

    public static boolean isNetworkAvailable(Context context)
    {
        boolean value = false;
        try
        {
            ConnectivityManager connectivityManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // An active network alone is not enough. The result also needs Wi-Fi or mobile to be
            // connected or connecting. For example, an active network where both type queries
            // return null or idle networks yields false.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            {
                boolean mobileConnected = false;
                boolean onState = false;
                NetworkInfo wifi  = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile  = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null)
                {
                    if (mobile.isConnectedOrConnecting())
                    {
                        mobileConnected = true;
                    }
                }
                // Together these branches set onState to true when either Wi-Fi or mobile is
                // connected or connecting. With Wi-Fi null and mobile idle, onState stays false.
                if (wifi == null && mobileConnected)
                {
                    onState = mobileConnected;
                }
                else
                {
                    if (wifi != null && wifi.isConnectedOrConnecting())
                    {
                        onState = true;
                    }
                    if (mobileConnected)
                    {
                        onState = mobileConnected;
                    }
                }
                value = onState;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        try
        {
            // When online, the receiver only logs and shows nothing.
            if (isNetworkAvailable(context))
            {
                Log.d("Internet Connection", "Internet Connecton is Available");
            }
            else
            {
                // The layout is inflated without a parent.
                View view = LayoutInflater.from(context).inflate(R.layout.network_alert_notification, null, false);
                Button button = view.findViewById(R.id.btnTryAgain);
                // A missing button makes the code throw, and the catch below prints the trace, so
                // no dialog appears.
                if (button != null)
                {
                    AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);

                    alertdialog.setView(view);
                    // Back presses and outside taps do not close the dialog.
                    alertdialog.setCancelable(false);
                    // The dialog is created before the listener so it can be passed to it.
                    AlertDialog dialog = alertdialog.create();
                    dialog.show();

                    button.setOnClickListener(new TryAgainClickListener(this, context, dialog));
                }
                else
                {
                    String resourceName = view.getResources().getResourceName(R.id.btnTryAgain);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
