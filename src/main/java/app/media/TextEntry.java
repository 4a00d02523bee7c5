/*
 * Pairs a name with a string value; both fields are final.
 */
package app.media;

public final class TextEntry {
    public final String name;
    public final String value;

    public TextEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
