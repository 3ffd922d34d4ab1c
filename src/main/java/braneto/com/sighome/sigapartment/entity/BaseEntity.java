/*
 * Common Parcelable base for entity classes; it adds no members of its own.
 */
package braneto.com.sighome.sigapartment.entity;

import android.os.Parcelable;

public abstract class BaseEntity implements Parcelable {
}
