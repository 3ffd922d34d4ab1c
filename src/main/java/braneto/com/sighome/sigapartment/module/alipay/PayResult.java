package braneto.com.sighome.sigapartment.module.alipay;

import java.util.Map;

/**
 * The map Alipay's payV2 answers with: "resultStatus" ("9000" is paid) and "result" (the signed
 * answer to verify).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultString() {
        return result;
    }
}
