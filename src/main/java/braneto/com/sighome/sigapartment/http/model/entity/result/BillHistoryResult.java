/*
 * Adds no fields to BaseResult; it only gives this reply its own type.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class BillHistoryResult extends BaseResult {
}
