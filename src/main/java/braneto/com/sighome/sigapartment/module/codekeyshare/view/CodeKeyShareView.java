/*
 * Callbacks a presenter uses to report a code-key check result or an error message.
 */
package braneto.com.sighome.sigapartment.module.codekeyshare.view;

import braneto.com.sighome.sigapartment.http.model.entity.result.CheckCodeKeyResult;

public interface CodeKeyShareView {
    void onCheckCodeKeySuccess(CheckCodeKeyResult result);

    void onError(String onErrorStr);
}
