package com.pelmevik.Miter_Bend;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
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

import java.util.concurrent.atomic.AtomicBoolean;

import setup.AdSetup;

/**
 * Hosts the drawer, toolbar, banner area and fragment container. Screens are swapped into
 * R.id.container through showFragment instead of separate activities.
 */
public class DrawerBaseActivity extends AppCompatActivity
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
        if(getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    @Override
    public final void onBackPressed()
    {
        // Back press runs in this order: close the start drawer if it is open, otherwise pop the
        // fragment back stack, and only when the back stack is empty ask whether to exit.
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(Gravity.START);
        if (isDrawerOpen)
        {
            drawerLayout.closeDrawers();
        }
        else
        {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            // A null back-stack list counts as empty, which leads to the exit dialog.
            final int count = fragmentManager.getBackStackEntryCount();
            if(count > 0)
            {
                fragmentManager.popBackStack(null, 0);
            }
            else
            {
                AlertDialog.Builder alertdialog = new AlertDialog.Builder(DrawerBaseActivity.this);
                alertdialog.setTitle("Exit Application?");
                alertdialog.setMessage("Are you sure you want to exit?");
                alertdialog.setCancelable(false);
                ExitClickListener yesListener = new ExitClickListener(this);
                alertdialog.setPositiveButton("Yes", yesListener);
                DialogDismissListener noListener = new DialogDismissListener();
                alertdialog.setNegativeButton("No", noListener);
                alertdialog.create().show();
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
        // The theme must not supply a window action bar. If it does, this throws instead of
        // installing the toolbar.
        // Any earlier action bar is detached before the toolbar-backed one takes its place.
        // With no toolbar found, no action bar is installed at all.
        setSupportActionBar(toolbar);

        // The toggle is appended to the drawer's listener list so it gets drawer events. The list
        // is created on first use.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        //Syncing the toggle with the drawer state
        // Sets the toggle's starting position to match the drawer: 1.0 when the start drawer is
        // already open, 0.0 when it is closed.
        // The missing-icon warning is logged at most once. Setting the flag stops it from
        // repeating on later syncs.
        actionBarDrawerToggle.syncState();

        //Handling navigation item clicks
        navigationView.setNavigationItemSelectedListener(new DrawerCallbacks(this));

        setToolbarTitle("Home");
        // Home uses screenId 0, so it is never added to the back stack. This is why Back on Home
        // reaches the exit dialog.
        showFragment(0, new HomeFragment());

        //Requesting GDPR consent information
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentSuccessListener onConsentInfoUpdateSuccess = new ConsentSuccessListener(this, consentInformation);
        DrawerCallbacks onConsentInfoUpdateFailure = new DrawerCallbacks(this);
        consentInformation.requestConsentInfoUpdate(this, params, onConsentInfoUpdateSuccess, onConsentInfoUpdateFailure);
        // Ads may start here as well as through the consent listeners. initAds runs its body at
        // most once, so the calls can overlap.
        if (consentInformation.canRequestAds())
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
            AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
            alertdialog.setTitle("Why Ads");
            alertdialog.setMessage("We are rely on Advertising to help fund for maintaining this App. " +
                "If you don't like Advertising you can get Ads Free Version of this App from side menu options. Thanks for Your Support.");
            alertdialog.setCancelable(true);
            DialogDismissListener dismissListener = new DialogDismissListener();
            alertdialog.setPositiveButton("Dismiss", dismissListener);
            alertdialog.create().show();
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
        //Loading App Open Ads
        if(AdsManager.adsReady && !appOpenAdLoaded && AdsManager.adCounter <= 4)
        {
            AppOpenAd.load(
                this,
                AdsManager.AD_UNIT_ID,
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
    public final void showFragment(int screenId, Fragment fragment)
    {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        if(screenId == 0)
        {
            transaction.add(R.id.container, fragment, null);
            fragmentManager.popBackStack("Home", 0);
        }
        else
        {
            transaction.replace(R.id.container, fragment, null);
            // Adding to the back stack is refused when the transaction does not allow it, and this
            // throws instead of committing.
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }

    /**
     * Apps targeting API 24 and above no longer get CONNECTIVITY_CHANGE through manifest
     * receivers, so the receiver is registered at runtime from onResume, which also follows every
     * onRestart. It is registered once: each registration would deliver every broadcast again.
     */
    public final void registerNetworkReceiver()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }
    }
}
