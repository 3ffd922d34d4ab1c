/*
 * Holds one pair of strings as public mutable fields, set through the two-argument constructor or
 * assigned directly after using the empty one.
 */
package braneto.com.sighome.sigapartment.module.repairs;

public class RepairCommentInfo {
    public String key;
    public String value;

    public RepairCommentInfo() {

    }

    public RepairCommentInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
