package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

/**
 * code_content is null when the user may not set the code key.
 */
public class CheckCodeKeyResult extends BaseResult {
    private CodeContentBean code_content;

    public CodeContentBean getCode_content() {
        return code_content;
    }

    public static class CodeContentBean {
        private String code_id;

        public String getCode_id() {
            return code_id;
        }
    }
}
