package consentflow;

import consentapi.ConsentInfo;

/**
 * Stand-in for the premium helper's consent manager (not served): keeps the consent info, the
 * loading flag, the last delivered result and the status seen at the last refresh.
 */
public class ConsentManager {
    public ConsentInfo consentInfo;
    public boolean loading;
    public Result delivered;
    public int status;

    public void deliver(Result result) {
        this.delivered = result;
    }

    public void refresh() {
        this.status = this.consentInfo.status();
    }

    public static class Result {
        public FormProblem error;
    }

    public static class FormProblem {
        public final String message;
        public final int code;

        public FormProblem(String message, int code) {
            this.message = message;
            this.code = code;
        }
    }
}
