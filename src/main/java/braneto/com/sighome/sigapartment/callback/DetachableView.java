/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package braneto.com.sighome.sigapartment.callback;

public interface DetachableView {
}
