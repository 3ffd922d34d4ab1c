/*
 * Shows a device's door-opening records one page at a time. onCreate reads the device from
 * "extra_gateban", sends the first request and adds a footer row to the list. Tapping the footer
 * calls loadNextPage again. Each request passes the open_time of the last record held as its
 * cursor. onGateOpenRecords appends the returned records to the shared list and rebinds the
 * adapter. An empty page after the first one hides the footer and tells the user there are no more
 * records.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractWarnListBinding;
import braneto.com.sighome.sigapartment.callback.GateOpenRecordsListener;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigapartment.module.devices.adapter.GateOpenRecordsAdapter;
import braneto.com.sighome.sigapartment.api.GateOpenRecordsCallback;
import braneto.com.sighome.sigapartment.presenter.impl.GateOpenRecordsPresenter;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.widget.HudManager;

public class OpenRecordActivity extends BaseActivity implements
        GateOpenRecordsListener {

    private AbstractWarnListBinding binding;
    private DevicesListResult.ApartmentsBean.DevicesBean device;

    private GateOpenRecordsCallback presenter;

    private GateOpenRecordsAdapter adapter;

    private List<GateOpenRecordsResult.OpenRecordsBean> records = new ArrayList<>();
    /**
     * Counts requests sent, not pages received. It is incremented before each request, so the
     * first request runs with a count of 1.
     */
    private int pageCount = 0;
    View footerView;

    private void loadNextPage() {
        pageCount++;

        GateOpenRecordsRequest request = new GateOpenRecordsRequest();
        GateOpenRecordsRequest.TimeLimitBean timeBean = new GateOpenRecordsRequest.TimeLimitBean();
        timeBean.setBegin_time("0");
        String openTime;
        // The cursor is the open_time of the last record already held, or "0" when nothing has
        // loaded yet.
        openTime = records != null && records.size() > 0 ?
                records.get(records.size() - 1).getOpen_time()
                : "0";
        request.setOpen_time(openTime);
        // The window ends at the current time in whole seconds since the epoch, sent as a string,
        // while its start stays "0".
        timeBean.setEnd_time(System.currentTimeMillis() / 1000 + "");
        request.setTime_limit(timeBean);
        request.setDeviceid(device.getDeviceid());

        presenter.send(request);
    }

    private void refreshRecords() {
        // With no records the list is hidden and the empty image is shown instead.
        if (records == null || records.size() == 0) {
            binding.warnList.setVisibility(View.GONE);
            binding.emptyImage.setVisibility(View.VISIBLE);
        } else {
            binding.warnList.setVisibility(View.VISIBLE);
            binding.emptyImage.setVisibility(View.GONE);

            if (adapter == null) {
                adapter = new GateOpenRecordsAdapter(OpenRecordActivity.this, records);
                binding.warnList.setAdapter(adapter);
            } else {
                // When the adapter already exists, setRecords hands it the same list object, which
                // already holds the appended page.
                adapter.setRecords(records);
            }
        }
    }

    @Override
    public void onGateOpenRecords(GateOpenRecordsResult response) {
        dismissLoading();

        // A failed response leaves records untouched. The message is the server's errmsg, or an
        // empty string when that is null.
        if (!response.getErrcode().equals("0")) {
            ErrorHandler.handleError(response.getErrcode(),
                    response.getErrmsg() != null ? response.getErrmsg() : ""
                    , true, this);
            return;
        }

        if (response.getOpen_records() != null && response.getOpen_records().size() > 0) {
            records.addAll(response.getOpen_records());

            refreshRecords();
        } else {
            // An empty first page triggers nothing here. From the second request on, an empty page
            // hides the footer and shows the end-of-records toast.
            if (pageCount > 1) {
                showToast("没有更多的开门记录");
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String msg) {
        dismissLoading();

        HudManager.getInstance().showFailure(OpenRecordActivity.this,
                msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_openrecord_list);
        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");

        binding.toolbarLayout.toolbar.setTitle("");
        binding.toolbarLayout.title.setText(getString(R.string.str_open_recods_title));
        setSupportActionBar(binding.toolbarLayout.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //presenter
        presenter = new GateOpenRecordsPresenter(this);

        showLoading("", true);

        loadNextPage();

        // The footer is added after the first request has been sent, and it sits below every
        // record row.
        footerView = LayoutInflater.from(this).inflate(R.layout.view_foot_refresh, binding.warnList,
                false);
        binding.warnList.addFooterView(footerView);
        binding.warnList.requestFocus();

        binding.warnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header rows exist, so the footer's position equals adapter.getCount(); for
                // example, with 20 records the footer is position 20. Only a tap on the footer
                // loads more.
                if (position == adapter.getCount()) {
                    //load more
                    loadNextPage();
                }
            }
        });
    }
}
