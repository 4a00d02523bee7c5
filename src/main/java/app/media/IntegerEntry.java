/*
 * Immutable pair of a name and a 64-bit integer value, wrapped by StateSpec.IntegerValue.
 */
package app.media;

public final class IntegerEntry {
    public final String name;
    public final long value;

    public IntegerEntry(String name, long value) {
        this.name = name;
        this.value = value;
    }
}
