/*
 * Feeds a ListView of fee and contract reminder messages, filling each recycled item_message_child
 * row with the reminder's content, creation time, type icon and title. getView inflates a row only
 * once and keeps its ReminderViewHolder in the view tag. On each bind it fills the row and
 * installs a click listener that opens ElecRechargeStateActivity.
 */
package braneto.com.sighome.sigapartment.module.message;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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

public class ReminderMessageAdapter extends BaseAdapter {
    private List<QueryReminderMessageResult.FeeReminderMsgsBean> items = new ArrayList<>();
    private Context context;

    /**
     * The caller's list is kept as passed instead of being copied, so getCount and getItem read
     * its current contents.
     */
    public ReminderMessageAdapter(Context context, List<QueryReminderMessageResult.FeeReminderMsgsBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReminderViewHolder viewHolder;
        // A row is inflated and bound only when no recycled view is offered; otherwise the holder
        // saved in the tag is reused, so every row carries a ReminderViewHolder.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_child, null);
            viewHolder = new ReminderViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReminderViewHolder) convertView.getTag();
        }
        final QueryReminderMessageResult.FeeReminderMsgsBean item = items.get(position);
        viewHolder.binding.tvContent.setText(item.getMsg_content());
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so one is added to match the 1 to 12 month compared
            // below; in March it reads 2 and becomes 3.
            int nowMonth = calendar.get(Calendar.MONTH) + 1;
            int nowDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // A message created on today's month and day shows only its hour and minute; any other
            // message shows its month and day with the 月 and 日 suffixes.
            if (DateUtils.getMonth(item.getCreate_time()) == nowMonth && DateUtils.getDayOfMonth(item.getCreate_time()) == nowDayOfMonth){
                viewHolder.binding.tvTime.setText(DateUtils.getHourOfDay(item.getCreate_time())+":"+DateUtils.getMinuteOfHour(item.getCreate_time()));
            } else {
                viewHolder.binding.tvTime.setText(DateUtils.getMonth(item.getCreate_time())+"月"+DateUtils.getDayOfMonth(item.getCreate_time())+"日");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Types other than 0, 1 and 2 match no case and leave the icon and title as the row
        // already had them.
        switch (item.getMsg_type()){
            case "0" : //租金
                viewHolder.binding.ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_msg_renter));
                viewHolder.binding.tvTitle.setText("房租缴费");
                break;
            case "1" : //水电费
                // Both branches set the same icon; only the title separates payment
                // (elec_water_type 0) from recharge (any other value).
                if (item.getElec_water_type().equals("0")){
                    viewHolder.binding.ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_msg_waterelc));
                    viewHolder.binding.tvTitle.setText("水电缴费");
                } else {
                    viewHolder.binding.ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_msg_waterelc));
                    viewHolder.binding.tvTitle.setText("水电充值");
                }
                break;
            case "2" : //合同
                viewHolder.binding.ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_contract_deadline));
                viewHolder.binding.tvTitle.setText("合同到期提醒");
                break;
        }


        // The listener is replaced on every bind so it captures the current item and holder; title
        // and content are read back from the views just filled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ElecRechargeStateActivity.class);
                intent.putExtra("title", viewHolder.binding.tvTitle.getText());
                intent.putExtra("content", viewHolder.binding.tvContent.getText());
                // Maps msg_type 0 to rentpay, 1 to waterpay or waterrecharge depending on
                // elec_water_type, and every other type, including 2, to normal.
                intent.putExtra("type", ((item.getMsg_type().equals("0"))) ?"rentpay" : ((item.getMsg_type().equals("1")) ? (item.getElec_water_type().equals("0") ? "waterpay" : "waterrecharge") : "normal"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ReminderViewHolder {
        private ItemMessageChildBinding binding;

        public ReminderViewHolder(View view){
            binding = (ItemMessageChildBinding) DataBindingUtil.bind(view);
        }
    }
}
