package com.zipoapps.premiumhelper.util;

import app.parsing.ParsingErrorReason;
import app.parsing.ParsingException;

import org.json.JSONObject;

/**
 * Stand-in for the premium helper's utilities (not served): the parsing errors it builds, and
 * the call made before saving or cutting a photo, which has no ad to hold back here.
 */
public final class z_2 {

    public static void u() {
    }

    public static RuntimeException w(String key, JSONObject json) {
        return new ParsingException(ParsingErrorReason.MISSING_VALUE, "Value for key '" + key + "' is missing in " + json, null, null, key);
    }

    public static RuntimeException r(JSONObject json, String key, Object value) {
        return new ParsingException(ParsingErrorReason.INVALID_VALUE, "Value '" + value + "' for key '" + key + "' is not valid in " + json, null, null, key);
    }
}
