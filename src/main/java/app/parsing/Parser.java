/*
 * Turns one JSON object into a Div, using the supplied parse context.
 */
package app.parsing;

import org.json.JSONObject;

public interface Parser<T extends Div> {
    T parse(ParseContext parseContext, JSONObject json);
}
