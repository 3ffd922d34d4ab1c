/*
 * Empty Serializable base type; it declares no fields or methods.
 */
package braneto.com.sighome.sigapartment.entity;

import java.io.Serializable;

public class SerializableEntity implements Serializable {
}
