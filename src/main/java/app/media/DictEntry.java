/*
 * Name with a JSONObject value; the field is final, but the object stays mutable.
 */
package app.media;

import org.json.JSONObject;

public final class DictEntry {
    public final String name;
    public final JSONObject value;

    public DictEntry(String name, JSONObject value) {
        this.name = name;
        this.value = value;
    }
}
