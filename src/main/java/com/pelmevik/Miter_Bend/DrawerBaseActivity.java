package com.pelmevik.Miter_Bend;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.u_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.wv0;
import com.google.android.material.navigation.NavigationView;
import com.pelmevik.Miter_Bend.MyServices.NetworkBroadcast;

import ads.AdsManager;

import consent.ConsentSuccessListener;

import dialogs.DialogDismissListener;

import drawer.AppOpenLoadCallback;
import drawer.BannerAdListener;
import drawer.BannerLayoutListener;
import drawer.DrawerCallbacks;
import drawer.ExitClickListener;
import drawer.HelpFragment;
import drawer.HomeFragment;

import e.a1_2;
import e.e1_2;
import e.g_2;
import e.k_2;
import e.n0_2;
import e.r;

import j3.t0_2;
import j3.x0_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import k0.g1_2;

import setup.AdSetup;

/**
 * Hosts the drawer, toolbar, banner area and fragment container. Screens are swapped into
 * R.id.container through showFragment instead of separate activities.
 */
public class DrawerBaseActivity extends r
{
    /*
     * Drawer layout declarations
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;

    /*
     * Debug tag for Logcat
     */
    public final String debugTag = "Debug_GDPR";

    /*
     * Ads Loading Codes Declarations
     */
    public AdView adView;
    public LinearLayout bannerLayout;

    /*
     * initializes ads thread safe code, tells whether Ads call has been Initialized by the class or not
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    /*
     * Code for showing AppOpen Ads
     */
    public AppOpenAd appOpenAd = null;
    public boolean adShown = false;
    /**
     * While this is true, onRestart does not request another app-open ad.
     */
    public boolean appOpenAdLoaded = false;

    /*
     * Setting Default Value for integers
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * One instance is kept so that unregisterReceiver in onPause gets the same object that
     * registerNetworkReceiver registered.
     */
    public final NetworkBroadcast networkReceiver = new NetworkBroadcast();

    /*
     * Setting Toolbar tittle
     */

    public final void setToolbarTitle(String title)
    {
        if(m() != null)
            m().Z(title);
    }

