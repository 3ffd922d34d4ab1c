/*
 * Shows device-alarm messages in a ListView, one row per DeviceAlarmMsgsBean, inflated from
 * item_message_child and reused through a ViewHolder kept in the view's tag. Each row is styled by
 * recovery state. Its time shows as hour:minute for today and as month/day otherwise. Its icon is
 * chosen from alarm_type, and tapping the row opens ElecRechargeStateActivity with the row's text
 * and recovery fields. The constructor keeps the caller's list reference, so MessageTypeActivity
 * can pass either the full list or a three-item sublist.
 */
package braneto.com.sighome.sigapartment.module.message;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemMessageChildBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryReminderMessageResult;
import braneto.com.sighome.sigapartment.util.DateUtils;

public class AlarmAdapter extends BaseAdapter {
    private Context context;
    private List<QueryReminderMessageResult.DeviceAlarmMsgsBean> alarms = new ArrayList<>();

    public AlarmAdapter(Context context,List<QueryReminderMessageResult.DeviceAlarmMsgsBean> alarms){
        this.context=context;
        this.alarms = alarms;
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int i) {
        return alarms.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // A recycled view already carries its ViewHolder, so inflation and binding happen only for
        // new rows.
        if (view == null) {

            view = LayoutInflater.from(context).inflate(
                    R.layout.item_message_child, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final QueryReminderMessageResult.DeviceAlarmMsgsBean alarm = alarms.get(i);
        int type;
        // is_recover "1" marks a recovered alarm: the title uses bgColor_overlay and the recover
        // tag is shown; any other value, including empty, uses grey text and hides the tag.
        if (!TextUtils.isEmpty(alarm.getIs_recover())&&alarm.getIs_recover().equals("1")){

            holder.binding.titleText.setTextColor(context.getResources().getColor(R.color.bgColor_overlay));
            holder.binding.recoverTag.setVisibility(View.VISIBLE);
            holder.binding.contentText.setText(alarm.getAlarm_content());
        }else{

            holder.binding.titleText.setTextColor(context.getResources().getColor(R.color.color_text_grey));
            holder.binding.recoverTag.setVisibility(View.GONE);
            holder.binding.contentText.setText(alarm.getAlarm_content());
        }

        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so 1 is added (March gives 3). Only month and day are
            // compared, not the year. Example: on 5 March, an alarm dated 5 March shows
            // hour:minute, and one dated 4 March shows 3月4日.
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (DateUtils.getMonth(alarm.getAlarm_time())== month && DateUtils.getDayOfMonth(alarm.getAlarm_time())==day){

                holder.binding.timeText.setText(DateUtils.getHourOfDay(alarm.getAlarm_time())+":"+DateUtils.getMinuteOfHour(alarm.getAlarm_time()));
            }else{

                holder.binding.timeText.setText(DateUtils.getMonth(alarm.getAlarm_time())+"月"+DateUtils.getDayOfMonth(alarm.getAlarm_time())+"日");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Maps the server's alarm_type strings "1" to "7" onto local icon groups 0 to 6; any other
        // value becomes -1.
        switch(alarm.getAlarm_type()){
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 3;
                break;
            case "4":
                type = 6;
                break;
            case "5":
                type = 4;
                break;
            case "6":
                type = 5;
                break;
            case "7":
                type = 2;
                break;
            default:
                type = -1;
                break;
        }

        // Types 1 and 2 share the door-open icon, and 3, 4 and 5 share the wrong-password icon.
        switch(type){
            case 0:
                holder.binding.iconImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_msg_battery));
                break;
            case 1:
            case 2:
                holder.binding.iconImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_door_open));
                break;
            case 3:
            case 4:
            case 5:
                holder.binding.iconImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wrong_pass));
                break;
            case 6:
                holder.binding.iconImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_door_broken));
                break;
            default:
                holder.binding.iconImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_door_open));
                holder.binding.titleText.setText("告警");
                break;
        }
        // Every row's title ends up as alarm_info, including rows that took the default branch.
        holder.binding.titleText.setText(alarm.getAlarm_info());

        // The listener is set again on each bind so it uses this position's alarm and holder. Type
        // "normal" makes the detail screen hide its pay button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ElecRechargeStateActivity.class);
                intent.putExtra("title",holder.binding.titleText.getText());
                intent.putExtra("content",holder.binding.contentText.getText());
                intent.putExtra("type","normal");
                intent.putExtra("recoverTime",alarm.getRecover_time());
                intent.putExtra("isRecover",alarm.getIs_recover());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Binds the row view once so that later getView calls reuse the same binding.
     */
    private class ViewHolder {
        private ItemMessageChildBinding binding;
        public ViewHolder(View binding){
            this.binding = DataBindingUtil.bind(binding);
        }
    }
}
