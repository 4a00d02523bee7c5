package events;

/**
 * Stand-in for the layout engine's event source (not served) and its listener.
 */
public interface EventSource {
    interface Listener {
        void onEvent(Event event);
    }
}
