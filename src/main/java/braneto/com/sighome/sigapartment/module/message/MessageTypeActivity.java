/*
 * Queries fee reminders and device alarms and shows them in two lists, or an empty-state layout.
 * onCreate skips the query and shows the empty state when BaseApplication has no contract id;
 * otherwise loadReminders sends the request and onMessagesLoaded fills both lists. Each list shows
 * at most three rows, plus a "more" control that swaps in an adapter over the full list, and an
 * empty list hides its whole section. Errcode 55 clears the cached apartment, contract and renter
 * fields in BaseApplication before the server message is shown.
 */
package braneto.com.sighome.sigapartment.module.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.AbstractMessageBinding;
import braneto.com.sighome.sigapartment.api.QueryReminderMessageCallback;
import braneto.com.sighome.sigapartment.presenter.impl.ReminderMessagePresenterImpl;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryReminderMessageRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryReminderMessageResult;
import braneto.com.sighome.sigapartment.callback.ReminderMessageView;

public class MessageTypeActivity extends BaseActivity implements ReminderMessageView {

    private AbstractMessageBinding binding;

    /**
     * Start empty and are replaced by the result's lists whenever those are non-null.
     */
    private List<QueryReminderMessageResult.FeeReminderMsgsBean> feeMessages = new ArrayList<>();
    private List<QueryReminderMessageResult.DeviceAlarmMsgsBean> alarmMessages = new ArrayList<>();

    /**
     * Created lazily on first display; later displays only notify the existing adapter.
     */
    private ReminderMessageAdapter feeAdapter;
    private AlarmAdapter alarmAdapter;

    private QueryReminderMessageCallback reminderApi;

    private void loadReminders(){

        showLoading("", true);
        QueryReminderMessageRequest request = new QueryReminderMessageRequest();
        reminderApi.send(request);
    }

    private void showFeeMessages(){

        // Three cases: no messages hides the section, 1 to 3 shows them all, and more than 3 shows
        // the first three plus the "more" control.
        if (feeMessages.size()==0){

            binding.layFeeMsg.setVisibility(View.GONE);
        }else if (feeMessages.size()<=3){

            if (feeAdapter == null){

                feeAdapter = new ReminderMessageAdapter(MessageTypeActivity.this,feeMessages);
                binding.listFeeMessage.setAdapter(feeAdapter);
            }else{

                feeAdapter.notifyDataSetChanged();
            }
            binding.tvMoreFeeMsg.setVisibility(View.GONE);
        }else{

            // Example: with 5 fee messages, entries 0 to 2 are copied here, and tapping "more"
            // shows all 5.
            List<QueryReminderMessageResult.FeeReminderMsgsBean> subMessages = new ArrayList<>();
            binding.tvMoreFeeMsg.setVisibility(View.VISIBLE);
            for (int i=0;i<3;i++){

                subMessages.add(feeMessages.get(i));
            }
            // An existing adapter is only notified and keeps the list it was built with.
            if (feeAdapter == null){

                feeAdapter = new ReminderMessageAdapter(MessageTypeActivity.this,subMessages);
                binding.listFeeMessage.setAdapter(feeAdapter);
            }else{

                feeAdapter.notifyDataSetChanged();
            }

            // Tapping "more" hides the control and replaces the adapter with one over the full fee
            // list.
            binding.tvMoreFeeMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    binding.tvMoreFeeMsg.setVisibility(View.GONE);
                    feeAdapter = new ReminderMessageAdapter(MessageTypeActivity.this,feeMessages);
                    binding.listFeeMessage.setAdapter(feeAdapter);
                    feeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void showAlarmMessages(){

        // Same three-case layout as the fee list: hide when empty, show up to 3, otherwise show 3
        // with a "more" control.
        if (alarmMessages.size()==0){

            binding.layDeviceMsg.setVisibility(View.GONE);
        }else if (alarmMessages.size()<=3){

            if (alarmAdapter == null){

                alarmAdapter = new AlarmAdapter(MessageTypeActivity.this,alarmMessages);
                binding.listAlarmMessage.setAdapter(alarmAdapter);
            }else{

                alarmAdapter.notifyDataSetChanged();
            }

            binding.tvMoreDeviceMsg.setVisibility(View.GONE);
        }else{

            List<QueryReminderMessageResult.DeviceAlarmMsgsBean> subMessages = new ArrayList<>();
            binding.tvMoreDeviceMsg.setVisibility(View.VISIBLE);
            for (int i=0;i<3;i++){

                subMessages.add(alarmMessages.get(i));
            }
            if (alarmAdapter == null){

                alarmAdapter = new AlarmAdapter(MessageTypeActivity.this,subMessages);
                binding.listAlarmMessage.setAdapter(alarmAdapter);
            }else{

                alarmAdapter.notifyDataSetChanged();
            }

            // Tapping "more" hides the control and binds an adapter over every alarm.
            binding.tvMoreDeviceMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    binding.tvMoreDeviceMsg.setVisibility(View.GONE);
                    alarmAdapter = new AlarmAdapter(MessageTypeActivity.this,alarmMessages);
                    binding.listAlarmMessage.setAdapter(alarmAdapter);
                    alarmAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onMessagesLoaded(QueryReminderMessageResult result) {

        dismissLoading();
        // Only errcode "0" updates the lists; any other code shows the server message.
        if (result.getErrcode().equals("0")){

            // A null list in the result keeps the previous contents instead of clearing them.
            if (result.getFee_reminder_msgs() != null)
                feeMessages = result.getFee_reminder_msgs();
            if (result.getDevice_alarm_msgs()!= null)
                alarmMessages = result.getDevice_alarm_msgs();

            // The empty-state layout replaces the message area only when both lists are empty.
            if (feeMessages.size()==0 && alarmMessages.size()==0){

                binding.layNoMessage.setVisibility(View.VISIBLE);
                binding.layMessage.setVisibility(View.GONE);
            }else{

                binding.layNoMessage.setVisibility(View.GONE);
                binding.layMessage.setVisibility(View.VISIBLE);

                showFeeMessages();
                showAlarmMessages();
            }
        }else{

            // Code 55 resets the cached apartment, contract, renter and price fields to "", so
            // later screens see no contract.
            if (result.getErrcode().equals("55")) {
                BaseApplication.getInstance().setVillageId("");
                BaseApplication.getInstance().setGuaranteePay("");
                BaseApplication.getInstance().setCwUnitPrice("");
                BaseApplication.getInstance().setHwUnitPrice("");
                BaseApplication.getInstance().setEleUnitPrice("");
                BaseApplication.getInstance().setFloorId("");
                BaseApplication.getInstance().setRental("");
                //房客姓名
                BaseApplication.getInstance().setRenterName("");
                //房客ID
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
            }

            showToast(result.getErrmsg());
        }
    }

    @Override
    public void onMessagesFailed(String error) {

        dismissLoading();
        showToast(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_message_type);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.titleText.setText(getString(R.string.str_message));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MessageTypeActivity.this.finish();
            }
        });

        // The presenter must exist before loadReminders sends, because replies come back through
        // this activity's ReminderMessageView methods.
        reminderApi = new ReminderMessagePresenterImpl(this);

        //合同ID为空时显示空提示
        if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())){

            binding.layNoMessage.setVisibility(View.VISIBLE);
            binding.layMessage.setVisibility(View.GONE);
        }else{

            loadReminders();
        }
    }
}
