/*
 * Finishes in onCreate, so opening it from the DfuService notification shows no screen of its own.
 */
package braneto.com.sighome.sigapartment;

import android.os.Bundle;

public class DfuShowActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
