package com.zipoapps.premiumhelper;

import com.zipoapps.ads.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the premium helper's main object (not served): its configuration names the app's
 * main activity, its analytics keeps the ads shown, its settings hold the flag set while a share
 * waits for the helper, and no purchase is ever active (unpaid).
 */
public final class PremiumHelper {
    private static PremiumHelper instance;
    public final Configuration configuration = new Configuration();
    public final Analytics analytics = new Analytics();
    public final Settings settings = new Settings();

    public static synchronized PremiumHelper getInstance() {
        if (instance == null) {
            instance = new PremiumHelper();
        }
        return instance;
    }

    /**
     * Always false in this stub; the helper's own answer reflects actual purchases.
     */
    public boolean hasActivePurchase() {
        return false;
    }

    public static final class Configuration {
        public Class<?> mainActivityClass;
    }

    public static final class Settings {
        public boolean pendingShare;
    }

    public static final class Analytics {
        public final List<String> events = new ArrayList<>();

        public void trackAd(AdManager.AdType type, String placement) {
            this.events.add(type + " " + placement);
        }
    }
}
