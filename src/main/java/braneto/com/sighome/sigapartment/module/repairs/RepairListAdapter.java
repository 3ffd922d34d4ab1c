/*
 * Fills list rows with repair records: each row shows the creation date, a label and icon picked
 * by the item type code, and a status text styled by the status code. A row whose status is "2"
 * gets a clickable status view that opens CommentActivity with the repair ID and the current
 * renter ID. RepairViewHolder is stored in the row's tag. It keeps the binding and the status
 * view's original background so that a reused row can be reset before it is styled again. The
 * adapter reads the caller's list directly, so getCount, getItem and getView always follow that
 * list's contents.
 */
package braneto.com.sighome.sigapartment.module.repairs;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemRepairListBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.RepairListResult;
import braneto.com.sighome.sigapartment.util.DateUtils;

public class RepairListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list assigned here is always replaced by the list passed to the constructor.
     */
    private List<RepairListResult.DataBean> items = new ArrayList<>();

    public RepairListAdapter(Context context, List<RepairListResult.DataBean> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Created once per inflated row and reused through the view tag. It captures the status
     * background from the freshly inflated layout, before any status styling has changed it.
     */
    class RepairViewHolder {
        public ItemRepairListBinding binding;
        public Drawable defaultStatusBackground;

        public RepairViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
            // This is the layout's own background, used to undo the blue button background that
            // status "2" sets on a reused row.
            defaultStatusBackground = binding.tvStatus.getBackground();
        }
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
        // The ID is just the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepairViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, so layout attributes on the root of
            // item_repair_list are not applied as layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repair_list, null);
            holder = new RepairViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RepairViewHolder) convertView.getTag();
        }
        RepairListResult.DataBean item = items.get(position);
        // Keeps only the first ten characters of the creation time before reformatting it. A null
        // value, or one shorter than ten characters, throws here.
        holder.binding.tvCreateTime.setText(DateUtils.reformatDate(item.getCreateTime().substring(0, 10)));
        // Codes "1" to "9" each get their own label and icon. Any other value, including an empty
        // string, falls through to the "other" entry. A null type throws on equals.
        if (item.getItemsType().equals("1")) {
            holder.binding.tvRepairType.setText("床报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_bed));
        }else if (item.getItemsType().equals("2")) {
            holder.binding.tvRepairType.setText("桌子报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_desk));
        }else if (item.getItemsType().equals("3")) {
            holder.binding.tvRepairType.setText("椅子报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_chair));
        }else if (item.getItemsType().equals("4")) {
            holder.binding.tvRepairType.setText("门报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_gate_door));
        }else if (item.getItemsType().equals("5")) {
            holder.binding.tvRepairType.setText("门锁报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_lock));
        }else if (item.getItemsType().equals("6")) {
            holder.binding.tvRepairType.setText("空调报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_aircon));
        }else if (item.getItemsType().equals("7")) {
            holder.binding.tvRepairType.setText("电视报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_tv));
        }else if (item.getItemsType().equals("8")) {
            holder.binding.tvRepairType.setText("网络报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_net));
        }else if (item.getItemsType().equals("9")) {
            holder.binding.tvRepairType.setText("窗户报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_window));
        }else {
            holder.binding.tvRepairType.setText("其他报修");
            holder.binding.ivRepairType.setImageDrawable(context.getResources().getDrawable(R.mipmap.image_other));
        }
        // Resets the background first, because a reused row may still carry the blue background
        // from a status "2" item.
        holder.binding.tvStatus.setBackground(holder.defaultStatusBackground);
        // A null status throws here. Values other than "0" to "3" set neither text nor color, so
        // the view keeps what it last had.
        switch (item.getStatus()) {
            case "0":
                holder.binding.tvStatus.setText("已提交");
                holder.binding.tvStatus.setTextColor(context.getResources().getColor(R.color.text_normal));
                break;
            case "1":
                holder.binding.tvStatus.setText("维修中");
                holder.binding.tvStatus.setTextColor(context.getResources().getColor(R.color.text_normal));
                break;
            case "2":
                holder.binding.tvStatus.setText("评价");
                holder.binding.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_repair_button_blue));
                holder.binding.tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "3":
                holder.binding.tvStatus.setText("完成");
                holder.binding.tvStatus.setTextColor(context.getResources().getColor(R.color.text_normal));
                break;
        }
        // A new listener is set on every bind, replacing the previous row's one, so only status
        // "2" rows react to a tap.
        holder.binding.tvStatus.setOnClickListener(new CommentClickListener(item.getStatus().equals("2"), position));
        return convertView;
    }

    /**
     * Holds the comment decision made at bind time and the row position. The item itself is looked
     * up only when the view is clicked.
     */
    public class CommentClickListener implements View.OnClickListener {
        private boolean canComment;
        private int position;
        public CommentClickListener(boolean canComment, int position) {
            this.canComment = canComment;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (canComment) {
                Intent intent = new Intent(context, CommentActivity.class);
                // Reads the item at click time by position, so it reflects the list as it is at
                // that moment, not as it was at bind time.
                intent.putExtra("repairId", items.get(position).getRepairID());
                intent.putExtra("renterId", BaseApplication.getInstance().getRenterId());
                context.startActivity(intent);
            }
        }
    }


}
