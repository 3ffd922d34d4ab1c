/*
 * Receives JPush SDK broadcasts, logs each one with a dump of its extras, and acts only on custom
 * messages. A custom message is parsed as JSON with an int "event" and a "body" object holding
 * "msg". The event picks the action: post a system notification, show a dialog or in-app message
 * on the current activity, or send a device list request. Notifications share the notifyCount
 * field as both notification id and PendingIntent request code. showDialog keeps the built dialog
 * in a field so its button listener can dismiss it.
 */
package braneto.com.sighome.sigapartment.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.sigapartment.module.fingerprint.FingerprintActivity;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.presenter.impl.DevicesListPresenter;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class JpushMessageReceiver extends BroadcastReceiver {
    /**
     * Starts at 1 and advances after each posted notification, so successive notifications get ids
     * 1, 2, 3 and so on. Each id is also the PendingIntent request code, so a new notification
     * stacks beside earlier ones instead of replacing them. The counter lives in this receiver
     * object only.
     */
    private int notifyCount = 1;
    /**
     * Held in a field because the anonymous click listener in showDialog must reach the dialog
     * after it is built.
     */
    private CommonDialog dialog;

    /**
     * Dispatches on the intent action string; every branch except MESSAGE_RECEIVED only writes a
     * log line.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The full extras dump is built and logged for every action, before any branch runs.
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + dumpBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // The only branch that drives app behaviour; the raw message string goes to
            // showNotification.
            showNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Falls back to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String dumpBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string adds nothing to the dump; only an info line is logged.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the extra JSON becomes its own line. For example, an
                    // extra of {"a":1} appends "key:cn.jpush.android.EXTRA, value: [a - 1]", since
                    // optString renders the value as text.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On a parse failure only this key is dropped; lines already appended for
                    // other keys stay in the result.
                    Log.e("JPush", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Expects a message shaped like {"event": n, "body": {"msg": "..."}}. If "body" or "event" is
     * missing, getJSONObject or getInt throws JSONException, and the catch below ends the method
     * without any notification or dialog.
     */
    private void showNotification(Context context, Bundle bundle) {

        String messages = bundle.getString("cn.jpush.android.MESSAGE");
        bundle.getString("cn.jpush.android.EXTRA");

        try {
            JSONObject obj = new JSONObject(messages);
            JSONObject body = obj.getJSONObject("body");
            int type = obj.getInt("event");
            NotificationManager mManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            Bitmap bm = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.ic_launcher);
            Notification notification;
            // From API 26 the builder takes a channel id, here "guanjia". Older levels use the
            // builder without a channel and getNotification().
            if (Build.VERSION.SDK_INT >= 26) {
                notification = new Notification.Builder(BaseApplication.getInstance(), "guanjia")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(bm)
                        .setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .build();
            } else {
                notification = new Notification.Builder(BaseApplication.getInstance())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(bm)
                        .setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .getNotification();
            }

            // Assigning rather than OR-ing leaves auto-cancel as the only flag on the
            // notification. Auto-cancel removes the notification when it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            RemoteViews rv;
            Intent call;
            // Events 2 and default notify only while BaseActivity.isVisible is true; otherwise
            // they show a dialog. Event 4 first shows an in-app message, then notifies if visible.
            // Events 6 and 10 always notify. Events 7 to 9 only refresh the device list.
            switch (type) {
                // Although listed first, default only runs for events that match none of the
                // numbered cases.
                default:
                    // When isVisible is false, the msg text is shown in a dialog on the current
                    // activity and no notification is posted.
                    if (!BaseActivity.isVisible) {
                        String mg = body.getString("msg");
                        showDialog(mg);
                        return;
                    }
                    // Tapping the notification opens the class of whatever activity the app
                    // manager reports as current at the moment the message arrives.
                    call = new Intent(context, BaseApplication.getInstance().getAppManager().getCurrentActivity().getClass());
                    // Example: with notifyCount 3 the extra is "name:3", matching the notification
                    // id and request code used below.
                    call.putExtra("name", "name:" + notifyCount);
                    // The custom layout replaces the builder's title; only the msg text is set,
                    // into R.id.text.
                    rv = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                    rv.setTextViewText(R.id.text, body.getString("msg"));
                    notification.contentView = rv;
                    // Distinct request codes keep each PendingIntent separate. FLAG_UPDATE_CURRENT
                    // only matters if a request code is reused, in which case it updates that
                    // intent's extras.
                    notification.contentIntent = PendingIntent.getActivity(context, notifyCount, call, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Post-increment posts with the current id and then advances it. For example,
                    // the notification posts as id 3 and the counter becomes 4.
                    mManager.notify(notifyCount++, notification);
                    break;
                case 2:
                    if (!BaseActivity.isVisible) {
                        String mg = body.getString("msg");
                        showDialog(mg);
                        return;
                    }
                    call = new Intent(context, BaseApplication.getInstance().getAppManager().getCurrentActivity().getClass());
                    call.putExtra("name", "name:" + notifyCount);
                    rv = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                    rv.setTextViewText(R.id.text, body.getString("msg"));
                    notification.contentView = rv;
                    notification.contentIntent = PendingIntent.getActivity(context, notifyCount, call, PendingIntent.FLAG_UPDATE_CURRENT);
                    mManager.notify(notifyCount++, notification);
                    break;
                case 4:
                    // The in-app message is skipped while the current activity is LoginActivity or
                    // FingerprintActivity. It is shown even when BaseActivity.isVisible is false.
                    if (!BaseApplication.getInstance().getAppManager().getCurrentActivity().getClass().equals(LoginActivity.class) && !BaseApplication.getInstance().getAppManager().getCurrentActivity().getClass().equals(FingerprintActivity.class)) {
                        BaseApplication.getInstance().getAppManager().showMessage(true, body.getString("msg"));
                    }
                    // With isVisible false, event 4 ends after the in-app message and posts no
                    // notification.
                    if (!BaseActivity.isVisible) {
                        return;
                    }
                    call = new Intent(context, BaseApplication.getInstance().getAppManager().getCurrentActivity().getClass());
                    call.putExtra("name", "name:" + notifyCount);
                    rv = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                    rv.setTextViewText(R.id.text, body.getString("msg"));
                    notification.contentView = rv;
                    notification.contentIntent = PendingIntent.getActivity(context, notifyCount, call, PendingIntent.FLAG_UPDATE_CURRENT);
                    mManager.notify(notifyCount++, notification);
                    break;
                case 6:
                    call = new Intent(context, BaseApplication.getInstance().getAppManager().getCurrentActivity().getClass());
                    call.putExtra("name", "name:" + notifyCount);
                    rv = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                    rv.setTextViewText(R.id.text, body.getString("msg"));
                    notification.contentView = rv;
                    notification.contentIntent = PendingIntent.getActivity(context, notifyCount, call, PendingIntent.FLAG_UPDATE_CURRENT);
                    mManager.notify(notifyCount++, notification);
                    break;
                case 7:
                    // Events 7, 8 and 9 each build a new request and presenter and send them, with
                    // no notification or dialog. The built notification object is simply not
                    // posted.
                    DevicesListRequest devicesListRequest = new DevicesListRequest();
                    DevicesListPresenter devicesListPresenter = new DevicesListPresenter();
                    devicesListPresenter.send(devicesListRequest);
                    break;
                case 8:
                    DevicesListRequest devicesListRequest1 = new DevicesListRequest();
                    DevicesListPresenter devicesListPresenter1 = new DevicesListPresenter();
                    devicesListPresenter1.send(devicesListRequest1);
                    break;
                case 9:
                    DevicesListRequest devicesListRequest2 = new DevicesListRequest();
                    DevicesListPresenter devicesListPresenter2 = new DevicesListPresenter();
                    devicesListPresenter2.send(devicesListRequest2);
                    break;
                case 10:
                    call = new Intent(context, BaseApplication.getInstance().getAppManager().getCurrentActivity().getClass());
                    call.putExtra("name", "name:" + notifyCount);
                    rv = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                    rv.setTextViewText(R.id.text, body.getString("msg"));
                    notification.contentView = rv;
                    notification.contentIntent = PendingIntent.getActivity(context, notifyCount, call, PendingIntent.FLAG_UPDATE_CURRENT);
                    mManager.notify(notifyCount++, notification);
                    break;
            }
        } catch (JSONException e) {
            // Any malformed message or missing "msg" key lands here and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Builds a cancelable CommonDialog on the current activity with the given message. It has a
     * single positive button, labelled from R.string.str_knowned, that closes the dialog.
     */
    private void showDialog(String mg) {
        dialog = new CommonDialog(BaseApplication.getInstance().getAppManager().getCurrentActivity()).builder().setCancelable(true).setMessage(mg)
                .setPositiveButton(BaseApplication.getInstance().getAppManager().getCurrentActivity().getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the field at click time rather than a captured local variable.
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
