/*
 * Adds one String, sendnum, to BaseResult. It is kept as text, so a caller wanting a count must
 * parse it and handle null.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class VerCodeResult extends BaseResult {

    private String sendnum;

    public String getSendnum() {
        return sendnum;
    }

    public void setSendnum(String sendnum) {
        this.sendnum = sendnum;
    }
}
