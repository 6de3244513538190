/*
 * Shown as the Help screen; its view comes from fragment_help alone.
 */
package drawer;

import androidx.fragment.app.Fragment;

import com.pelmevik.Miter_Bend.R;

public class HelpFragment extends Fragment
{
    public HelpFragment()
    {
        super(R.layout.fragment_help);
    }
}
