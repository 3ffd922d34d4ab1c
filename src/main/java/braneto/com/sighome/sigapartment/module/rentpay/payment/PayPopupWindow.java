/*
 * A bottom popup lets the user pick a payment channel and pays an amount through WeChat or Alipay.
 * The caller sets the amount, and optionally a bill id, before the user taps pay. startPay then
 * builds a request and hands it to a presenter, which answers through onWechatPayResult,
 * onAlipayResult or onPayError. On a server success the popup closes and launches the matching
 * SDK. Alipay runs on a worker thread and reports back through the handler, which broadcasts
 * success or shows a toast. The context is cast to BaseActivity throughout, so the Activity passed
 * in must be one.
 */
package braneto.com.sighome.sigapartment.module.rentpay.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.PayChannelBinding;
import braneto.com.sighome.sigapartment.callback.AlibabaPayView;
import braneto.com.sighome.sigapartment.callback.WechatPayView;
import braneto.com.sighome.sigapartment.entity.SerializableEntity;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.AlibabaPayRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.WechatPayRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AlibabaPayResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.WechatPayResult;
import braneto.com.sighome.sigapartment.module.alipay.PayResult;
import braneto.com.sighome.sigapartment.api.AlibabaPayCallback;
import braneto.com.sighome.sigapartment.api.WechatPayCallback;
import braneto.com.sighome.sigapartment.presenter.impl.AlibabaPayPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.WechatPayPresenter;
import braneto.com.sighome.sigapartment.util.log.EventLogger;

/**
 * 支付选择
 *
 */

public class PayPopupWindow extends PopupWindow implements View.OnClickListener, WechatPayView, AlibabaPayView {
    /**
     * Binds to the same inflated root as the findViewById lookups; it is used only to reach the
     * three row layouts.
     */
    private PayChannelBinding binding;
    private View rootView;

    private ImageButton closeButton;
    private CheckBox wechatCheckBox;
    private CheckBox alipayCheckBox;
    private CheckBox unionpayCheckBox;
    private Button payButton;
    private TextView needPayText;
    private TextView moneyText;
    /**
     * Only checkedListener changes this after construction; startPay reads it when pay is tapped.
     */
    private String payMethod = "zhifubao";
    private String totalAmount;

    private Context context;
    private IWXAPI wxApi;

    private AlibabaPayCallback alipayRequester;
    private WechatPayCallback wechatRequester;

    /**
     * Static, so the constructor's write replaces the value for every instance, and the latest
     * window built decides what all requests send.
     */
    public static String paymentType = "1";
    /**
     * Static and filled from the server response on success, so it can be read without a reference
     * to the popup.
     */
    public static String orderId;
    private String billId;

