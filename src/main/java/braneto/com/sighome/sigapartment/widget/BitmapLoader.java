/*
 * Defines a single hook that turns a Context and an integer id into a Bitmap.
 */
package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapLoader {

 	Bitmap loadBitmap(Context context, int id);
}
