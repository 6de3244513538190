/*
 * Robolectric tests of the activity's networkReceiver. They cover the offline alert and its Try
 * again button, isNetworkAvailable over faked connectivity states, and when the receiver is
 * registered. Connectivity is faked through the ShadowConnectivityManager taken in launch, so each
 * test sets only the network info it needs.
 */
package com.pelmevik.Miter_Bend;

import static android.net.ConnectivityManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.net.*;
import android.os.Looper;

import com.pelmevik.Miter_Bend.MyServices.NetworkBroadcast;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NetworkBroadcastTest
{
    private ActivityController<DrawerBaseActivity> controller;
    private DrawerBaseActivity activity;
    private ShadowConnectivityManager connectivity;

    @Before
    public void launch()
    {
        controller = Robolectric.buildActivity(DrawerBaseActivity.class).setup();
        activity = controller.get();
        connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    private static NetworkInfo network(int type, boolean connected)
    {
        // The detailed state is null, the subtype is 0 and the network is marked available; only
        // the type and the connected state vary between calls.
        return ShadowNetworkInfo.newInstance(null, type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** Delivers a broadcast as Android does, with the registering activity as context. */
    private int alertsShownByBroadcast()
    {
        // Counts only dialogs shown during this call, so dialogs left from setup are ignored.
        int before = ShadowDialog.getShownDialogs().size();
        activity.networkReceiver.onReceive(activity, new Intent(CONNECTIVITY_ACTION));
        return ShadowDialog.getShownDialogs().size() - before;
    }

    private long registrations()
    {
        // Counts only this receiver's registrations for CONNECTIVITY_ACTION, so a duplicate
        // register would show as 2.
        return shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == activity.networkReceiver && wrapper.intentFilter.hasAction(CONNECTIVITY_ACTION))
                .count();
    }

    @Test
    public void offlineBroadcastShowsAlertAndTryAgainChecksAgain()
    {
        // With the connectivity left as launch found it, the broadcast shows no alert.
        assertEquals(0, alertsShownByBroadcast());

        // Having no active network at all counts as offline.
        connectivity.setActiveNetworkInfo(null);
        assertEquals(1, alertsShownByBroadcast());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // Try again sits in the alert's own layout, found by R.id.btnTryAgain.
        alert.findViewById(R.id.btnTryAgain).performClick();
        // Runs anything the click posted before the dialog states are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        // Still offline, so the recheck shows a new alert instead of reopening the dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void networkIsAvailableOnlyOverWifiOrMobile()
    {
        connectivity.setNetworkInfo(TYPE_MOBILE, network(TYPE_MOBILE, false));
        connectivity.setNetworkInfo(TYPE_WIFI, network(TYPE_WIFI, true));
        connectivity.setActiveNetworkInfo(network(TYPE_WIFI, true));
        // A connected Wi-Fi network is enough, even while mobile is down.
        assertTrue(NetworkBroadcast.isNetworkAvailable(activity));

        connectivity.setNetworkInfo(TYPE_WIFI, null);
        connectivity.setNetworkInfo(TYPE_MOBILE, network(TYPE_MOBILE, true));
        // With the Wi-Fi entry gone, a connected mobile network alone suffices.
        assertTrue(NetworkBroadcast.isNetworkAvailable(activity));

        // Connected, but neither over Wi-Fi nor mobile.
        connectivity.setNetworkInfo(TYPE_MOBILE, network(TYPE_MOBILE, false));
        // A connected ethernet active network is not enough while Wi-Fi is absent and mobile is
        // disconnected.
        connectivity.setActiveNetworkInfo(network(TYPE_ETHERNET, true));
        assertFalse(NetworkBroadcast.isNetworkAvailable(activity));

        connectivity.setActiveNetworkInfo(null);
        assertFalse(NetworkBroadcast.isNetworkAvailable(activity));

        // No connectivity service: the exception is caught.
        assertFalse(NetworkBroadcast.isNetworkAvailable(new ContextWrapper(activity)
        {
            @Override
            public Object getSystemService(String name)
            {
                // Returns null for every service, so isNetworkAvailable gets no
                // ConnectivityManager.
                return null;
            }
        }));
    }

    @Test
    public void receiverListensOnlyWhileResumedAndOnce()
    {
        // The resume in setup registered it once.
        assertEquals(1, registrations());
        controller.pause();
        // Pausing unregisters it.
        assertEquals(0, registrations());
        controller.resume();
        assertEquals(1, registrations());
        // A full stop and restart still ends with a single registration, so resume never registers
        // twice.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, registrations());
    }
}
