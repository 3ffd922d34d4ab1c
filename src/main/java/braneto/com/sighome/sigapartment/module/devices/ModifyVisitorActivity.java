/*
 * Screen class that adds nothing beyond BaseActivity.
 */
package braneto.com.sighome.sigapartment.module.devices;

import braneto.com.sighome.sigapartment.BaseActivity;

public class ModifyVisitorActivity extends BaseActivity {
}
