package braneto.com.sighome.sigapartment.service.handler;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quintic.libota.otaManager;

import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.util.log.EventLogger;

public class OtaUpdater implements WriteCallback {
    private otaManager otaManager;
    private boolean writeFailed;

    private static int percent;

    public static Handler progressHandler = new Handler() {
        int rate = 0;
        int time = 0;

        @Override
        public void handleMessage(android.os.Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        int msgData[] = msg.getData().getIntArray("UPDATE_DATA");
                        percent = msgData[0];

                        rate = msgData[1];
                        time = msgData[2];

                        Intent intent = new Intent();
                        intent.setAction("sigapartment_ota_progress_action");
                        intent.putExtra("percent", percent);
                        intent.putExtra("rate", rate);
                        intent.putExtra("time", time);
                        SessionManager.getInstance().getCurrentActivity().sendBroadcast(intent);
                        break;
                    case 2:
                        EventLogger.log("OTA_update", formatError("Update Fail: " + msg.getData().
                                getString("ERROR_CODE"), time, rate));
                        break;
                }
            }
        }
    };

    private static String formatError(String str, int time, int rate) {
        StringBuffer sb = new StringBuffer();
        sb.append(str);
        sb.append("\n");
        sb.append(time);
        sb.append(" s");
        sb.append("\n");
        sb.append(rate);
        sb.append(" Bps");

        return new String(sb);
    }

    private void sendMessage(int msgId, String key, String value) {
        Message msg = new Message();
        msg.what = msgId;
        msg.getData().putString(key, value);
        if (null != progressHandler) {
            progressHandler.sendMessage(msg);
        }
    }

    @Override
    public void onWriteResult(int errCode, String version2, String battery) {
        if (errCode == 0) {
            otaManager.notifyWriteDataCompleted();
        } else {
            sendMessage(2, "ERROR_CODE", "Gatt write fail,errCode:" + String.valueOf(errCode));
            writeFailed = true;
        }
    }
}
