/*
 * Loads the tenant's repair requests through a presenter each time the screen resumes, with a
 * loading indicator shown while the request runs. The presenter reports back through
 * onRepairListLoaded or onRepairListError. Both callbacks dismiss the loading indicator and switch
 * between the list and the empty view in rlBottom. The fetched entries live in repairList, which
 * is shared with the adapter. Tapping a row opens RepairDetailActivity with that entry's fields as
 * string extras. The toolbar menu item opens RepairActivity.
 */
package braneto.com.sighome.sigapartment.module.repairs;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.RepairListView;
import braneto.com.sighome.sigapartment.binding.ActivityRepairListBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.model.entity.request.RepairListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.RepairListResult;
import braneto.com.sighome.sigapartment.api.RepairListCallback;
import braneto.com.sighome.sigapartment.presenter.impl.RepairListPresenterImpl;
import braneto.com.sighome.sigapartment.util.DateUtils;

public class RepairListActivity extends BaseActivity implements RepairListView {

    private ActivityRepairListBinding binding;
    private RepairListAdapter adapter;
    /**
     * One request object is reused for every send, and the code shown never modifies it.
     */
    private RepairListRequest request = new RepairListRequest();
    /**
     * The presenter receives this activity as its view and calls the RepairListView callbacks on
     * it.
     */
    private RepairListCallback presenter = new RepairListPresenterImpl(this);
    /**
     * The adapter holds this exact list instance, so clearing and refilling it and then notifying
     * updates the rows without a new adapter.
     */
    private List<RepairListResult.DataBean> repairList = new ArrayList<>();

    /**
     * The first successful load creates and attaches the adapter. Later loads only call
     * notifyDataSetChanged on the list that was refilled in place.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter =  new RepairListAdapter(this, repairList);
            binding.lvItems.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRepairListLoaded(RepairListResult result) {
        dismissLoading();
        // Only errcode "0" replaces the list contents. A null errcode throws NullPointerException
        // here.
        if (result.getErrcode().equals("0")) {
            repairList.clear();
            repairList.addAll(result.getData());
            // An empty result shows the empty-state view and hides the list. The adapter is not
            // notified in that branch, but the hidden list is never seen.
            if (repairList.size() > 0) {
                binding.rlBottom.setVisibility(View.GONE);
                binding.lvItems.setVisibility(View.VISIBLE);
                setupAdapter();
            } else {
                binding.rlBottom.setVisibility(View.VISIBLE);
                binding.lvItems.setVisibility(View.GONE);
            }

            // The listener is set again on every successful load. Position indexes repairList
            // directly, which is the same list the adapter shows.
            binding.lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RepairListResult.DataBean bean = repairList.get(position);
                    Intent intent = new Intent(RepairListActivity.this, RepairDetailActivity.class);
                    intent.putExtra("title", bean.getItemsType());
                    // substring(0, 10) keeps the first ten characters of createTime before
                    // reformatting. A shorter value throws StringIndexOutOfBoundsException.
                    intent.putExtra("time", DateUtils.reformatDate(bean.getCreateTime().substring(0, 10)));
                    intent.putExtra("status", bean.getStatus());
                    intent.putExtra("content", bean.getContent());
                    // String.valueOf turns the order time into text, because the detail screen
                    // reads every extra with getStringExtra.
                    intent.putExtra("detailtime", String.valueOf(bean.getOrderTime()));
                    startActivity(intent);
                }
            });
        } else if (result.getErrcode().equals("55")) {
            // clear the cached tenant data
            BaseApplication.getInstance().setVillageId("");
            BaseApplication.getInstance().setGuaranteePay("");
            BaseApplication.getInstance().setCwUnitPrice("");
            BaseApplication.getInstance().setHwUnitPrice("");
            BaseApplication.getInstance().setEleUnitPrice("");
            BaseApplication.getInstance().setFloorId("");
            BaseApplication.getInstance().setRental("");
            BaseApplication.getInstance().setRenterName("");
            BaseApplication.getInstance().setRenterId("");
            BaseApplication.getInstance().setApartId("");
            BaseApplication.getInstance().setApartName("");
            BaseApplication.getInstance().setVillageName("");
            BaseApplication.getInstance().setContractBeginTime("");
            BaseApplication.getInstance().setContractEndTime("");
            BaseApplication.getInstance().setContractId("");
            BaseApplication.getInstance().setRemark("");
            BaseApplication.getInstance().setContractSn("");
            BaseApplication.getInstance().setFloorName("");

            // After the cached values are cleared, the server's message is shown. The list and its
            // visibility are left as they were.
            showToast(result.getErrmsg());
        } else {
            // Any other error code only shows the message, so the previous load's rows stay on
            // screen.
            showToast(result.getErrmsg());
        }
    }

    @Override
    public void onRepairListError(String msg) {
        // This balances the showLoading call made in onResume.
        dismissLoading();

        // On failure the empty view is shown and the list hidden. repairList keeps whatever the
        // last successful load put in it.
        binding.rlBottom.setVisibility(View.VISIBLE);
        binding.lvItems.setVisibility(View.GONE);

        showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repair_list);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(R.string.str_repair);
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_key, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action_share_key item here opens RepairActivity. Because onResume reloads the list,
        // coming back from it shows the updated entries.
        if (item.getItemId() == R.id.action_share_key) {
            Intent intent = new Intent();
            intent.setClass(this, RepairActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must be paired with dismissLoading() in both onRepairListLoaded and onRepairListError.
        showLoading("", true);
        // onResume runs on first display and on every return, for example from the detail screen
        // or RepairActivity, so the list is fetched again each time.
        presenter.send(request);
    }
}
