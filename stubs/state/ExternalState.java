package state;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Stand-in for the layout engine's variables (not served): a named value of one kind.
 */
public abstract class ExternalState {
    public final String name;
    /**
     * Fixed at construction; the layout engine's variables can be set later and notify observers.
     */
    public final Object value;

    ExternalState(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public static final class TextValue extends ExternalState {
        public TextValue(String name, String value) {
            super(name, value);
        }
    }

    public static final class IntegerValue extends ExternalState {
        public IntegerValue(String name, long value) {
            super(name, value);
        }
    }

    public static final class BooleanValue extends ExternalState {
        public BooleanValue(String name, boolean value) {
            super(name, value);
        }
    }

    public static final class NumberValue extends ExternalState {
        public NumberValue(String name, double value) {
            super(name, value);
        }
    }

    public static final class ColorValue extends ExternalState {
        public ColorValue(String name, int value) {
            super(name, value);
        }
    }

    public static final class UrlValue extends ExternalState {
        public UrlValue(String name, Uri value) {
            super(name, value);
        }
    }

    public static final class DictValue extends ExternalState {
        public DictValue(String name, JSONObject value) {
            super(name, value);
        }
    }
}
