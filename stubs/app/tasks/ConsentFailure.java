package app.tasks;

import consentapi.ConsentError;

/**
 * Stand-in for the consent SDK's internal update failure (not served): turned into the form error
 * handed to listeners.
 */
public final class ConsentFailure {
    public final int code;
    public final String message;

    public ConsentFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ConsentError toError() {
        return new ConsentError(this.code, this.message);
    }
}
