/*
 * Launch screen that gates the app on privacy consent, shows a cached start image with a skip
 * countdown, then moves to TabMainActivity. onCreate finishes at once unless this is the task
 * root, otherwise shows the privacy dialog or, if consent is stored, starts push setup and
 * loadStartPage. loadStartPage displays the base64 image saved by a previous launch, or moves on
 * straight away when there is none or it fails, and also asks the server for a fresh start page
 * sized to the screen. countdownHandler and jumpHandler both end by starting TabMainActivity and
 * finishing, and a tap on the image can detour through WebviewActivity first.
 */
package braneto.com.sighome.sigapartment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import braneto.com.sighome.sigapartment.callback.LoginView;
import braneto.com.sighome.sigapartment.callback.StartPageListener;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.WebviewActivity;
import braneto.com.sighome.sigapartment.api.GetStartPageCallback;
import braneto.com.sighome.sigapartment.presenter.impl.StartPagePresenter;
import braneto.com.sighome.sigapartment.util.BitmapUtils;
import braneto.com.sighome.sigapartment.util.JsonUtils;
import braneto.com.sighome.sigapartment.widget.PrivacyDialog;
import braneto.com.sighome.sigapartment.widget.headlistview.manager.ImageManager;

public class MainActivity extends BaseActivity implements LoginView, StartPageListener {

    private ImageView splashImage;
    private ImageView adImage;
    private TextView skipText;
    private GetStartPageCallback presenter;
    private GetStartPageResult startPage;
    private SharedPreferences prefs;
    private PrivacyDialog privacyDialog;

    private final String defaultValue = "0";

    private String imageUrl;
    private int screenHeight;
    private int screenWidth;

    /**
     * Seconds shown on the skip label. The first tick, one second after the image appears, lowers
     * it to 2, then 1, then 0, each shown as Ns跳过; the fourth tick takes it to -1 and opens
     * TabMainActivity, about four seconds after the image appears.
     */
    private int countdown = 3;

    /**
     * Set when the user taps through to the redirect page; it stops the countdown from
     * rescheduling, and onResume uses it to continue to TabMainActivity on return.
     */
    private boolean isRedirected = false;

