/*
 * Shares a Bluetooth key for the device passed under "extra_gateban" with one person for a chosen
 * time window. The start and end text fields start as now and now plus 24 hours in "yyyy-MM-dd
 * HH:mm", and they act as the source of truth: the picker callback and the share button both parse
 * them back into epoch seconds. The picker keeps the window to at most 31 days, counted from the
 * current time or from the start, whichever is later. The name and phone are typed in or filled
 * from the contact picker, which runs after the READ_CONTACTS runtime permission. The share button
 * validates the fields, submitShare sends the request, and the answer comes back through
 * onShareResult or onShareError; a success shows a HUD that closes the activity when it is
 * dismissed.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.ContactShareBindingBase;
import braneto.com.sighome.sigapartment.presenter.impl.ShareBluetoothKeyPresenter;
import braneto.com.sighome.sigapartment.api.AdminShareBluetoothKeyCallback;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.sigapartment.util.PermissionHelper;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.ShareBluetoothKeyView;
import braneto.com.sighome.sigapartment.widget.datetimepicker.TimePickerView;
import braneto.com.sighome.sigapartment.widget.HudManager;

/**
 * 分享访客 Activity
 */
public class ShareVisitorActivity extends BaseActivity implements View.OnClickListener, ShareBluetoothKeyView
{
    private ContactShareBindingBase binding;
    private DevicesListResult.ApartmentsBean.DevicesBean device;
    /**
     * Read by the one picker listener, which is created only once, so each showDatePicker call
     * sets this flag to tell that listener which field it is editing.
     */
    private boolean selectingStart = false;//true 开始  false 结束
    /**
     * Has minute precision and uses the device's default locale and time zone, so every timestamp
     * parsed from the fields is a whole minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TimePickerView timePicker;
    private AdminShareBluetoothKeyCallback presenter;
    private InputMethodManager imm;
    private String phone;
    private String name;
    /**
     * Epoch seconds, recomputed from the text fields before each use.
     */
    private long startTimestamp;
    private long endTimestamp;
    /**
     * Epoch seconds, taken once when the activity object is created and used as "now" by every
     * later check.
     */
    long nowTimestamp = new Date().getTime() / 1000;
    private void showDatePicker(boolean isStart)
    {
        selectingStart = isStart;
        // The picker and its listener are built on the first call and reused on every later call.
        if(timePicker == null)
        {
            timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
            timePicker.setCyclic(false);
            timePicker.setDate(new Date());
            timePicker.setCancelable(true);
            timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener()
            {
                @Override
                public void onTimeSelect(Date date)
                {
                    try
                    {
                        if(selectingStart)
                        {
                            // Formatting and then parsing drops the seconds from the picked date,
                            // and the other bound of the window is read back from its text field.
                            startTimestamp = dateFormat.parse(dateFormat.format(date.getTime())).getTime()/1000;
                            endTimestamp = dateFormat.parse(binding.endTimeText.getText().toString()).getTime()/1000;
                        }
                        else
                        {
                            startTimestamp = dateFormat.parse(binding.startTimeText.getText().toString()).getTime()/1000;
                            endTimestamp = dateFormat.parse(dateFormat.format(date.getTime())).getTime()/1000;
                        }
                        // Only the end is ever clamped. Example: with a start two days from now
                        // and an end forty days from now, the end becomes start plus 2678400
                        // seconds (31 days), the end field is rewritten and a toast is shown. A
                        // start in the past measures the 31 days from nowTimestamp instead.
                        if(startTimestamp < nowTimestamp)
                        {//开始时间小于现在
                            if(nowTimestamp + 2678400<endTimestamp)
                            {//结束时间不能晚于触发时间31天
                                endTimestamp = nowTimestamp + 2678400;
                                binding.endTimeText.setText(dateFormat.format(new Date(endTimestamp*1000)));
                                showToast("钥匙有效时间最长为31天");
                            }
                        }
                        else
                        {//开始时间晚于现在
                            if(startTimestamp + 2678400<endTimestamp)
                            {//结束时间不能晚于开始时间31天
                                endTimestamp = startTimestamp + 2678400;
                                binding.endTimeText.setText(dateFormat.format(new Date(endTimestamp*1000)));
                                showToast("钥匙有效时间最长为31天");
                            }
                        }
                        // Writes the field the user picked; when the end was clamped while picking
                        // the end, this writes the same clamped value a second time.
                        if(selectingStart)
                        {//显示选中的时间
                            binding.startTimeText.setText(dateFormat.format(new Date(startTimestamp*1000)));
                        }
                        else
                        {
                            binding.endTimeText.setText(dateFormat.format(new Date(endTimestamp*1000)));
                        }
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }

                }
            });
        }
        try
        {
            // Opens the picker on the field's current value, and falls back to the current time if
            // that text does not parse.
            if(selectingStart)
            {//初始显示当前选中的时间
                timePicker.setDate(dateFormat.parse(binding.startTimeText.getText().toString()));
            }
            else
            {
                timePicker.setDate(dateFormat.parse(binding.endTimeText.getText().toString()));
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            timePicker.setDate(new Date());
        }
        timePicker.setTitle(getResources().getString(selectingStart?R.string.str_starttime_title:R.string.str_endtime_title));
        // Hides the soft keyboard before the picker appears; this relies on some view having
        // focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        timePicker.show();

    }

