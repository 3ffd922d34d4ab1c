package braneto.com.sighome.sigapartment;

import android.app.Fragment;

/**
 * Base of the tab and contract screens, which the activities hold through
 * android.app.FragmentManager.
 */
public class BaseFragment extends Fragment {
}