    /**
     * The dialog is built once and reused on later calls. Agreeing stores privacy=true with
     * commit, which writes synchronously, so the next launch skips the dialog, then sets up push
     * and loads the start page; declining calls SessionManager exit instead.
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this).build()
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //设置为同意隐私注册
                            prefs.edit().putBoolean("privacy", true).commit();
                            //初始化推送
                            BaseApplication.getInstance().initPush();

                            onPrivacyAccepted();
                        }
                    }).setNegativeButton("暂不使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SessionManager.getInstance().exit();
                        }
                    });
        }

        privacyDialog.show();
    }

    private void onPrivacyAccepted() {
        loadStartPage();
    }

    private void loadStartPage() {
        //首先获取启动页和广告页
        splashImage = (ImageView) findViewById(R.id.image_start);
        adImage = (ImageView) findViewById(R.id.image1);
        skipText = (TextView) findViewById(R.id.tv_jump);
        presenter = new StartPagePresenter(this);
        getStorage().getString("phoneNum", "");
        getStorage().getString("userPwd", "");
        skipText.setVisibility(View.GONE);
        Log.e("test", "开始读取照片");
        // Preferences file startPic holds two keys written by onStartPage: startPic, the reply as
        // JSON, and picContent, the image as base64.
        SharedPreferences sp = getSharedPreferences("startPic", Activity.MODE_PRIVATE);
        if (!sp.getString("startPic", "").equals("")) {

            startPage = (GetStartPageResult) JsonUtils.fromJson(sp.getString("startPic", ""), GetStartPageResult.class);
            // If the stored text does not parse as a start-page result, it is treated as a bare
            // image URL.
            if (startPage == null) {
                startPage = new GetStartPageResult();
                startPage.setUrl(sp.getString("startPic", ""));
            }

            imageUrl = startPage.getUrl();

            String picContent = sp.getString("picContent", null);
            if (!TextUtils.isEmpty(picContent)) {
                Log.e("test", "开始显示");
                Glide.with(this).load(BitmapUtils.base64ToPngBytes(picContent)).listener(new RequestListener<byte[], GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, byte[] model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        Log.e("test", "onException");
                        // A failed decode moves on at once instead of waiting for the countdown;
                        // returning false leaves Glide's own failure handling in place.
                        jumpHandler.sendEmptyMessage(0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, byte[] model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        Log.e("test", "onResourceReady");
                        return false;
                    }
                }).centerCrop().into(new GlideDrawableImageViewTarget(splashImage){
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        //开始计时
                        Log.e("test", "启动定时");
                        // The countdown starts only once the image is actually in the view, so a
                        // slow load delays the skip label rather than shortening the display time.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    }
                });
                // The image is made clickable only when the cached reply has a redirect URL.
                if (!TextUtils.isEmpty(startPage.getRedirect_url())) {
                splashImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, WebviewActivity.class);
                        intent.putExtra("url", startPage.getRedirect_url());
                        intent.putExtra("fromMain", true);
                        startActivity(intent);
                        isRedirected = true;
                        // Both queues are cleared so neither handler starts TabMainActivity while
                        // the web page is open.
                        jumpHandler.removeMessages(0);
                        countdownHandler.removeMessages(0);
                    }
                });
                }
            } else {
                jumpHandler.sendEmptyMessage(0);
            }
        } else {
            // The jump is only queued here; the message is handled after loadStartPage returns, so
            // the start-page request and skip listener below still run on this path too.
            jumpHandler.sendEmptyMessage(0);
        }

        //获取屏幕的大小
        requestStartPage();

        // The label stays hidden until the first countdown tick, so this tap handler only takes
        // effect once it is visible.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpHandler.sendEmptyMessage(0);
            }
        });
    }

    private void requestStartPage() {
        // Uses the default display's size in pixels, which the request carries as decimal strings.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        GetStartPageRequest request = new GetStartPageRequest();
        request.setScreen_width(String.valueOf(screenWidth));
        request.setScreen_height(String.valueOf(screenHeight));
        presenter.send(request);
    }

    @Override
    public void onLoginResult(LoginResult result) {

    }

    @Override
    public void onLoginError(String result) {

    }

    @Override
    public void onStartPage(GetStartPageResult result) {
        // A reply with an image URL is shown in adImage now and cached for the next launch; a
        // reply without one clears both cached keys so the next launch takes the no-image path.
        if (!TextUtils.isEmpty(result.getUrl())) {
            //加载图片并显示
            ImageManager.getInstance().loadUrlImage(result.getUrl(), adImage, false);
            // The image itself is cached as base64 under picContent, which the next launch shows.
            Glide.with(getApplicationContext()).load(result.getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    getSharedPreferences("startPic", Activity.MODE_PRIVATE).edit().putString("picContent", BitmapUtils.bitmapToBase64(bitmap)).commit();
                }
            });
            //保存数据
            SharedPreferences sp = getSharedPreferences("startPic", Activity.MODE_PRIVATE);
            try {
                // If serialising fails the exception is ignored and the earlier cached reply
                // stays.
                sp.edit().putString("startPic", JsonUtils.toJson(result)).commit();
            } catch (Exception e) {

            }
        } else {
            SharedPreferences sp = getSharedPreferences("startPic", Activity.MODE_PRIVATE);
            // Each key is written in its own committed edit; the empty strings send loadStartPage
            // down its no-image paths.
            sp.edit().putString("startPic", "").commit();
            sp.edit().putString("picContent", "").commit();
        }
    }

    /**
     * Each tick lowers countdown and either shows the label and schedules the next tick one second
     * later, unless isRedirected is set, or, once below zero, clears both queues and opens
     * TabMainActivity.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            countdown--;
            if (countdown >= 0) {
                skipText.setVisibility(View.VISIBLE);
                skipText.setText(countdown + "s跳过");
                if (!isRedirected)
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                jumpHandler.removeMessages(0);
                countdownHandler.removeMessages(0);
                startActivity(MainActivity.this, TabMainActivity.class);
                finish();
            }
        }
    };

    /**
     * Any message opens TabMainActivity and finishes; both queues are cleared first so a pending
     * tick or a second jump message cannot start it again.
     */
    private Handler jumpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //跳转
            jumpHandler.removeMessages(0);
            countdownHandler.removeMessages(0);
            startActivity(MainActivity.this, TabMainActivity.class);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and fullscreen flags are set before super.onCreate and before any content
        // view, since requestWindowFeature must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task it finishes without showing anything.
        if (!isTaskRoot()) {
            finish();

            return;
        }

        setContentView(R.layout.activity_main);

        // Mode 0 is MODE_PRIVATE; the consent flag lives in its own preferences file, also named
        // privacy.
        prefs = getSharedPreferences("privacy", 0);
        if (!prefs.getBoolean("privacy", false)) {
            showPrivacyDialog();
        } else {
            BaseApplication.getInstance().initPush();
            loadStartPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending messages so neither handler opens TabMainActivity after this activity is
        // gone.
        jumpHandler.removeMessages(0);
        countdownHandler.removeMessages(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // True only after returning from the redirect page, which then continues to
        // TabMainActivity at once; on a normal launch nothing happens here.
        if (isRedirected) {
            jumpHandler.sendEmptyMessage(0);
        }
    }
}
