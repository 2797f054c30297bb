/*
 * Uncaught-exception handler that starts Bugs in a fresh task with the error's stack trace as an
 * extra, then kills its own process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.valrelin.player.Activities.Bugs;

/**
 * The app's uncaught-exception handler: opens Bugs with the crash's stack trace, then ends the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Intent intent = new Intent(context, Bugs.class);
        intent.putExtra(PrefKeys.get(""), Log.getStackTraceString(error));
        // NEW_TASK is needed to start an activity from a context that may not be an activity, and
        // CLEAR_TASK drops the crashed screens so Bugs is the only one in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Ending the process stops the crashed state from running on once Bugs has been launched.
        Process.killProcess(Process.myPid());
    }
}
