/*
 * Sends each emitted response through one errcode check before the subclass sees it: errcode "200"
 * triggers the current BaseActivity's onServerError and a message showing errmsg, unless the
 * reply's cmdid is "5362"; anything else, including a null or empty errcode, goes to onSuccess.
 * Subclasses still supply onError and onCompleted.
 */
package braneto.com.sighome.sigapartment.http.api;

import android.text.TextUtils;

import rx.Subscriber;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

/**
 * 统一处理响应结果
 */
public abstract class BaseResultSubscriber<T> extends Subscriber<T> {
    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        // The cast means T must be a BaseResult subtype, or onNext throws ClassCastException.
        BaseResult baseResult = (BaseResult) t;
        String errcode = baseResult.getErrcode();
        if (!TextUtils.isEmpty(errcode)) {
            // 上传开门记录(5362)的响应不做错误码200的处理
            if (errcode.equals("200")
                    && (baseResult.getCmdid() == null || !baseResult.getCmdid().equals("5362"))) {
                ((BaseActivity) SessionManager.getInstance().getCurrentActivity()).onServerError();
                SessionManager.getInstance().showMessage(false, baseResult.getErrmsg());
            } else {
                onSuccess(t);
            }
        } else {
            onSuccess(t);
        }
    }
}
