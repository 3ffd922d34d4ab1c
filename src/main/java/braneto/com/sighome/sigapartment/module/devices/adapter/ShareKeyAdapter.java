/*
 * Lists the visitors a device key has been shared with and lets the user revoke each share. A
 * row's delete button opens a confirm dialog; confirming builds a cancel request from the device
 * id, the BLE key id cached for that device and the visitor's phone, and sends it through a
 * presenter created for that request. The reply is routed back into this adapter with pendingBean
 * set to that visitor, so a success removes the entry, refreshes the list and asks the host to
 * reload its shared records. The host activity must be castable to both BaseActivity and
 * ShareRecordsActivity, as the result handlers cast it.
 */
package braneto.com.sighome.sigapartment.module.devices.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.CancelShareKeyCallback;
import braneto.com.sighome.sigapartment.binding.ItemGatebankeyBinding;
import braneto.com.sighome.sigapartment.callback.CancelShareKeyView;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.module.devices.ShareRecordsActivity;
import braneto.com.sighome.sigapartment.presenter.impl.CancelShareKeyPresenter;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class ShareKeyAdapter extends BaseAdapter implements CancelShareKeyView {

    private CancelShareKeyCallback presenter;
    /**
     * Backing list read by getCount and getView; a successful cancel removes from this same list
     * object, so the list the caller passed in changes too.
     */
    private List<GetVisitorsResult.SharedListBean> sharedBeans;
    private DevicesListResult.ApartmentsBean.DevicesBean device;
    private Activity activity;
    private List<Object> items = new ArrayList<>();
    /**
     * The visitor that the reply being handled answers. Each request's own view sets it before
     * the result handler, which removes that bean, runs.
     */
    private GetVisitorsResult.SharedListBean pendingBean;

    public ShareKeyAdapter(Activity activity, List<GetVisitorsResult.SharedListBean> infoList, DevicesListResult.ApartmentsBean.DevicesBean device){
        this.activity = activity;
        this.sharedBeans = infoList;
        this.device = device;
        this.presenter = new CancelShareKeyPresenter(this);
    }



    /**
     * Holds the bean of the row it was attached to; getView attaches a new listener on every bind,
     * so a recycled row never deletes the visitor it showed before.
     */
    public class ShareKeyDeleteListener implements View.OnClickListener{
        private GetVisitorsResult.SharedListBean bean;

        public ShareKeyDeleteListener(GetVisitorsResult.SharedListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            showDeleteConfirm(bean);
        }
    }

    /**
     * The negative button does nothing beyond closing the dialog; only the positive button sends
     * the cancel request.
     */
    private void showDeleteConfirm(final GetVisitorsResult.SharedListBean bean) {
        new CommonDialog(activity).builder()
                .setMessage(activity.getResources().getString(R.string.str_delete_key_or_not))
                .setPositiveButton("确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelShare(bean);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    private void cancelShare(final GetVisitorsResult.SharedListBean bean) {
        CancelShareKeyRequest request = new CancelShareKeyRequest();
        request.setDeviceid(device.getDeviceid());
        // The BLE key id comes from the application-wide key map, looked up by the device id in
        // upper case, so the map is expected to hold an entry for this device before a cancel is
        // sent.
        request.setBle_key_id(BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()).getKeys().getBle_key_id());
        List<String> userList = new ArrayList<>();
        // The request names exactly one user, this visitor's phone.
        userList.add(bean.getPhone());
        request.setUser_list(userList);

        // Each request gets its own view, so its reply removes the visitor it was sent for,
        // since the reply itself carries only the error code and message.
        new CancelShareKeyPresenter(new CancelShareKeyView() {
            @Override
            public void onCancelShareResult(SimpleResult result) {
                pendingBean = bean;
                ShareKeyAdapter.this.onCancelShareResult(result);
            }

            @Override
            public void onError(String msg) {
                ShareKeyAdapter.this.onError(msg);
            }
        }).send(request);
    }

    @Override
    public void onError(String msg) {
        ((BaseActivity)activity).dismissLoading();
        ((BaseActivity)activity).showToast(msg);
    }

    /**
     * Replaces the list reference rather than copying it; later removals act on this new list.
     */
    public void updateData(List<GetVisitorsResult.SharedListBean> beans) {
        this.sharedBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public void onCancelShareResult(SimpleResult res) {
        ((BaseActivity)activity).dismissLoading();
        // Error code "0" marks success; any other code goes to ErrorHandler with a fallback
        // message when errmsg is null, and the list is left as it was.
        if(res.getErrcode().equals("0")){
            ((BaseActivity) activity).showToast(activity.getString(R.string.str_cancelshare_success));
            // Removing locally refreshes the rows at once; the activity is then asked to reload
            // its shared records as well.
            sharedBeans.remove(pendingBean);
            notifyDataSetChanged();
            ((ShareRecordsActivity)activity).loadSharedRecords();
        }else{
            ErrorHandler.handleError(res.getErrcode(),
                    res.getErrmsg() != null ? res.getErrmsg() : activity.getString(R.string.str_normal_error), true, activity);
        }
    }

    @Override
    public int getCount() {
        // The count follows sharedBeans, so getView can index into it directly by position.
        return sharedBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bean; rows read their data from sharedBeans
        // instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ShareKeyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gatebankey, null);
            holder = new ShareKeyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShareKeyViewHolder) convertView.getTag();
        }
        holder.binding.setName(sharedBeans.get(i).getName());
        holder.binding.phone.setText(sharedBeans.get(i).getPhone());
        holder.binding.delete.setOnClickListener(new ShareKeyDeleteListener(sharedBeans.get(i)));
        return convertView;
    }

    class ShareKeyViewHolder {

        public ItemGatebankeyBinding binding;

        public ShareKeyViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