    @Override
    public final void onBackPressed()
    {
        // Back press runs in this order: close the start drawer if it is open, otherwise pop the
        // fragment back stack, and only when the back stack is empty ask whether to exit.
        View drawerView = drawerLayout.e(Gravity.START);
        boolean isDrawerOpen = false;
        if (drawerView != null)
        {
            isDrawerOpen = DrawerLayout.n(drawerView);
        }
        if (isDrawerOpen)
        {
            drawerLayout.c();
        }
        else
        {
            final u_2 activity = (u_2) this.w.b;
            final l0_2 fragmentManager = activity.L;
            // A null back-stack list counts as empty, which leads to the exit dialog.
            final int count = fragmentManager.d != null ? fragmentManager.d.size() : 0;
            if(count > 0)
            {
                fragmentManager.v(new k0_2(fragmentManager, null, -1, 0), false);
            }
            else
            {
                wv0 alertdialog = new wv0(DrawerBaseActivity.this);
                alertdialog.h("Exit Application?");
                ((k_2)alertdialog.l).f = "Are you sure you want to exit?";
                ((k_2)alertdialog.l).k = false;
                ExitClickListener yesListener = new ExitClickListener(this);
                ((k_2)alertdialog.l).g = "Yes";
                ((k_2)alertdialog.l).h = yesListener;
                DialogDismissListener noListener = new DialogDismissListener(2);
                ((k_2)alertdialog.l).i = "No";
                ((k_2)alertdialog.l).j = noListener;
                alertdialog.b().show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The content view must be set before any findViewById below, or every lookup returns
        // null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drawer_base);

        //linearlayout banner
        bannerLayout = findViewById(R.id.bannerLayout);

        //drawer layout
        drawerLayout = findViewById(R.id.drawerLayout);

        //navigation layout in drawerlayout
        navigationView = findViewById(R.id.nav_view);

        toolbar = findViewById(R.id.toolBar);

        //Setting the toolbar as the action bar
        n0_2 delegate = (n0_2) l();
        // The theme must not supply a window action bar. If it does, this throws instead of
        // installing the toolbar.
        if (delegate.s instanceof Activity)
        {
            delegate.E();
            k5.r actionBar = delegate.x;
            if (actionBar instanceof e1_2)
            {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.y = null;
            // Any earlier action bar is detached before the toolbar-backed one takes its place.
            if (actionBar != null)
            {
                actionBar.C();
            }
            delegate.x = null;
            if (toolbar != null)
            {
                Object host = delegate.s;
                a1_2 toolbarActionBar = new a1_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.z_3, delegate.v);
                delegate.x = toolbarActionBar;
                delegate.v.k = toolbarActionBar.K;
                toolbar.setBackInvokedCallbackEnabled(true);
            }
            else
            {
                // With no toolbar found, no action bar is installed at all.
                delegate.v.k = null;
            }
            delegate.c();
        }

        // The toggle is appended to the drawer's listener list so it gets drawer events. The list
        // is created on first use.
        g_2 actionBarDrawerToggle = new g_2(this,drawerLayout,toolbar);
        if (drawerLayout.C == null)
        {
            drawerLayout.C = new ArrayList<>();
        }
        drawerLayout.C.add(actionBarDrawerToggle);

        //Syncing the toggle with the drawer state
        DrawerLayout toggleLayout = actionBarDrawerToggle.b;
        View startDrawer = toggleLayout.e(Gravity.START);
        // Sets the toggle's starting position to match the drawer: 1.0 when the start drawer is
        // already open, 0.0 when it is closed.
        if (startDrawer != null ? DrawerLayout.n(startDrawer) : false)
        {
            actionBarDrawerToggle.a(1.0F);
        }
        else
        {
            actionBarDrawerToggle.a(0.0F);
        }
        View currentDrawer = toggleLayout.e(Gravity.START);
        int contentDescription = (currentDrawer != null ? DrawerLayout.n(currentDrawer) : false) ? actionBarDrawerToggle.e : actionBarDrawerToggle.d;
        boolean warned = actionBarDrawerToggle.f;
        e.c_2 toggleDelegate = actionBarDrawerToggle.a;
        // The missing-icon warning is logged at most once. Setting the flag stops it from
        // repeating on later syncs.
        if (!warned && !toggleDelegate.c())
        {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            actionBarDrawerToggle.f = true;
        }
        toggleDelegate.d(actionBarDrawerToggle.c, contentDescription);

        //Handling navigation item clicks
        navigationView.setNavigationItemSelectedListener(new DrawerCallbacks(this));

        setToolbarTitle("Home");
        // Home uses v 0, so it is never added to the back stack. This is why Back on Home reaches
        // the exit dialog.
        showFragment(0, new HomeFragment());

        //Requesting GDPR consent information
        n4.b_2 paramsBuilder = new n4.b_2();
        paramsBuilder.a = false;
        n4.b_2 params = new n4.b_2(paramsBuilder);
        x0_2 consentInformation = (x0_2) ((t0_2) j3.c_2.c(this).l).zza_2();
        ConsentSuccessListener onConsentInfoUpdateSuccess = new ConsentSuccessListener(this, consentInformation);
        DrawerCallbacks onConsentInfoUpdateFailure = new DrawerCallbacks(this);
        synchronized (consentInformation.c)
        {
            consentInformation.d = true;
        }
        w1.k_2 requestHandler = consentInformation.b;
        g1_2 consentRequest = new g1_2(requestHandler, this, params, onConsentInfoUpdateSuccess, onConsentInfoUpdateFailure);
        ((Executor) requestHandler.e).execute(consentRequest);
        // Ads may start here as well as through the consent listeners. initAds runs its body at
        // most once, so the calls can overlap.
        if (consentInformation.a())
        {
            initAds();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        //Reference for inflating menu items
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_nav_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int iId = item.getItemId();
        // Help does not return here. Control goes on to the next check and then to super.
        if(iId == R.id.optHelp)
        {
            showFragment(4, new HelpFragment());
        }

        if(iId == R.id.optWhyAds)
        {
            wv0 alertdialog = new wv0(this);
            alertdialog.h("Why Ads");
            ((k_2)alertdialog.l).f="We are rely on Advertising to help fund for maintaining this App. " +
                "If you don't like Advertising you can get Ads Free Version of this App from side menu options. Thanks for Your Support.";
            ((k_2)alertdialog.l).k = true;
            DialogDismissListener dismissListener = new DialogDismissListener(1);
            ((k_2)alertdialog.l).g = "Dismiss";
            ((k_2)alertdialog.l).h = dismissListener;
            alertdialog.b().show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause()
    {
        try
        {
            // unregisterReceiver throws when the receiver is not registered. Catching the
            // exception keeps onPause from failing and lets super.onPause always run.
            unregisterReceiver(networkReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public final void onRestart()
    {
        registerNetworkReceiver();

        //Loading App Open Ads
        if(AdsManager.adsReady && !appOpenAdLoaded && AdsManager.adCounter <= 4)
        {
            AppOpenAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenLoadCallback(this)
            );
        }

        super.onRestart();
    }

    @Override
    public final void onResume()
    {
        registerNetworkReceiver();

        super.onResume();
    }

    public final void openUrl(String url)
    {
        // Parse or launch failures, such as no app handling the URI, are logged instead of
        // crashing the activity.
        try
        {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    //To Initialize Ads from GDPR
    public final void initAds()
    {
        // getAndSet lets only the first caller go on. Every later call, from any thread, returns
        // here at once.
        if (adsInitialized.getAndSet(true))
        {
            return;
        }

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this);

        //Loading Admob Ads
        AdsManager.loadAds(this);

        //Loading BannerLayout Ads
        adView = new AdView(this);
        // The banner is attached only while adCounter is at most 4. The AdView and its listener
        // are still created, so adView is never null after this method.
        if(AdsManager.adCounter <= 4)
        {
            bannerLayout.addView(adView);
            bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this));
        }

        //Listening for banner ad events
        adView.setAdListener(new BannerAdListener(this));

        AdSetup.init(this);

        //Marks ads as ready so App Open ads can be loaded on restart
        AdsManager.adsReady = true;
    }

    //Displaying each Activities in Fragments
    public final void showFragment(int v, androidx.fragment.app.r fragment)
    {
        final u_2 activity = (u_2) this.w.b;
        final l0_2 fragmentManager = activity.L;
        final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);

        if(v == 0)
        {
            transaction.e(R.id.container, fragment, null , 1);
            fragmentManager.v(new k0_2(fragmentManager, "Home", -1, 0), false);
        }
        else
        {
            transaction.e(R.id.container, fragment, null , 2);
            // Adding to the back stack is refused when the transaction does not allow it, and this
            // throws instead of committing.
            if (!transaction.h)
            {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            transaction.i = null;
        }

        transaction.d(false);
    }

    /**
     * Apps targeting API 24 and above no longer get CONNECTIVITY_CHANGE through manifest
     * receivers, so the receiver is registered at runtime from onResume and onRestart.
     */
    public final void registerNetworkReceiver()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }
    }
}
