/*
 * Rooms returned by the server, each given as an id and a name.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class RoomListResult extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is text, so compare it with equals and not as a number.
         */
        private String apartID;
        private String apartName;

        public String getApartID() {
            return apartID;
        }

        public String getApartName() {
            return apartName;
        }
    }
}
