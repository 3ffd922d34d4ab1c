/*
 * Shows a popup with three linked lists for picking a building, then one of its floors, then a
 * room on that floor. The constructor sizes the popup and requests the building/floor data. A
 * successful reply fills the left list. A building click copies that building's floors into the
 * center list. A floor click sends a room request, and only the newest request's reply fills the
 * right list. A room click hands the room to the listener and closes the popup, if a listener is
 * set. `showPopup` dims the host window step by step through a handler, and the dismiss listener
 * stops the dimming and restores the window.
 */
package braneto.com.sighome.sigapartment.module.tabmain.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.BuildFloorListView;
import braneto.com.sighome.sigapartment.callback.RoomListView;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.BuildFloorListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.BuildFloorListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomListResult;
import braneto.com.sighome.sigapartment.api.BuildFloorListCallback;
import braneto.com.sighome.sigapartment.presenter.impl.BuildFloorListPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.RoomListPresenterImpl;

public class RoomPickerPopup extends PopupWindow implements RoomListView, BuildFloorListView {
    private Context context;
    private View contentView;
    private DisplayMetrics metrics;
    private ListView leftListView;
    private ListView centerListView;
    private ListView rightListView;
    private ImageView dismissButton;
    private BuildListAdapter buildingAdapter;
    private FloorListAdapter floorAdapter;
    private RoomListAdapter roomAdapter;

    private OnRoomSelectListener roomSelectListener;
    private View centerLine;
    private View rightLine;

    /**
     * Null until the first successful building/floor reply; `showBuildings` and the building click
     * handler both read it, so they only run after that reply.
     */
    private BuildFloorListResult buildFloorList;
    /**
     * `floors` and `rooms` are handed to their adapters once, at creation, and afterwards refilled
     * in place with `clear`/`addAll` rather than replaced.
     */
    private List<BuildFloorListResult.DataBean.FloorListBean> floors = new ArrayList<>();
    private List<RoomListResult.DataBean> rooms = new ArrayList<>();
    // The latest room request; replies to any other, or to any once another building is picked, are dropped.
    private RoomListRequest latestRoomRequest;

    /**
     * Its reply arrives in `onBuildFloorListLoaded`, and an error arrives in `showError`.
     */
    private BuildFloorListCallback buildFloorPresenter;

    /**
     * `context` is cast to `Activity` here and in the dimming code, and to `BaseActivity` in
     * `showError`, so it must be a `BaseActivity`. The data request goes out at construction,
     * before `showPopup` is called.
     */
    public RoomPickerPopup(Context context) {
        super(context);
        this.context = context;

        metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_layout, null);
        rightListView = (ListView) contentView.findViewById(R.id.pop_listview_right);
        centerListView = (ListView) contentView.findViewById(R.id.pop_listview_center);
        leftListView = (ListView) contentView.findViewById(R.id.pop_listview_left);

        centerLine = contentView.findViewById(R.id.center_line);
        rightLine = contentView.findViewById(R.id.right_line);
        dismissButton = (ImageView) contentView.findViewById(R.id.poup_dismiss);

        setContentView(contentView);

