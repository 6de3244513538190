/*
 * Shown as the Home screen; its view comes from fragment_home alone.
 */
package drawer;

import androidx.fragment.app.Fragment;

import com.pelmevik.Miter_Bend.R;

public class HomeFragment extends Fragment
{
    public HomeFragment()
    {
        super(R.layout.fragment_home);
    }
}
