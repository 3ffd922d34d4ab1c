package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

/**
 * data: the number of unread community events.
 */
public class CommutityNotReadNumResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }
}
