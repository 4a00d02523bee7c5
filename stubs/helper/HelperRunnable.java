package helper;

import com.zipoapps.premiumhelper.PremiumHelper;

/**
 * Stand-in for the premium helper's callback after its step before a share (not served): clears
 * the waiting share flag.
 */
public final class HelperRunnable implements Runnable {
    public final PremiumHelper helper;

    public HelperRunnable(PremiumHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.settings.pendingShare = false;
    }
}
