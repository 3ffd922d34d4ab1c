/*
 * Carries a creater id and a place code on top of whatever BaseResult holds, each a string with a
 * plain getter and a setter that stores the value unchecked.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class CreateHomePlaceResult extends BaseResult {

    private String createrid;
    private String placecode;

    public String getCreaterid() {
        return createrid;
    }

    public String getPlacecode() {
        return placecode;
    }

    public void setCreaterid(String createrid) {
        this.createrid = createrid;
    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }
}
