package consentapi;

/**
 * Stand-in for the consent SDK's consent information interface (not served).
 */
public interface ConsentInfo {
    int status();

    interface InfoListener {
        void onConsentInfoUpdateSuccess();
    }

    interface ErrorListener {
        void onError(ConsentError error);
    }
}
