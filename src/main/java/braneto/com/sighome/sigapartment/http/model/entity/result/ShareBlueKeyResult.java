package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

/**
 * failed_list holds one entry for each person the key could not be shared with.
 */
public class ShareBlueKeyResult extends BaseResult {
    private List<FailedListBean> failed_list;

    public List<FailedListBean> getFailed_list() {
        return failed_list;
    }

    public static class FailedListBean {
        private String errcode;
        private String errmsg;

        public String getErrcode() {
            return errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }
    }
}