    public PayPopupWindow(Activity context, String paymentType) {
        super(context);
        this.context = context;
        this.paymentType = paymentType;
        // Inflated with a null parent because the popup, not a view group, hosts it through
        // setContentView below.
        this.rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pay, null);
        binding = DataBindingUtil.bind(rootView);
        closeButton = (ImageButton) rootView.findViewById(R.id.btn_close);
        wechatCheckBox = (CheckBox) rootView.findViewById(R.id.btn_wechat);
        alipayCheckBox = (CheckBox) rootView.findViewById(R.id.btn_zfb);
        unionpayCheckBox = (CheckBox) rootView.findViewById(R.id.btn_yinlian);
        payButton = (Button) rootView.findViewById(R.id.btn_pay);
        needPayText = (TextView) rootView.findViewById(R.id.tv_need_pay);
        moneyText = (TextView) rootView.findViewById(R.id.tv_money);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndRestoreAlpha();
            }
        });
        // Focusable plus outside-touchable with a non-null background lets taps outside the window
        // and the back key dismiss the popup.
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.anim.bottom_up);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setOutsideTouchable(true);

        // Must run after the views above are looked up, or registering listeners would hit null
        // fields.
        bindListeners();

        // Both presenters get this popup as their view, so their replies arrive in the callback
        // methods below.
        alipayRequester = new AlibabaPayPresenter(this);
        wechatRequester = new WechatPayPresenter(this);

    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        payButton.setOnClickListener(this);

        wechatCheckBox.setOnCheckedChangeListener(checkedListener);
        alipayCheckBox.setOnCheckedChangeListener(checkedListener);
        unionpayCheckBox.setOnCheckedChangeListener(checkedListener);

        binding.wechatLayout.setOnClickListener(this);
        binding.alipayLayout.setOnClickListener(this);
        binding.unionPayLayout.setOnClickListener(this);
    }

    /**
     * Dismisses the popup and sets the host window's alpha back to 1.0, fully opaque.
     */
    private void closeAndRestoreAlpha() {
        dismiss();
        WindowManager.LayoutParams lp = ((BaseActivity) context).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((BaseActivity) context).getWindow().setAttributes(lp);
    }

    private void sendPaySuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction("sigapartment_gateban_wechat_pay_action");
        // Setting the package limits delivery of the broadcast to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private boolean isWechatAvailable() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("11");
        // Both checks must pass: WeChat must be installed, and its supported API level must reach
        // the pay-capable level defined by the SDK.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    private void requestWechatPay() {
        WechatPayRequest params = new WechatPayRequest();
        params.setTotal_amount(totalAmount);
        params.setPayment_type(paymentType);
        params.setApart_id(BaseApplication.getInstance().getApartId());
        // A null or empty billId leaves the field unset, so the request then carries only amount,
        // type and apartment.
        if(!TextUtils.isEmpty(billId)){
            params.setBillId(billId);
        }
        wechatRequester.send(params);
    }

    private void requestAlipayPay() {
        AlibabaPayRequest params = new AlibabaPayRequest();
        params.setPay_app_id("YOUR_ALIPAY_APP_ID");
        params.setSeller_id("");
        params.setTotal_amount(totalAmount);
        params.setPayment_type(paymentType);
        if(!TextUtils.isEmpty(billId)){
            params.setBillId(billId);
        }
        params.setApart_id(BaseApplication.getInstance().getApartId());
        alipayRequester.send(params);
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    @Override
    public void onAlipayResult(AlibabaPayResult result) {
        ((BaseActivity) context).dismissLoading();

        // An errcode of "0" marks success; any other code goes to ErrorHandler and no payment
        // starts.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg(), true, context);
        } else {
            //开始支付宝
            orderId = result.getOrder_id();

            // The popup closes before the SDK takes over the screen.
            closeAndRestoreAlpha();

            // Kept in a field because the runnable below reads it from the worker thread.
            orderInfo = result.getOrder_info();
            // payV2 blocks until the user finishes in Alipay, so it runs on a new thread instead
            // of the UI thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask((BaseActivity) context);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The raw result map goes to the handler, which processes it on the looper of
                    // the thread that built this popup.
                    handler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    private final static int SDK_PAY_FLAG = 1;
    String orderInfo;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultString();// 同步返回需要验证的信息
                    SerializableEntity entity = new Gson().fromJson(resultInfo, SerializableEntity.class);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sendPaySuccessBroadcast();
                    } else {
                        ((BaseActivity) context).showToast(context.getString(R.string.str_pay_failed));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onWechatPayResult(WechatPayResult result) {
        ((BaseActivity) context).dismissLoading();

        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg(), true, context);
        } else {
            // 开启微信支付
            orderId = result.getOrder_id();

            closeAndRestoreAlpha();

            wxApi = WXAPIFactory.createWXAPI(context, null);
            //将该app注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            // Each PayReq field is copied from the server's order_info unchanged, since the sign
            // value covers them and WeChat checks it.
            PayReq request = new PayReq();
            request.appId = result.getOrder_info().getAppid();
            request.partnerId = result.getOrder_info().getPartnerid();
            request.prepayId = result.getOrder_info().getPrepayid();
            request.nonceStr = result.getOrder_info().getNoncestr();
            request.timeStamp = result.getOrder_info().getTimestamp();
            request.packageValue = result.getOrder_info().getPackageX();
            request.sign = result.getOrder_info().getSign();
            wxApi.sendReq(request);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on a row only checks its checkbox; checkedListener then clears the others and
        // updates payMethod.
        switch (v.getId()) {
            case R.id.btn_pay:
                // 交易未完成前，防止重复点击，先禁掉
                payButton.setEnabled(false);

                // startPay only sends the request off; the outcome arrives later through the
                // callbacks.
                startPay(payMethod);

                payButton.setEnabled(true);
                break;
            case R.id.lay_wechat:
                wechatCheckBox.setChecked(true);
                break;
            case R.id.lay_zfb:
                alipayCheckBox.setChecked(true);
                break;
            case R.id.lay_yinlian:
                unionpayCheckBox.setChecked(true);
                break;
        }
    }

    /**
     * The format arguments are the apartment name, then the renter name, then the given name,
     * in that order.
     */
    public void showOrderDetail(String plantName){
        // A local that shadows the orderInfo field; only the text view shows it.
        String orderInfo = context.getResources().getString(R.string.str_order_info,
                BaseApplication.getInstance().getApartName(),
                BaseApplication.getInstance().getRenterName(),
                plantName);
        moneyText.setText(orderInfo);
    }

    /**
     * 设置金额
     *
     */
    public void setTotalAmount(String amount) {
        // The stored value is what the pay requests send, so this must be called before pay is
        // tapped, or they carry null.
        totalAmount = amount;
        needPayText.setText(amount);
    }

    /**
     * Keeps the checkboxes mutually exclusive. For example, checking wechatCheckBox clears the
     * other two. Each of those clears re-enters this listener with the box unchecked, which does
     * nothing, and payMethod becomes "weixin". Unchecking the selected box directly leaves
     * payMethod unchanged.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.btn_wechat:
                    if (wechatCheckBox.isChecked()) {
                        EventLogger.log("选择支付方式", "微信");
                        alipayCheckBox.setChecked(false);
                        unionpayCheckBox.setChecked(false);
                        payMethod = "weixin";
                    }
                    break;
                case R.id.btn_zfb:
                    if (alipayCheckBox.isChecked()) {
                        EventLogger.log("选择支付方式", "支付宝");
                        wechatCheckBox.setChecked(false);
                        unionpayCheckBox.setChecked(false);
                        payMethod = "zhifubao";
                    }
                    break;
                case R.id.btn_yinlian:
                    if (unionpayCheckBox.isChecked()) {
                        EventLogger.log("选择支付方式", "银联");
                        alipayCheckBox.setChecked(false);
                        wechatCheckBox.setChecked(false);
                        payMethod = "yinlian";
                    }
                    break;
            }
        }
    };

    @Override
    public void onPayError(String cause) {
        ((BaseActivity) context).dismissLoading();

        ((BaseActivity) context).showToast(cause);
    }

    /**
     * 开始支付
     * 微信支付：如果没安装`weixin`，则直接结束操作
     */
    public void startPay(String payMethod) {
        // Both early returns skip showLoading, so no spinner is left up when no request was sent;
        // for a request, the result callbacks hide it.
        switch (payMethod) {
            case "weixin":
                if (isWechatAvailable()) {
                    requestWechatPay();
                } else {
                    ((BaseActivity) context).showToast("请先安装微信");
                    return;
                }
                break;
            case "zhifubao":
                requestAlipayPay();
                break;
            default:
                ((BaseActivity) context).showToast("请选择支付方式");
                return;
        }

        ((BaseActivity) context).showLoading("", false);
    }
}
