/*
 * Immutable pair of a name and a double value, wrapped by StateSpec.NumberValue.
 */
package app.media;

public final class NumberEntry {
    public final String name;
    public final double value;

    public NumberEntry(String name, double value) {
        this.name = name;
        this.value = value;
    }
}
