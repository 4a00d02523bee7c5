package app.parsing;

/**
 * Marks the values that a Parser builds.
 */
public interface Div {
}
