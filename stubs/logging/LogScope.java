package logging;

/**
 * Stand-in for the layout engine's view that logs actions (not served): its log id and data tag.
 */
public interface LogScope {
    String getLogId();

    DataTag getDataTag();

    class DataTag {
        public final String id;

        public DataTag(String id) {
            this.id = id;
        }
    }
}
