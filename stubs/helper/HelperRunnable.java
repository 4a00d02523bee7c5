package helper;

/**
 * Stand-in for the premium helper's callback after its step before a share (not served): clears
 * the waiting share flag.
 */
public final class HelperRunnable implements Runnable {
    public final AppHelper helper;

    public HelperRunnable(AppHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.settings.pendingShare = false;
    }
}
