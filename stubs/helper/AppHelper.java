package helper;

/**
 * Stand-in for the premium helper's main object (not served): one instance whose settings hold
 * the flag set while a share waits for the helper. No ad is shown.
 */
public final class AppHelper {
    public static final Companion Companion = new Companion();
    private static AppHelper instance;
    public final Settings settings = new Settings();

    public static final class Companion {

        public synchronized AppHelper getInstance() {
            if (instance == null) {
                instance = new AppHelper();
            }
            return instance;
        }
    }

    public static final class Settings {
        public boolean pendingShare;
    }
}
