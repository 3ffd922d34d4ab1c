package braneto.com.sighomesdk.listener;

/** Kept by SIGLockApi; no result is delivered to it. */
public interface SetAutoOpenListener {
}
