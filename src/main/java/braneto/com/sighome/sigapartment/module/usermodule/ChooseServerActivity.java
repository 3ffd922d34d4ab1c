/*
 * Lists the servers returned by the address-list request and lets the user pick one. A tap records
 * the chosen server and passes its name to the adapter. The action button writes the server's
 * domain names, ports, type and name to key storage, then calls `ApiAddress.loadAddresses` and
 * `RetrofitManager.reset`. Tapping the action button with no server chosen just closes the screen.
 */
package braneto.com.sighome.sigapartment.module.usermodule;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.AddressListView;
import braneto.com.sighome.sigapartment.binding.SimpleListBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.api.RetrofitManager;
import braneto.com.sighome.sigapartment.http.api.config.ApiAddress;
import braneto.com.sighome.sigapartment.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigapartment.module.address.adapter.AddressAdapter;
import braneto.com.sighome.sigapartment.api.AddressListCallback;
import braneto.com.sighome.sigapartment.presenter.impl.AddressListPresenter;

public class ChooseServerActivity extends BaseActivity implements AddressListView {
    /**
     * Owned by the activity, refilled in place on each successful reply and given to the adapter
     * once.
     */
    private List<AddressListResult.ServerListBean> serverList = new ArrayList<>();
    private AddressAdapter serverAdapter;
    private AddressListCallback serverPresenter;
    /**
     * Stays null until a list item is tapped, and the action button saves settings only when it is
     * set.
     */
    private AddressListResult.ServerListBean selectedServer;
    private SimpleListBinding binding;
    /**
     * The first call creates the adapter and the tap handler, and later calls only redraw.
     */
    private void setupServerList() {
        if (serverAdapter == null) {
            serverAdapter = new AddressAdapter(this, serverList);
            binding.listView.setAdapter(serverAdapter);
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedServer = serverList.get(position);
                    // The adapter receives the tapped server's name in its `selectedServer` field
                    // and is then redrawn.
                    serverAdapter.selectedServer = serverList.get(position).getServer_name();
                    serverAdapter.notifyDataSetChanged();
                }
            });
        } else {
            serverAdapter.notifyDataSetChanged();
        }

        // Posted to the list view's message queue so the scroll runs after the current adapter
        // update, using the adapter's `selectedPosition`.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                binding.listView.smoothScrollToPosition(serverAdapter.selectedPosition);
            }
        });
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void onServerListLoaded(AddressListResult result) {
        // Dismissed before the errcode check, so the loading indicator goes away on both the
        // failure and the success path.
        dismissLoading();
        // Only errcode "0" is accepted. Otherwise `ErrorHandler` gets the server message, or a
        // generic string when it is null, and the list is left as it was.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);

            return;
        }

        serverList.clear();
        serverList.addAll(result.getServer_list());
        setupServerList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_server);
        binding.setTitle(" ");
        binding.toolbar.titleText.setText(getResources().getString(R.string.str_server_choose_title));
        binding.toolbar.toolbar.setTitle(" ");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The loading indicator shown just after this is dismissed in `onServerListLoaded` or
        // `showError`.
        serverPresenter = new AddressListPresenter(this);
        serverPresenter.send(new AddressListRequest());
        showLoading("", true);

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedServer != null) {
                    // Persist the chosen server and rebuild the network clients against it
                    BaseApplication.getInstance().getKeyStorageLazy().put("contral_address", selectedServer.getDomain_name());
                    BaseApplication.getInstance().getKeyStorageLazy().put("contral_port", selectedServer.getApp_port());
                    BaseApplication.getInstance().getKeyStorageLazy().put("sams_address", selectedServer.getSaas_domain_name());
                    BaseApplication.getInstance().getKeyStorageLazy().put("sams_port", selectedServer.getSaas_app_port());
                    BaseApplication.getInstance().getKeyStorageLazy().put("address_type", selectedServer.getServer_type());
                    BaseApplication.getInstance().getKeyStorageLazy().put("server_name", selectedServer.getServer_name());
                    // Called only after all six keys have been written.
                    ApiAddress.loadAddresses();
                    RetrofitManager.reset();
                }

                // Runs whether or not a server was chosen, so without a selection the button acts
                // like back.
                finish();
            }
        });
    }
}
