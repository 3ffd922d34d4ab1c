/*
 * Buildings returned by the server, each with its name and its list of floors given by id and
 * name.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class BuildFloorListResult extends BaseResult {
    /**
     * One entry per building. This is the only list with a setter; the nested lists can only be
     * read.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String buildName;
        private List<FloorListBean> floorList;

        public String getBuildName() {
            return buildName;
        }

        public List<FloorListBean> getFloorList() {
            return floorList;
        }

        /**
         * A floor's id and display name, both kept as text.
         */
        public static class FloorListBean {
            private String floorId;
            private String floorName;

            public String getFloorId() {
                return floorId;
            }

            public String getFloorName() {
                return floorName;
            }
        }
    }
}
