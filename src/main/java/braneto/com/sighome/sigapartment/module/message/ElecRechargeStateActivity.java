/*
 * Shows one message in detail, using Intent extras read once in onCreate. The title goes in the
 * toolbar, the content becomes the body text, and a recovery sentence is added when the alarm is
 * marked recovered. The action button depends on "type": "rentpay" opens PayHouseActivity,
 * "waterpay" and "waterrecharge" open WaterRechargeActivity with a pay or recharge label, and
 * "normal" hides the button. Any other type leaves the button as the layout defines it.
 */
package braneto.com.sighome.sigapartment.module.message;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.text.ParseException;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.ElecStateLayoutBinding;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.module.rentpay.activity.PayHouseActivity;
import braneto.com.sighome.sigapartment.module.waterpay.activity.WaterRechargeActivity;

public class ElecRechargeStateActivity extends BaseActivity {

    private String title;
    private String isRecover;
    private String recoverTime;
    private String recoverDate;
    private ElecStateLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_elec_recharge);

        // isRecover and recoverTime come from AlarmAdapter's extras; other callers may leave them
        // null.
        isRecover = getIntent().getStringExtra("isRecover");
        recoverTime = getIntent().getStringExtra("recoverTime");
        title = getIntent().getStringExtra("title");
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.titleText.setText(getIntent().getStringExtra("title"));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The recovery line appears only when isRecover is "1" and a recovery time is present;
        // otherwise it is hidden.
        if (!TextUtils.isEmpty(isRecover)&&isRecover.equals("1")&&!TextUtils.isEmpty(recoverTime)){

            try {
                // recoverTime is parsed to Unix seconds and formatted again for display; on
                // ParseException only the stack trace is printed.
                recoverDate = DateUtils.formatUnixSeconds(String.valueOf(DateUtils.parseDateTimeToSeconds(recoverTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            binding.recoverText.setText("该设备"+title+"于"+recoverDate+"已修复");
            binding.recoverText.setVisibility(View.VISIBLE);
        }else{

            binding.recoverText.setVisibility(View.GONE);
        }

        // The two full-width spaces indent the first line of the body text.
        binding.stateText.setText("　　"+getIntent().getStringExtra("content"));
        if (getIntent().getStringExtra("type").equals("rentpay")){

            binding.rechargeText.setText("我要缴费");
            binding.rechargeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ElecRechargeStateActivity.this, PayHouseActivity.class);
                    startActivity(intent);
                }
            });
        }else if (getIntent().getStringExtra("type").equals("waterpay")){

            binding.rechargeText.setText("我要缴费");
            binding.rechargeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ElecRechargeStateActivity.this, WaterRechargeActivity.class);
                    startActivity(intent);
                }
            });
        }else if (getIntent().getStringExtra("type").equals("waterrecharge")){

            binding.rechargeText.setText("我要充值");
            binding.rechargeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ElecRechargeStateActivity.this, WaterRechargeActivity.class);
                    startActivity(intent);
                }
            });
        }else if (getIntent().getStringExtra("type").equals("normal")){

            binding.rechargeText.setVisibility(View.GONE);
        }
    }
}
