package braneto.com.sighome.sigapartment.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braneto.com.sighome.sigapartment.listener.ErrorMessageCallback;

/**
 * Reads the 6-digit verification code out of an incoming SMS and hands it to the screen that
 * waits for it.
 */
public class SmsCodeReceiver extends BroadcastReceiver {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    private final ErrorMessageCallback callback;

    public SmsCodeReceiver(ErrorMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = intent.getExtras() == null ? null : (Object[]) intent.getExtras().get("pdus");
        if (pdus == null) return;
        String format = intent.getStringExtra("format");
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            body.append(SmsMessage.createFromPdu((byte[]) pdu, format).getMessageBody());
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            callback.onMessage(matcher.group());
        }
    }
}
