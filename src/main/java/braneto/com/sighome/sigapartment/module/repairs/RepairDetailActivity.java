/*
 * Displays one repair request using only string extras from the launching Intent. The keys are
 * title, time, status, content and detailtime. onCreate sets up the layout and toolbar and then
 * calls bindDetails once. bindDetails fills the text fields, turns the item type code into a
 * label, and uses the status code to highlight one of four progress segments. The screen reflects
 * the Intent as it was at creation; nothing reloads it later.
 */
package braneto.com.sighome.sigapartment.module.repairs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.RepairDetailBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;

public class RepairDetailActivity extends BaseActivity {

    private RepairDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the generated binding. Every binding field used below
        // depends on this call running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repair_detail);
        // The toolbar's own title is blanked so that only the custom title view in the toolbar
        // layout shows text.
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText("报修详情");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        // The navigation icon closes the screen and returns to whichever activity started it.
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bindDetails();
    }

    private void bindDetails() {
        // These keys must match the ones RepairListActivity puts into the Intent. A missing extra
        // comes back as null.
        String title = getIntent().getStringExtra("title");
        String createTime = getIntent().getStringExtra("time");
        String itemsStatus = getIntent().getStringExtra("status");
        String content = getIntent().getStringExtra("content");
        String orderTime = getIntent().getStringExtra("detailtime");
        binding.tvRepairTime.setText(createTime);
        binding.tvRepairText.setText(content);
        // An empty or missing detailtime shows the placeholder "无" instead of a blank field.
        if(!TextUtils.isEmpty(orderTime)) {
            binding.tvRepairTimeDetail.setText(orderTime);
        } else {
            binding.tvRepairTimeDetail.setText("无");
        }

        // "title" carries the repair item type code
        switch (title) {
            // Codes from "1" to "10" each set one label. Any other value matches no case and
            // leaves tvRepairKind as the layout defines it. A null title throws
            // NullPointerException, because a switch on a String calls hashCode on it.
            case "1" :
                binding.tvRepairKind.setText("床报修");
                break;
            case "2" :
                binding.tvRepairKind.setText("桌子报修");
                break;
            case "3" :
                binding.tvRepairKind.setText("椅子报修");
                break;
            case "4" :
                binding.tvRepairKind.setText("门报修");
                break;
            case "5" :
                binding.tvRepairKind.setText("门锁报修");
                break;
            case "6" :
                binding.tvRepairKind.setText("空调报修");
                break;
            case "7" :
                binding.tvRepairKind.setText("电视报修");
                break;
            case "8" :
                binding.tvRepairKind.setText("网络报修");
                break;
            case "9" :
                binding.tvRepairKind.setText("窗户报修");
                break;
            case "10" :
                binding.tvRepairKind.setText("其他报修");
                break;
        }

        // Status "0" to "3" selects which of the four segments (submit, repair, comment, complete)
        // gets the blue background and white text. The other three segments stay grey. For
        // example, "2" highlights layoutComment. The left, middle and right drawables keep the
        // strip's shape, so only the colour variant changes between cases. Values outside 0 to 3
        // leave the layout's defaults, and a null status throws NullPointerException.
        switch (itemsStatus) {
            case "0" :
                binding.layoutSubmit.setBackground(getResources().getDrawable(R.mipmap.bg_repair_left_blue));
                binding.layoutRepair.setBackground(getResources().getDrawable(R.mipmap.bg_repair_middle_grey));
                binding.layoutComment.setBackground(getResources().getDrawable(R.mipmap.bg_repair_middle_grey));
                binding.layoutComplete.setBackground(getResources().getDrawable(R.mipmap.bg_repair_right_grey));
                binding.tvSubmit.setTextColor(getResources().getColor(R.color.white));
                binding.tvRepair.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvComment.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvComplete.setTextColor(getResources().getColor(R.color.color_text_grey));
                break;
            case "1" :
                binding.layoutSubmit.setBackground(getResources().getDrawable(R.mipmap.bg_repair_left_grey));
                binding.layoutRepair.setBackground(getResources().getDrawable(R.mipmap.bg_repair_middle_blue));
                binding.layoutComment.setBackground(getResources().getDrawable(R.mipmap.bg_repair_middle_grey));
                binding.layoutComplete.setBackground(getResources().getDrawable(R.mipmap.bg_repair_right_grey));
                binding.tvSubmit.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvRepair.setTextColor(getResources().getColor(R.color.white));
                binding.tvComment.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvComplete.setTextColor(getResources().getColor(R.color.color_text_grey));
                break;
            case "2" :
                binding.layoutSubmit.setBackground(getResources().getDrawable(R.mipmap.bg_repair_left_grey));
                binding.layoutRepair.setBackground(getResources().getDrawable(R.mipmap.bg_repair_middle_grey));
                binding.layoutComment.setBackground(getResources().getDrawable(R.mipmap.bg_repair_middle_blue));
                binding.layoutComplete.setBackground(getResources().getDrawable(R.mipmap.bg_repair_right_grey));
                binding.tvSubmit.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvRepair.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvComment.setTextColor(getResources().getColor(R.color.white));
                binding.tvComplete.setTextColor(getResources().getColor(R.color.color_text_grey));
                break;
            case "3" :
                binding.layoutSubmit.setBackground(getResources().getDrawable(R.mipmap.bg_repair_left_grey));
                binding.layoutRepair.setBackground(getResources().getDrawable(R.mipmap.bg_repair_middle_grey));
                binding.layoutComment.setBackground(getResources().getDrawable(R.mipmap.bg_repair_middle_grey));
                binding.layoutComplete.setBackground(getResources().getDrawable(R.mipmap.bg_repair_right_blue));
                binding.tvSubmit.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvRepair.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvComment.setTextColor(getResources().getColor(R.color.color_text_grey));
                binding.tvComplete.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
