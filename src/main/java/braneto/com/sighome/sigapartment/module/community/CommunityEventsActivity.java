/*
 * Shows a paged list of community events for the current village and opens a detail screen for a
 * tapped event. requestEvents builds a query keyed on the timestamp of the last loaded event and
 * sends it through QueryCommunityPresenter. onSuccess appends the returned page to the events
 * list, which CommunityEventsAdapter reads directly. onResume clears that list and reloads from
 * the first page, so each return to this screen starts again. onCreate must run first because it
 * creates the binding and the presenter that the other methods use.
 */
package braneto.com.sighome.sigapartment.module.community;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.EventsBaseBinding;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryCommutityRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryCommunityResult;
import braneto.com.sighome.sigapartment.module.community.adapter.CommunityEventsAdapter;
import braneto.com.sighome.sigapartment.callback.CommunityView;
import braneto.com.sighome.sigapartment.api.QueryCommunityCallback;
import braneto.com.sighome.sigapartment.presenter.impl.QueryCommunityPresenter;

public class CommunityEventsActivity extends BaseActivity implements CommunityView {
    private EventsBaseBinding binding;

    private QueryCommunityCallback communityPresenter;
    private CommunityEventsAdapter eventsAdapter;
    private QueryCommutityRequest queryRequest;

    /**
     * Shared by reference with the adapter, so every append or clear here is what the adapter
     * shows after its next notifyDataSetChanged.
     */
    private List<QueryCommunityResult.DataBean> events = new ArrayList<QueryCommunityResult.DataBean>();

    /**
     * Chooses between the empty placeholder and the list. The adapter is created once, on the
     * first non-empty update, and afterwards is only notified.
     */
    private void updateEventList() {
        if (events == null || events.size() == 0) {
            binding.imageNoDevice.setVisibility(View.VISIBLE);
            binding.eventsList.setVisibility(View.GONE);
        } else {
            binding.eventsList.setVisibility(View.VISIBLE);
            binding.imageNoDevice.setVisibility(View.GONE);

            if (eventsAdapter == null) {
                eventsAdapter = new CommunityEventsAdapter(this, events);
                binding.eventsList.setAdapter(eventsAdapter);
            } else {
                eventsAdapter.notifyDataSetChanged();
            }
            eventsAdapter.hideLoading();
        }
    }

    @Override
    public void onSuccess(QueryCommunityResult result) {
        dismissLoading();
        // Any error code other than "0" goes to ErrorHandler with the server message, or a generic
        // message when that is null; the list is left unchanged.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getResources().getString(R.string.str_get_devices_failed), true, this);
        } else {
            if (result.getData() != null) {
                events.addAll(result.getData());
                updateEventList();
                // A page shorter than requested means there is nothing more to load
                if (result.getData() == null || result.getData().size() < Integer.valueOf(queryRequest.getCount())) {
                    // With count "20", a page of 7 events calls showNoMore, while a full page of
                    // 20 leaves the load-more area in place. The null check covers an empty first
                    // page, for which no adapter is ever created.
                    if (eventsAdapter != null) {
                        eventsAdapter.showNoMore();
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Clears both the full-screen dialog and the footer spinner before showing the message, so
        // neither stays up after a failed request.
        dismissLoading();
        if (eventsAdapter != null) {
            eventsAdapter.hideLoading();
        }
        showToast(errorMessage);
    }

    /**
     * Pagination is keyed by time: the first page sends timestamp "0", and later pages send the
     * last loaded event's timestamp, so the list must keep server order for the next page to
     * follow on. Each call replaces queryRequest, which onSuccess later reads for the requested
     * page size.
     */
    public void requestEvents() {
        queryRequest = new QueryCommutityRequest();
        if (events == null || events.size() == 0) {
            queryRequest.setTimestamp("0");
        } else {
            queryRequest.setTimestamp(events.get(events.size() - 1).getTimeTemp());
        }
        queryRequest.setCount("20");
        queryRequest.setVillageId(BaseApplication.getInstance().getVillageId());
        communityPresenter.send(queryRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_community);

        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.titleText.setText(R.string.str_community);
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only created here; the first query is sent by onResume, which runs after onCreate.
        communityPresenter = new QueryCommunityPresenter(this);

        binding.eventsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Other positions index straight into events, the same list the adapter displays,
                // so list positions and entries line up.
                if (position == events.size()) {
                    // Footer row: load the next page
                    requestEvents();
                    eventsAdapter.showLoading();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(CommunityEventsActivity.this, ShowHtmlActivity.class);
                    // The whole event is passed as a Serializable extra, and ShowHtmlActivity
                    // reads it back under the same "event" key.
                    intent.putExtra("event", (Serializable) events.get(position));
                    startActivity(intent);
                }

            }
        });
        // This dialog is dismissed by onSuccess or onError for the request that onResume sends
        // next.
        showLoading("", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and notifying before the request keeps stale rows off screen while the first
        // page reloads with timestamp "0".
        events.clear();
        if (eventsAdapter != null) {
            eventsAdapter.notifyDataSetChanged();
        }
        requestEvents();

    }
}
