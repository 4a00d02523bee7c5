package app.media;

/**
 * An action of the layout engine; its log id names it in logged events.
 */
public class Action {
    /**
     * Public and mutable, and null until set.
     */
    public String logId;
}
