/*
 * Runs one of three deferred actions, chosen by kind. Kind 0 passes the exception argument to the
 * job owner's onError, and kind 1 passes the string argument to the session worker's handle. Any
 * other kind copies entries from the first map in a list into preferences through a PrefsWriter.
 * target and argument are untyped and cast per kind, so a mismatched pair fails with
 * ClassCastException when run, not when constructed.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class TaskRunner implements Runnable {

    /**
     * Also decides how target and argument are cast; every value other than 0 and 1 takes the
     * preferences branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            {
                TaskHandler.Job job = (TaskHandler.Job) target;
                TaskHandler owner = job.owner;
                owner.onError((Exception) argument);
                return;
            }
            case 1:
            {
                SessionWorker.Job job = (SessionWorker.Job) target;
                SessionWorker owner = job.owner;
                owner.handle((String) argument);
                return;
            }
            default:
            {
                List list = (List) target;
                PrefsWriter writer = (PrefsWriter) argument;
                // An empty list ends the task with nothing written. A null first element does the
                // same, and elements after the first are never read.
                if (list.size() <= 0) {
                    return;
                }
                if (list.get(0) != null) {
                    // Each put stores the map's value as a string, or the given fallback when the
                    // key is missing. A null value under a present key throws NullPointerException
                    // from toString, which the catch below handles.
                    try {
                        HashMap map = (HashMap) list.get(0);
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        // The one boolean entry. Boolean.parseBoolean gives true only for "true"
                        // in any letter case, and the value is written through the editor and
                        // committed at once.
                        writer.editor.putBoolean(writer.prefKey(PrefKeys.key("")), map.containsKey(PrefKeys.key("")) ? Boolean.parseBoolean(map.get(PrefKeys.key("")).toString()) : false).commit();
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                        // Unlike the others, this put falls back to the result of PrefKeys.key
                        // rather than the literal empty string when the key is missing.
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : PrefKeys.key(""));
                        writer.put(PrefKeys.key(""), map.containsKey(PrefKeys.key("")) ? map.get(PrefKeys.key("")).toString() : "");
                    } catch (Exception ex) {
                        // A failure stops the remaining writes, and puts already made are not
                        // undone here; the error is only printed.
                        ex.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    /**
     * The parameter order differs from the field order: target, argument, then kind.
     */
    public TaskRunner(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
