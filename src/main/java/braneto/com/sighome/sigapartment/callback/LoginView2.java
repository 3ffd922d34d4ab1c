package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractDetailResult;

public interface LoginView2 {
    void onContractLoaded(QueryContractDetailResult result);

    void onError(String error);
}
