/*
 * Builds the find tab's screen only once and hands back the same view on later calls. The first
 * onCreateView inflates and binds the layout, shows the title text in tvTitle, installs the
 * toolbar as the host's action bar and makes the status bar translucent with matching toolbar
 * padding.
 */
package braneto.com.sighome.sigapartment.module.tabmain.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigapartment.BaseFragment;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractToolbarTitleBinding;
import braneto.com.sighome.sigapartment.util.StatusBarUtil;

public class FindFragment extends BaseFragment {

    private View rootView;

    private AbstractToolbarTitleBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips all setup below, so toolbar and status bar work runs
        // only on the first creation.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragemnt_find, null);
        binding = DataBindingUtil.bind(rootView);

        binding.toolbar.setTitle("");
        binding.tvTitle.setText(getResources().getString(R.string.str_find_tab));
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        StatusBarUtil.setTranslucent(getActivity());
        StatusBarUtil.setToolbarPadding(getActivity(), binding.toolbar);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
