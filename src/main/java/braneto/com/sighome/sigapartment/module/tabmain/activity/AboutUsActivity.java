/*
 * Shows an "about" screen with the app version and five tappable rows, all routed through onClick.
 * The website row opens a VIEW intent, the QQ row copies a string resource to the clipboard and
 * shows a toast, and the phone row opens a confirm dialog whose positive button places a call. The
 * privacy and agreement rows open PrivacyPolicyActivity with a "url" extra. onCreate must inflate
 * the binding before initViews runs, because initViews reads the bound views.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AboutUsBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.util.ActivityUtils;
import braneto.com.sighome.sigapartment.util.VersionUtil;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate by DataBindingUtil; every other method reads views through it, so none
     * may run before onCreate.
     */
    private AboutUsBinding binding;
    /**
     * Created lazily on the first phone tap and reused afterwards; its own button listeners
     * dismiss it through this field.
     */
    private CommonDialog callDialog;


    /**
     * Trims leading and trailing whitespace before storing, so " 12345 " is stored as "12345";
     * pcontent must be non-null because trim is called on it.
     */
    public static void copyToClipboard(String pcontent, Context pcontext) {
        ClipboardManager clip = (ClipboardManager) pcontext.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(pcontent.trim());
    }



    private void showCallDialog() {
        if (callDialog == null) {
            // The message joins the confirm prompt and the contact number with no separator; both
            // buttons dismiss the dialog, but only the positive one dials.
            callDialog = new CommonDialog(this).builder().setMessage(getResources().getString(R.string.str_sure_call) + getResources().getString(R.string.str_contact_way))
                    .setCancelable(true).setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                            // The dialog is already gone when callHotline runs, so if callHotline
                            // stops to ask for permissions, the user has to tap the phone row
                            // again.
                            callHotline();
                        }
                    });
        }
        callDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * On API 23 and above all three permissions must be granted; if any is missing, all three are
     * requested with request code 0 and the method returns without dialing.
     */
    private void callHotline() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS},
                        0);
                return;
            }
            intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + getResources().getString(R.string.str_contact_way)));
        } else {
            // Below API 23 permissions are granted at install time, so this branch builds the same
            // ACTION_CALL intent with no runtime check.
            intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + getResources().getString(R.string.str_contact_way)));
        }
        // Both branches end here with the "tel:" URI intent, launched through the ActivityUtils
        // transition helper rather than a plain startActivity.
        ActivityUtils.startActivityWithTransition(this, intent);
    }


    protected void initViews() {
        // Builds the fixed label, then "V", then the version name, so version name 1.2.0 ends the
        // text with "V1.2.0".
        binding.tvAppVersion.setText("当前APP版本" + "V" + VersionUtil.getVersionName(this));
        binding.tvTel.setOnClickListener(this);
        binding.tvNet.setOnClickListener(this);
        binding.tvQq.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases that navigate break to the shared startActivity below; the QQ and phone cases
        // return early. The default returns, so intent is definitely assigned whenever
        // startActivity is reached.
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_net:
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.apartment-service.example/");
                intent.setData(content_url);
                break;
            case R.id.tv_qq:
                //复制到剪切板
                copyToClipboard(getResources().getString(R.string.str_qq), this);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                return;
            case R.id.tv_tel:
                showCallDialog();
                return;
            case R.id.tv_privacy:
                // Privacy and agreement open the same activity and differ only in the "url" extra
                // it receives.
                intent = new Intent(this, PrivacyPolicyActivity.class);
                intent.putExtra("url", getResources().getString(R.string.str_url_provicy));
                break;
            case R.id.tv_agreement:
                intent = new Intent(this, PrivacyPolicyActivity.class);
                intent.putExtra("url", getResources().getString(R.string.str_url_agreement));
                break;
            default:
                return;
        }
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating via data binding has to come first, since every later line reaches the toolbar
        // through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        // Clears the system title so only the custom title TextView shows text.
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(getResources().getString(R.string.str_about_us));
        setSupportActionBar(binding.toolbar.toolbar);
        // Applied after setSupportActionBar, once the toolbar is in place.
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }
}
