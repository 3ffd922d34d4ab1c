/*
 * Feeds a list of payment records to an AdapterView, one row per record with its payment time and
 * formatted sum. Rows are recycled by storing a data-binding ViewHolder in each view's tag.
 */
package braneto.com.sighome.sigapartment.module.rentpay.payment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemPayListBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.PayListResult;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;

/**
 * 账单Adapter
 *
 */

public class PayRecordAdapter extends BaseAdapter {

    private Context context;
    private int currentPosition;
    private List<PayListResult.PaymentRecordsBean> records;

    public PayRecordAdapter(Context context, List<PayListResult.PaymentRecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentPosition = position;

        ViewHolder holder;
        // A null convertView means no row can be reused, so a new one is inflated and its holder
        // is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayListResult.PaymentRecordsBean record = records.get(position);

        holder.binding.payTimeText.setText(DateUtils.formatUnixSeconds(record.getPayment_time()));
        // payment_sum arrives as a string and is parsed as a float before formatting; a null or
        // non-numeric value throws here.
        holder.binding.paySumText.setText(MoneyUtil.format(Float.parseFloat(record.getPayment_sum())) + "元");

        return convertView;
    }

    class ViewHolder {
        public ItemPayListBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
