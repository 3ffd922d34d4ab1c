/*
 * Empty abstract base extended by LocationReporter and AppUpdater; declares no members.
 */
package braneto.com.sighome.sigapartment.reporter;

public abstract class BaseReporter {
}
