/*
 * Writes measurement messages to the Android log under one tag. Each Level fixes the priority, and
 * the argument variants build the text by plain string concatenation.
 */
package app.measurement.ipc;

import android.util.Log;

/**
 * Measurement log, one writer per level; arguments follow the message after a colon.
 */
public final class Logger {
    public final Level error = new Level(Log.ERROR);
    public final Level warn = new Level(Log.WARN);
    public final Level verbose = new Level(Log.VERBOSE);

    public static Object appIdArg(String appId) {
        return appId;
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(this.priority, "Measurement", message);
        }

        public void logWithArg(Object arg, String message) {
            log(message + ": " + arg);
        }

        /**
         * Example: logWithArgs("int", "Value kind, name", "score") logs "Value kind, name: int,
         * score"; a null argument prints as "null".
         */
        public void logWithArgs(Object arg, String message, Object secondArg) {
            log(message + ": " + arg + ", " + secondArg);
        }
    }
}
