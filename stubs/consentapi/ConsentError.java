package consentapi;

/**
 * Stand-in for the consent SDK's form error (not served): error code and message.
 */
public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
