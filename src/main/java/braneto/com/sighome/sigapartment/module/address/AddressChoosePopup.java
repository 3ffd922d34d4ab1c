/*
 * Shows a full-width popup listing servers fetched from the backend. When the user picks one, it
 * saves that server's addresses, ports, type and name to key storage and rebuilds the API address
 * and Retrofit setup. The constructor sends the list request through AddressListPresenter, which
 * replies through onServerListLoaded or showError. A successful reply refills serverList in place,
 * and bindServerList then attaches or refreshes the AddressAdapter that shares that same list
 * object. The context must be a BaseActivity, because the callbacks cast it to one for the loading
 * indicator and toasts.
 */
package braneto.com.sighome.sigapartment.module.address;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.AddressListView;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.api.RetrofitManager;
import braneto.com.sighome.sigapartment.http.api.config.ApiAddress;
import braneto.com.sighome.sigapartment.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigapartment.module.address.adapter.AddressAdapter;
import braneto.com.sighome.sigapartment.api.AddressListCallback;
import braneto.com.sighome.sigapartment.presenter.impl.AddressListPresenter;
import braneto.com.sighome.sigapartment.zxing.DensityUtils;

/**
 * 功能描述:切换环境的popup
 */
public class AddressChoosePopup extends PopupWindow implements AddressListView {

    private Context context;
    private View contentView;
    private ListView listView;
    private AddressAdapter adapter;
    /**
     * Shared by reference with AddressAdapter, so it must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<AddressListResult.ServerListBean> serverList = new ArrayList<>();
    private AddressListCallback presenter;

    private View anchorView;
    private boolean pendingShow = false;

    /**
     * Builds a popup as wide as the screen and asks for the server list at once. The list is
     * filled in later by onServerListLoaded.
     */
    public AddressChoosePopup(Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.lay_server_choose, null);
        listView = (ListView) contentView.findViewById(R.id.list_address);
        // Width is the full display width in pixels. Height is a fixed 360 dp converted to pixels
        // by DensityUtils, for example 360 × 3.0 = 1080 px on a screen with density 3.0.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);
        this.setWidth(w);
        this.setHeight(DensityUtils.dpToPx(this.context, 360.0F));
        // Focusable together with outside-touchable lets the popup take input and close when the
        // user taps outside it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        contentView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The request goes out as soon as the popup is built, before it is shown; the reply
        // arrives later through the AddressListView callbacks below.
        presenter = new AddressListPresenter(this);
        AddressListRequest request = new AddressListRequest();
        presenter.send(request);
    }

    private void bindServerList() {
        // The first successful load creates the adapter and the click listener; later loads only
        // notify, since the adapter already holds serverList.
        if (adapter == null) {
            adapter = new AddressAdapter(context, serverList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each pick writes six values taken from the bean at the clicked position i:
                    // control domain and port, saas domain and port, server type and server name.
                    BaseApplication.getInstance().getKeyStorageLazy().put("contral_address", serverList.get(i).getDomain_name());
                    BaseApplication.getInstance().getKeyStorageLazy().put("contral_port", serverList.get(i).getApp_port());
                    BaseApplication.getInstance().getKeyStorageLazy().put("sams_address", serverList.get(i).getSaas_domain_name());
                    BaseApplication.getInstance().getKeyStorageLazy().put("sams_port", serverList.get(i).getSaas_app_port());

                    // 地址类型
                    BaseApplication.getInstance().getKeyStorageLazy().put("address_type", serverList.get(i).getServer_type());
                    BaseApplication.getInstance().getKeyStorageLazy().put("server_name", serverList.get(i).getServer_name());

                    // Setting selectedServer makes the adapter highlight the new choice. All
                    // storage writes are done before ApiAddress.loadAddresses and
                    // RetrofitManager.reset are called.
                    adapter.selectedServer = serverList.get(i).getServer_name();
                    ApiAddress.loadAddresses();
                    RetrofitManager.reset();
                    dismiss();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String message) {
        // Errors that arrive after the popup has closed are ignored entirely, including the
        // dismissLoading call.
        if (isShowing()) {
            ((BaseActivity) context).dismissLoading();
            ((BaseActivity) context).showToast(message);
            dismiss();
        }
    }

    @Override
    public void onServerListLoaded(AddressListResult result) {
        ((BaseActivity) context).dismissLoading();
        // An errcode of "0" marks success. Any other code goes to ErrorHandler with the server
        // message, or with a generic fallback string when that message is null, and the popup
        // closes.
        if (result.getErrcode().equals("0")) {
            // Clear and addAll keep the same list object, so the adapter's reference to it stays
            // valid.
            serverList.clear();
            serverList.addAll(result.getServer_list());
            bindServerList();
            if (pendingShow) {
                showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                pendingShow = false;
            }
        } else {
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : context.getString(R.string.str_normal_error), true, context);
            dismiss();
        }
    }
}
