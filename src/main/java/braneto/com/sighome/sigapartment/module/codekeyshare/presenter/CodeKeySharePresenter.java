/*
 * Contract for a presenter that checks a code key and can release its view.
 */
package braneto.com.sighome.sigapartment.module.codekeyshare.presenter;

import braneto.com.sighome.sigapartment.http.model.entity.request.CheckCodeKeyRequest;

public interface CodeKeySharePresenter {
    void detachView();

    void checkCodeKey(CheckCodeKeyRequest request);
}