        // Integer math with the multiply done first: a 1080 x 1920 screen gives an 864 x 1536
        // popup.
        setWidth(metrics.widthPixels * 8 / 10);
        setHeight(metrics.heightPixels * 8 / 10);

        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cancels any queued dimming step first, so a late step cannot darken the window
                // again after the alpha is set back to fully opaque.
                alphaHandler.removeMessages(0);
                windowParams.alpha = 1.0f;
                ((Activity)context).getWindow().setAttributes(windowParams);
            }
        });

        buildFloorPresenter = new BuildFloorListPresenter(this);
        buildFloorPresenter.send(new BuildFloorListRequest());
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The first call creates the adapter and the click handler. Later calls only ask the existing
     * adapter to redraw.
     */
    private void showBuildings() {
        if (buildingAdapter == null) {
            buildingAdapter = new BuildListAdapter(context, buildFloorList.getData());
            leftListView.setAdapter(buildingAdapter);
            leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the clicked building, then refills the center list with that
                    // building's floors.
                    buildingAdapter.setSelectedPosition(position);
                    showFloors(buildFloorList.getData().get(position).getFloorList());
                }
            });
        } else {
            buildingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every building click. After the first time it also clears the floor selection, drops
     * the pending room request and empties the room list, so rooms from the previous building
     * never stay on screen.
     */
    private void showFloors(List<BuildFloorListResult.DataBean.FloorListBean> floorList) {
        floors.clear();
        floors.addAll(floorList);

        if (floorAdapter == null) {
            floorAdapter = new FloorListAdapter(context, floors);
            centerListView.setAdapter(floorAdapter);
            centerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    floorAdapter.setSelectedPosition(position);
                    requestRooms(floors.get(position).getFloorId());

                }
            });
        } else {
            floorAdapter.setSelectedPosition(-1);
            // With this null, `request == latestRoomRequest` is false for any room reply still in
            // flight, so that reply is ignored.
            latestRoomRequest = null;
            if (roomAdapter != null) {
                roomAdapter.setSelectedPosition(-1);
                rooms.clear();
                roomAdapter.notifyDataSetChanged();
                rightLine.setVisibility(View.GONE);
            }
            floorAdapter.notifyDataSetChanged();
        }

        // The center divider is shown only when the chosen building has at least one floor.
        if (floors.size() > 0) {
            centerLine.setVisibility(View.VISIBLE);
        } else {
            centerLine.setVisibility(View.GONE);
        }
    }

    /**
     * Called after a successful room reply has refilled `rooms`. It resets the room selection to
     * -1 and shows the right divider only when there are rooms.
     */
    private void showRooms() {
        if (roomAdapter == null) {
            roomAdapter = new RoomListAdapter(context, rooms);
            rightListView.setAdapter(roomAdapter);
            rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    roomAdapter.setSelectedPosition(position);

                    // Without a listener, a room click only changes the selection and the popup
                    // stays open.
                    if (roomSelectListener != null) {
                        roomSelectListener.onRoomSelected(rooms.get(position));

                        dismiss();
                    }
                }
            });
        } else {
            roomAdapter.setSelectedPosition(-1);
            roomAdapter.notifyDataSetChanged();
        }

        rightLine.setVisibility(rooms.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each floor click makes a new request object and a new presenter. The wrapper compares object
     * identity: if floor A is clicked and then floor B, A's reply arrives with `request !=
     * latestRoomRequest` and is dropped. Error replies are not filtered and always reach
     * `showError`.
     */
    private void requestRooms(String floorId) {
        final RoomListRequest request = new RoomListRequest();
        request.setFloorId(floorId);
        latestRoomRequest = request;
        new RoomListPresenterImpl(new RoomListView() {
            @Override
            public void onRoomListLoaded(RoomListResult result) {
                if (request == latestRoomRequest) {
                    RoomPickerPopup.this.onRoomListLoaded(result);
                }
            }

            @Override
            public void showError(String error) {
                RoomPickerPopup.this.showError(error);
            }
        }).send(request);
    }

    /**
     * Starts the dimming loop and places the popup at a 10% offset on each axis. On a 1080-wide
     * screen x is 108, and 108 + 864 leaves 108 px on the right, so the 80% popup sits centered.
     */
    public void showPopup(View parentView) {
        alphaHandler.sendEmptyMessage(0);
        showAtLocation(parentView, Gravity.NO_GRAVITY, metrics.widthPixels * 1 / 10, metrics.heightPixels * 1 / 10);
    }

    @Override
    public void showError(String error) {
        ((BaseActivity) context).showToast(error);
    }

    @Override
    public void onBuildFloorListLoaded(BuildFloorListResult result) {
        // Only errcode "0" counts as success. Any other code goes to `ErrorHandler` with the
        // server message, or a generic string when that is null, and `buildFloorList` keeps its
        // previous value.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : context.getString(R.string.str_normal_error), true, context);
            return;
        }

        buildFloorList = result;
        showBuildings();
    }

    /**
     * Reached through the filtering wrapper in `requestRooms`, not registered with a presenter
     * directly.
     */
    @Override
    public void onRoomListLoaded(RoomListResult result) {
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : context.getString(R.string.str_normal_error), true, context);
            return;
        }
        rooms.clear();
        rooms.addAll(result.getData());
        showRooms();
    }

    /**
     * Read lazily from the activity window on the first dimming step. It is shared by the handler,
     * which lowers its alpha, and the dismiss listener, which sets it back to 1.
     */
    private WindowManager.LayoutParams windowParams;

    public void setOnRoomSelectListener(OnRoomSelectListener roomSelectListener) {
        this.roomSelectListener = roomSelectListener;
    }

    /**
     * Receives the room picked in the right list, just before the popup dismisses itself.
     */
    public interface OnRoomSelectListener{
        void onRoomSelected(RoomListResult.DataBean roomBean);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the popup. Starting from alpha 1.0, about 30 steps 10 ms apart, roughly 300 ms,
     * bring the window down to 0.7.
     */
    private Handler alphaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (windowParams == null) {
                windowParams = ((Activity) context).getWindow().getAttributes();
            }
            windowParams.alpha -= 0.01f;
            ((Activity) context).getWindow().setAttributes(windowParams);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The `isShowing` check ends the loop if the popup is dismissed partway through.
            if (windowParams.alpha > 0.7 && isShowing())
                alphaHandler.sendEmptyMessageDelayed(0, 10);//逐步调暗背景窗口，直到透明度降到 0.7
        }
    };
}
