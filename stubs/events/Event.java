package events;

/**
 * Stand-in for the layout engine's event value (not served).
 */
public class Event {
}
