/*
 * Gets the loaded QueryReminderMessageResult, or error text when loading the messages fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryReminderMessageResult;

public interface ReminderMessageView {
    void onMessagesLoaded(QueryReminderMessageResult result);

    void onMessagesFailed(String error);
}
