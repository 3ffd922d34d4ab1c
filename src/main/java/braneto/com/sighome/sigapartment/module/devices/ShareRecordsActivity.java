/*
 * Shows the shared-key records for the one device passed in the intent under "extra_gateban".
 * onCreate reads that device, creates the presenter and starts a load, and onResume starts another
 * load each time the screen returns. The presenter answers through onSharedListLoaded or
 * onLoadFailed, and both dismiss the loading indicator. A successful answer replaces the rows in
 * sharedList, rebinds them through refreshList and switches between the list and the empty layout.
 * The menu action opens ShareVisitorActivity with the same device, but only when the device's
 * share flag is "1".
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.KeyListBindingBase;
import braneto.com.sighome.sigapartment.api.GetVisitorsCallback;
import braneto.com.sighome.sigapartment.presenter.impl.VisitorsPresenter;
import braneto.com.sighome.sigapartment.callback.SharedRecordsView;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetVisitorsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.sigapartment.module.devices.adapter.ShareKeyAdapter;
import braneto.com.sighome.sigapartment.widget.StickyListView;

/**
 * 分享密钥列表 Activity
 */
public class ShareRecordsActivity extends BaseActivity implements  SharedRecordsView
{

    private KeyListBindingBase binding;

    private DevicesListResult.ApartmentsBean.DevicesBean device;

    private ShareKeyAdapter adapter;

    private String deviceId;
    private String productId;
    private String defaultValue = "Defaut Value";

    private GetVisitorsCallback recordsPresenter;
    /**
     * The single list handed to the adapter when it is created and again on every updateData call.
     */
    private List<GetVisitorsResult.SharedListBean> sharedList = new ArrayList<>();

    /**
     * Creates the adapter on the first call and attaches it to the list; later calls only push
     * sharedList into the existing adapter through updateData.
     */
    private void refreshList()
    {
        if(adapter == null)
        {
            adapter = new ShareKeyAdapter(ShareRecordsActivity.this, sharedList, device);
            binding.keyList.setAdapter(adapter);
        }
        else
        {
            adapter.updateData(sharedList);
        }
    }
    @Override
    public void onSharedListLoaded(GetVisitorsResult result)
    {
        dismissLoading();
        // Errcode "0" means success; any other code goes to ErrorHandler with the server message,
        // or the generic error string when that message is null.
        if(result.getErrcode().equals("0"))
        {
            // The rows are cleared before the new ones are added, so the repeated loads from
            // onResume replace the rows rather than append to them.
            sharedList.clear();
            sharedList.addAll(result.getShared_list());
            refreshList();
            // An empty result shows noKeyLayout and hides the list, and a non-empty one does the
            // reverse.
            if(sharedList.size() == 0)
            {
                binding.noKeyLayout.setVisibility(View.VISIBLE);
                binding.keyList.setVisibility(View.GONE);
            }
            else
            {
                binding.noKeyLayout.setVisibility(View.GONE);
                binding.keyList.setVisibility(View.VISIBLE);
            }
        }
        else {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), false, this);
        }

    }

    @Override
    public void onLoadFailed(String error)
    {
        dismissLoading();
        showToast(error);
    }


    /**
     * Built on the first load from deviceId and reused for every later load, so deviceId must be
     * set in onCreate before the first call.
     */
    private GetVisitorsRequest request;
    public void loadSharedRecords()
    {
        showLoading("", true);

        if(request == null)
        {
            request = new GetVisitorsRequest(deviceId);
        }
        recordsPresenter.send(request);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_records);
        Intent intent = getIntent();
        // The device must be present in the intent, because its id and product id are read from it
        // straight away.
        device = (DevicesListResult.ApartmentsBean.DevicesBean)intent.getSerializableExtra("extra_gateban");
        deviceId = device.getDeviceid();
        productId = device.getProductid();


        binding.toolbar.toolbarView.setTitle("");
        binding.toolbar.titleText.setText("分享钥匙记录");
        setSupportActionBar(binding.toolbar.toolbarView);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbarView.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        recordsPresenter = new VisitorsPresenter(this)
;
        // On first display this load and the one in onResume both run.
        loadSharedRecords();


        binding.keyList.setScrollCallBack(scrollCallback);

        binding.keyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Attaches an empty adapter before any result arrives; the load callback fills it later.
        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_share_key_record, menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        recordsPresenter.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch(id)
        {
            case R.id.action_share_key:

                // Only a share value of exactly "1" allows sharing; a null, empty or other value
                // shows the no-permission toast.
                if(!TextUtils.isEmpty(device.getShare()) && device.getShare().equals("1"))
                {
                    Intent intent = new Intent();
                    intent.putExtra("extra_gateban", device);
                    intent.setClass(ShareRecordsActivity.this, ShareVisitorActivity.class);
                    startActivity(intent);
                }
                else
                {
                    showToast("没有分享权限，请联系管理员");
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads whenever the activity comes back to the foreground, for example after
        // ShareVisitorActivity finishes.
        loadSharedRecords();
    }

    StickyListView.ScrollCallback scrollCallback;
}
