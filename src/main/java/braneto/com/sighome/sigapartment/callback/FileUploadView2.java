package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface FileUploadView2 {
    void onSubmitResult(SimpleResult result);

    void onError2(String error);
}
