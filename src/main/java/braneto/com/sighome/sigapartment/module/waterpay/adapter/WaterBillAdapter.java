/*
 * Turns one GetWaterElcHisResult into ListView rows, each showing a bill period plus cold water,
 * hot water and electricity sections and a total. A section is hidden only when its amount, unit
 * price and usage are all empty. Otherwise a missing field shows "- ", and a present one is parsed
 * as a float and formatted with MoneyUtil. The total adds the three amounts, counting an empty
 * amount as zero. Rows are reused through a ViewHolder kept in each view's tag.
 */
package braneto.com.sighome.sigapartment.module.waterpay.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.WaterBillItemBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterElcHisResult;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;

public class WaterBillAdapter extends BaseAdapter {

    /**
     * Every call to getCount, getItem and getView indexes into this object's data list, so the
     * list must be non-null.
     */
    private GetWaterElcHisResult billResult;
    private Context context;

    public WaterBillAdapter(Context context, GetWaterElcHisResult billResult) {
        this.billResult = billResult;
        this.context = context;
    }

    @Override
    public int getCount() {
        return billResult.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return billResult.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated and bound once. Reused rows take the binding back from their tag
        // instead of binding again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_water_bill, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The begin and end time strings are parsed with Long.valueOf and formatted by
        // DateUtils.formatTime, so both must hold numeric text.
        GetWaterElcHisResult.DataBean bean = billResult.getData().get(position);
        //阶段时间段
        viewHolder.binding.tvBillPeriod.setText(DateUtils.formatTime(Long.valueOf(bean.getBillBeginTime()), "yyyy- MM- dd") + " -  " + DateUtils.formatTime(Long.valueOf(bean.getBillEndTime()), "yyyy- MM- dd"));
        //冷水
        if (TextUtils.isEmpty(bean.getColdAmount()) && TextUtils.isEmpty(bean.getColdUnitPrice()) && TextUtils.isEmpty(bean.getColdUsed()))
            viewHolder.binding.layoutColdWater.setVisibility(View.GONE);
        else {
            // Visibility is set in both branches because a reused row may still carry the state of
            // an earlier bill.
            viewHolder.binding.layoutColdWater.setVisibility(View.VISIBLE);
            //冷水单价
            viewHolder.binding.tvColdUnitPrice.setText(TextUtils.isEmpty(bean.getColdUnitPrice()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getColdUnitPrice()))+"元/吨");
            //冷水使用量
            viewHolder.binding.tvColdUsed.setText(TextUtils.isEmpty(bean.getColdUsed()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getColdUsed()))+"吨");
            //冷水费
            viewHolder.binding.tvColdAmount.setText(TextUtils.isEmpty(bean.getColdAmount()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getColdAmount())));
        }
        //热水
        if (TextUtils.isEmpty(bean.getHotAmount()) && TextUtils.isEmpty(bean.getHotUnitPrice()) && TextUtils.isEmpty(bean.getHotUsed()))
            viewHolder.binding.layoutHotWater.setVisibility(View.GONE);
        else {
            // Follows the same rules as the cold-water section, using the hot-water fields.
            viewHolder.binding.layoutHotWater.setVisibility(View.VISIBLE);
            //热水单价
            viewHolder.binding.tvHotUnitPrice.setText(TextUtils.isEmpty(bean.getHotUnitPrice()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getHotUnitPrice()))+"元/吨");
            //热水使用量
            viewHolder.binding.tvHotUsed.setText(TextUtils.isEmpty(bean.getHotUsed()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getHotUsed()))+"吨");
            //热水费
            viewHolder.binding.tvHotAmount.setText(TextUtils.isEmpty(bean.getHotAmount()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getHotAmount())));
        }
        //电费
        if (TextUtils.isEmpty(bean.getElecAmount()) && TextUtils.isEmpty(bean.getElecUnitPrice()) && TextUtils.isEmpty(bean.getElecUsed()))
            viewHolder.binding.layoutElectricity.setVisibility(View.GONE);
        else {
            // Follows the same rules again, with usage and unit price labelled per 度 instead of
            // per 吨.
            viewHolder.binding.layoutElectricity.setVisibility(View.VISIBLE);
            //电费单价
            viewHolder.binding.tvElecUnitPrice.setText(TextUtils.isEmpty(bean.getElecUnitPrice()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getElecUnitPrice()))+"元/度");
            //电费使用量
            viewHolder.binding.tvElecUsed.setText(TextUtils.isEmpty(bean.getElecUsed()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getElecUsed()))+"度");
            //电费
            viewHolder.binding.tvElecAmount.setText(TextUtils.isEmpty(bean.getElecAmount()) ? "- " : MoneyUtil.format(Float.parseFloat(bean.getElecAmount())));
        }
        // For example, electricity "12.5", hot water "" and cold water "30" give 12.5 + 0 + 30 =
        // 42.5, which is formatted and suffixed with 元.
        float totalAmount = 0;
        totalAmount = (TextUtils.isEmpty(bean.getElecAmount()) ? 0 : Float.valueOf(bean.getElecAmount()))
                + (TextUtils.isEmpty(bean.getHotAmount()) ? 0 : Float.valueOf(bean.getHotAmount()))
                + (TextUtils.isEmpty(bean.getColdAmount()) ? 0 : Float.valueOf(bean.getColdAmount()));

        viewHolder.binding.tvTotalAmount.setText(MoneyUtil.format(totalAmount) + "元");
        return view;
    }

    /**
     * Holds the data binding for one row. It is created once per inflated view and stored in that
     * view's tag.
     */
    class ViewHolder {
        public WaterBillItemBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
