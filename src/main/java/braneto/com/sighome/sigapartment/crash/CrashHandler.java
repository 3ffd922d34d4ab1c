/*
 * Records crashes: uncaughtException prints the stack trace, marks the application state false
 * through BaseApplication, then hands the throwable to the default handler that existed when the
 * singleton was built. getInstance creates that singleton on first call, and init captures the
 * prior default handler, so forwarding reaches the earlier handler rather than this one.
 */
package braneto.com.sighome.sigapartment.crash;

import android.content.Context;

import braneto.com.sighome.sigapartment.BaseApplication;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;

    private CrashHandler(Context context){
        init(context);
    }

    /**
     * Only the first call's context is kept; later arguments are ignored.
     */
    public static CrashHandler getInstance(Context context){
        if (instance == null){
            instance = new CrashHandler(context);
        }
        return instance;
    }

    private boolean handleCrash(Throwable throwable) {
        // Returns true on every path, null included, so uncaughtException always forwards to the
        // saved handler when one exists.
        if (throwable == null) return true;
        else {
            BaseApplication.getInstance().setAppState(false);
            return true;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();

        if (handleCrash(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }else {
            BaseApplication.getInstance().setAppState(false);
        }
    }

    private void init(Context context){
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }
}