    private void setupListeners()
    {
        //返回键
        binding.toolbar.toolbarView.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        // Both time fields share the activity's onClick, which picks start or end by view id.
        binding.startTimeText.setOnClickListener(this);
        binding.endTimeText.setOnClickListener(this);
        //选择通信录
        binding.contactsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //检查联系人权限
                requestContactPermission();
            }
        });
        //提交分享
        binding.shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Re-reads the window from the displayed text, so the values sent are exactly
                    // what the user sees.
                    startTimestamp = dateFormat.parse(binding.startTimeText.getText().toString()).getTime()/1000;
                    endTimestamp = dateFormat.parse(binding.endTimeText.getText().toString()).getTime()/1000;
                    phone = binding.phoneEdit.getText().toString().trim();
                    name = binding.usernameEdit.getText().toString().trim();

                    phone = binding.phoneEdit.getText().toString().trim();
                    name = binding.usernameEdit.getText().toString().trim();
                    // The checks run in this order: phone format, non-empty name, start before
                    // end, end after nowTimestamp, not the user's own phone. The first failure
                    // shows a toast and returns; for example, a start and end both at 10:00 fail
                    // the start>=end check.
                    if(!MoneyUtil.isPhoneNumber(phone))
                    {
                        showToast(getString(R.string.str_user_name_valid));
                        return;
                    }
                    else if(TextUtils.isEmpty(name))
                    {
                        showToast(getString(R.string.str_username_hint));
                        return;
                    }
                    else if(startTimestamp>=endTimestamp)
                    {
                        showToast(getString(R.string.str_time_error));
                        return;
                    }
                    else if(endTimestamp<=nowTimestamp)
                    {
                        showToast(getString(R.string.str_time_now_error));
                        return;
                    }
                    else if(BaseApplication.getInstance().getPhone().equals(phone))
                    {
                        showToast("无法给自己分享蓝牙钥匙");
                        return;
                    }
                    else
                    {
                        submitShare();
                    }
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one request for a single person and the current window, and sends it only after
     * showLoading; both presenter callbacks dismiss that indicator.
     */
    private void submitShare()
    {
        showLoading("", true);

        AdminShareBluetoothKeyRequest request = new AdminShareBluetoothKeyRequest();
        request.setDeviceid(device.getDeviceid());
        // BaseApplication.keyListMap is keyed by the upper-cased device id, and an entry for this
        // device must exist before sharing.
        request.setBle_key_id(BaseApplication.keyListMap.get(device.getDeviceid().toUpperCase()).getKeys().getBle_key_id());

        AdminShareBluetoothKeyRequest.SettingBean settingBean = new AdminShareBluetoothKeyRequest.SettingBean();

        AdminShareBluetoothKeyRequest.SettingBean.ValidTimeBean validTimeBean = new AdminShareBluetoothKeyRequest.SettingBean.ValidTimeBean();
        // The window is sent as decimal strings of epoch seconds.
        validTimeBean.setBegin_time(startTimestamp+"");
        validTimeBean.setEnd_time(endTimestamp+"");
        settingBean.setValid_time(validTimeBean);

        List<AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean> sharedPersonsBeanList = new ArrayList<>();
        AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean sharedPersonsBean = new AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean();
        sharedPersonsBean.setName(name);
        sharedPersonsBean.setPhone(phone);
        sharedPersonsBeanList.add(sharedPersonsBean);
        settingBean.setShared_persons(sharedPersonsBeanList);

        request.setSetting(settingBean);

        presenter.send(request);

    }

    /**
     * Uses request code 0, but onActivityResult does not check the request code.
     */
    private void pickContact()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    private void requestContactPermission()
    {
        // Runtime permission checks apply only from API 23 upward; earlier versions go straight to
        // the picker.
        if(Build.VERSION.SDK_INT >= 23)
        {
            // 判断有无联系人权限
            int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if(checkPermission != PackageManager.PERMISSION_GRANTED)
            {
                // Asks for both read and write contacts under request code 1, and the picker opens
                // only after onRequestPermissionsResult sees both granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 1);
            }
            else
            {
                pickContact();
            }
        }
        else
        {
            pickContact();
        }
    }
    private void onShareSuccess()
    {
        dismissLoading();
        HudManager.getInstance().showSuccess(ShareVisitorActivity.this, getString(R.string.str_show_success));
        HudManager.getInstance().setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                finish();
            }
        });
    }
    @Override
    public void onShareResult(ShareBlueKeyResult basicResult)
    {
        dismissLoading();
        // Errcode "0" means success. Otherwise the code and message come from the first
        // failed_list entry when its code is non-zero, and from the top-level result when it is
        // not; a null message falls back to the generic error string. The non-success path reads
        // failed_list.get(0), so such a response must carry at least one entry.
        if(basicResult.getErrcode().equals("0"))
        {
            onShareSuccess();
        }
        else
        {
            String errcode = "";
            String errmsg = "";
            if(!basicResult.getFailed_list().get(0).getErrcode().equals("0"))
            {
                errcode = basicResult.getFailed_list().get(0).getErrcode();
                if(basicResult.getFailed_list().get(0).getErrmsg() != null)
                {
                    errmsg = basicResult.getFailed_list().get(0).getErrmsg() ;
                }
                else
                {
                    errmsg =  getString(R.string.str_normal_error);
                }
            }
            else
            {
                errcode = basicResult.getErrcode();
                if(basicResult.getErrmsg() != null)
                {
                    errmsg = basicResult.getErrmsg() ;
                }
                else
                {
                    errmsg =  getString(R.string.str_normal_error);
                }
            }
            ErrorHandler.handleError(errcode, errmsg, true, this);
        }
    }

    @Override
    public void onShareError(String error)
    {
        dismissLoading();
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and changes nothing.
        if(resultCode == RESULT_OK)
        {
            ContentResolver reContentResolverol = getContentResolver();
            //取得联系人名字
            Uri contactData = data.getData();
            // managedQuery leaves this cursor's lifecycle to the activity, and the first row is
            // the picked contact.
            android.database.Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Looks up the phone rows by the contact's id. Each row overwrites both fields, so the
            // last number wins, and a contact with no numbers leaves both fields untouched.
            android.database.Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + ContactId, null, null);
            while(phone.moveToNext())
            {
                String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                binding.usernameEdit.setText(name);
                binding.phoneEdit.setText(phoneNumber);
            }
            phone.close();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.tv_starttime:
                showDatePicker(true);
                break;
            case R.id.tv_endtime:
                showDatePicker(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_gatebanekey);
        Intent intent = getIntent();
        device = (DevicesListResult.ApartmentsBean.DevicesBean)intent.getSerializableExtra("extra_gateban");
        binding.toolbar.toolbarView.setTitle("");
        binding.toolbar.titleText.setText("分享钥匙");
        setSupportActionBar(binding.toolbar.toolbarView);
        StatusBarHelper.apply(this);
        presenter = new ShareBluetoothKeyPresenter(ShareVisitorActivity.this);

        binding.startTimeText.setText(dateFormat.format(new Date()));
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, so the default end is exactly one day after the
        // start.
        binding.endTimeText.setText(dateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000)));
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        setupListeners();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        presenter.execute();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 1. The first denied permission opens PermissionHelper's dialog
        // and stops, so a denial of either contacts permission blocks the picker; only when all
        // are granted does the contact picker open.
        if(requestCode == 1 && permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0)
        {
            for(int i = 0; i < permissions.length; i++)
            {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    PermissionHelper.showPermissionDialog(permissions[i], this);
                    return;
                }
            }
            pickContact();
        }
    }
}
