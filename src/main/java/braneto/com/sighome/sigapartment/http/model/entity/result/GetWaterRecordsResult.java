/*
 * Water usage records: each entry gives a month, a day and the amount used, all as text.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class GetWaterRecordsResult extends BaseResult {
    private List<WatersBean> waters;

    public List<WatersBean> getWaters() {
        return waters;
    }

    public static class WatersBean {
        private String month;
        private String day;
        /**
         * This is kept as text; callers must parse it before doing arithmetic with it.
         */
        private String used;

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getUsed() {
            return used;
        }
    }
}
