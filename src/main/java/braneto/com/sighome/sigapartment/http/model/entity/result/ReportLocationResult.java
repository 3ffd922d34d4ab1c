/*
 * Location report answer; it carries only the base result fields.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class ReportLocationResult extends BaseResult {

}
