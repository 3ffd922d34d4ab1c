package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.CommutityNotReadNumResult;

public interface BannerView2 {
    void onNotReadNumResult(CommutityNotReadNumResult result);

    void onError(String error);
}
