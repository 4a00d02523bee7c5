package app.validation;

/**
 * Stand-in for the layout engine's value check (not served): accepts or refuses one value.
 */
public interface ValueValidator {
    boolean isInRange(Object value);
}
