/*
 * Adds nothing to BaseResult; it only gives the type a name of its own.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class SubmitAppFeedbackResult extends BaseResult {
}
