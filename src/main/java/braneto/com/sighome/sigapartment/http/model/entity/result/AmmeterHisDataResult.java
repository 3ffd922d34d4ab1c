/*
 * Holds a meter history reply: a type code and a list of power readings as strings, kept in the
 * order the server sent them. Both stay null until set.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class AmmeterHisDataResult extends BaseResult {

    /**
    [start,stop)
     天,小时给7天, 1天=24条数据(有哪些小时就给哪些), 周,月给365天
     */
    /**
     * type : String 类型:0代表周, 1代表月, 2代表年
     */

    private String type;
    private List<String> allpowers;

    public List<String> getAllpowers() {
        return allpowers;
    }

    public void setAllpowers(List<String> allpowers) {
        this.allpowers = allpowers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
