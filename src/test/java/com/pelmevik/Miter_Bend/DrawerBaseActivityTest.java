/*
 * Robolectric tests of the drawer activity, covering its start screen, side and options menus,
 * back handling and ad start, driven through an ActivityController. AdsManager keeps static state,
 * so launch resets it before each activity is built. settle follows each action, because fragment
 * transactions, the drawer's slide and the posted consent update only finish as the main looper
 * runs.
 */
package com.pelmevik.Miter_Bend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.AdsManager;
import com.google.android.ump.FormError;
import drawer.*;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DrawerBaseActivityTest
{
    private ActivityController<DrawerBaseActivity> controller;
    private DrawerBaseActivity activity;

    @Before
    public void launch()
    {
        // Static fields outlive each test's activity; without this reset, adCounter from an
        // earlier test would break the counts below.
        AdsManager.adsReady = false;
        AdsManager.adCounter = 0;
        // Work posted during setup only runs in settle.
        controller = Robolectric.buildActivity(DrawerBaseActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /** Runs posted work and steps the drawer's slide by hand, as no frame is drawn here. */
    private void settle()
    {
        // Fifty frames of 20 ms give one second of looper time, with computeScroll stepping the
        // drawer once per frame.
        for (int frame = 0; frame < 50; frame++)
        {
            activity.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private Object shownFragment()
    {
        // Settles first so a committed but still pending transaction has run before the container
        // is read.
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private AlertDialog click(int button)
    {
        // Assumes the last dialog shown is an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        settle();
        return dialog;
    }

    private boolean logged(String text)
    {
        // Matches any message containing text among all entries logged under debugTag during this
        // test.
        return ShadowLog.getLogsForTag(activity.debugTag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** The README's start command: also writes the screen to target/screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsHomeWithToolbarAndDrawerToggle() throws Exception
    {
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        assertNotNull(activity.toolbar.getNavigationIcon());
        assertTrue(shownFragment() instanceof HomeFragment);
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode lets draw render real pixels at the laid-out size of the decor
        // view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void sideMenuOpensScreensAndTheAdsFreePage()
    {
        // Opened without animation so it is open at once, before the menu item closes it.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        activity.navigationView.getMenu().performIdentifierAction(R.id.navHelp, 0);
        assertEquals("Help", activity.getSupportActionBar().getTitle());
        assertTrue(shownFragment() instanceof HelpFragment);
        // closeDrawers animates, so this holds only after shownFragment's settle has stepped the
        // slide.
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));

        activity.navigationView.getMenu().performIdentifierAction(R.id.navHome, 0);
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        assertTrue(shownFragment() instanceof HomeFragment);

        activity.navigationView.getMenu().performIdentifierAction(R.id.navAdsFree, 0);
        // getNextStartedActivity consumes the recorded intent, so the null check below sees only
        // the second attempt.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.ads_free_url), started.getDataString());

        // No app handles the page: logged, not thrown.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // app resolves, so this passes only if openUrl catches it.
        activity.navigationView.getMenu().performIdentifierAction(R.id.navAdsFree, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void optionsMenuShowsHelpAndWhyAds()
    {
        assertNotNull(activity.toolbar.getMenu().findItem(R.id.optWhyAds));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.optHelp));
        assertTrue(shownFragment() instanceof HelpFragment);
        // One entry shows that Help opened from the options menu goes on the back stack.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // True means the item was handled; its dialog is then closed by the positive button.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.optWhyAds)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(click(AlertDialog.BUTTON_POSITIVE).isShowing());
    }

    @Test
    public void backClosesDrawerThenPopsThenAsksToExit()
    {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.optHelp));
        // Settled so Help is on top before the drawer opens.
        shownFragment();
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // The first back only closes the drawer and leaves Help in place.
        activity.onBackPressed();
        assertTrue(shownFragment() instanceof HelpFragment);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));

        // The second back pops Help, and no dialog appears.
        activity.onBackPressed();
        assertTrue(shownFragment() instanceof HomeFragment);
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing left to pop, back asks to exit; No only dismisses the dialog.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(click(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());

        // Yes finishes the activity, which isFinishing reports at once.
        activity.onBackPressed();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentStartsAdsOnceWithBannerAndAppOpenAd()
    {
        // By the end of launch's settle, the update has succeeded and no form was needed, so ads
        // have started.
        assertTrue(activity.adsInitialized.get() && AdsManager.adsReady);
        assertSame(activity.adView, activity.bannerLayout.getChildAt(0));
        assertTrue(logged("Banner ad loaded"));
        // The app-open ad loads and shows at once, so launch has counted one showing.
        assertEquals(1, AdsManager.adCounter);

        // A second call adds no banner and shows no app-open ad.
        activity.initAds();
        assertEquals(1, activity.bannerLayout.getChildCount());
        assertEquals(1, AdsManager.adCounter);
    }

    @Test
    public void restartShowsAppOpenAdWhileCounterAllows()
    {
        controller.pause().stop().restart().start().resume();
        // The restart showed a second ad, and its dismissal cleared appOpenAdLoaded.
        assertEquals(2, AdsManager.adCounter);
        assertFalse(activity.appOpenAdLoaded);

        // At a count of 5, a restart shows no ad, so the count stays 5.
        AdsManager.adCounter = 5;
        controller.pause().stop().restart().start().resume();
        assertEquals(5, AdsManager.adCounter);
    }

    @Test
    public void consentFailureIsLoggedAndAdsWaitForConsent()
    {
        // Clearing these preferences forgets any earlier update, so canRequestAds is false again.
        activity.getSharedPreferences("user_messaging_platform", 0).edit().clear().commit();
        // Built without settling, so nothing it posted has run yet.
        activity = Robolectric.buildActivity(DrawerBaseActivity.class).create().get();
        // Called by hand, because the update here never reports a failure.
        new DrawerCallbacks(activity).onConsentInfoUpdateFailure(new FormError(2, "offline"));
        assertTrue(logged("offline"));
        assertFalse(activity.adsInitialized.get());

        // Consent kept from an earlier update lets ads start at once.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling above ran the first activity's posted update, which stored consent where this new
        // activity reads it during create.
        assertTrue(Robolectric.buildActivity(DrawerBaseActivity.class).create().get().adsInitialized.get());
    }
}
