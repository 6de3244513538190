/*
 * Routes side-menu choices to the activity. Home and Help each set the toolbar title and show a
 * new fragment, and the ads-free item opens a URL. Every choice closes the drawer. A failed
 * consent update is only logged, and nothing here starts ads after it.
 */
package drawer;

import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.pelmevik.Miter_Bend.DrawerBaseActivity;
import com.pelmevik.Miter_Bend.R;

/**
 * The side menu's item listener, and the listener for a failed consent information update.
 */
public class DrawerCallbacks implements NavigationView.OnNavigationItemSelectedListener, ConsentInformation.OnConsentInfoUpdateFailureListener
{
    private final DrawerBaseActivity activity;

    public DrawerCallbacks(DrawerBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.navHome)
        {
            activity.setToolbarTitle("Home");
            activity.showFragment(0, new HomeFragment());
        }
        else if (id == R.id.navHelp)
        {
            activity.setToolbarTitle("Help");
            activity.showFragment(4, new HelpFragment());
        }
        else if (id == R.id.navAdsFree)
        {
            activity.openUrl(activity.getString(R.string.ads_free_url));
        }
        // Runs for every item, including one matched by no branch, and returning true marks the
        // item as selected in the menu.
        activity.drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError)
    {
        Log.w(activity.debugTag, formError.getMessage());
    }
}
