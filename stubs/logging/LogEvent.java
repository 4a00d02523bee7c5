package logging;

/**
 * Stand-in for the layout engine's composite log id (not served): scope, data tag and action ids.
 */
public class LogEvent {
    public final String scopeLogId;
    public final String dataTag;
    public final String actionLogId;

    public LogEvent(String scopeLogId, String dataTag, String actionLogId) {
        this.scopeLogId = scopeLogId;
        this.dataTag = dataTag;
        this.actionLogId = actionLogId;
    }
}
