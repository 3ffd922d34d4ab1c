/*
 * Adds one String, errnum, to BaseResult, with a plain getter and setter. The value is stored
 * unparsed, so a caller wanting a number must convert it.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class ValidePassResult extends BaseResult {

    private String errnum;

    public String getErrnum() {
        return errnum;
    }

    public void setErrnum(String errnum) {
        this.errnum = errnum;
    }
}
