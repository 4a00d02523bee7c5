/*
 * Tells variable kinds apart by subclass. The abstract base declares no members, so code that
 * reads a spec must test its runtime type and then read that subclass's entry field. Each subclass
 * keeps the entry it is given, as is, in a final field.
 */
package app.media;

/**
 * A declared variable: one subtype per kind, each holding its entry (name and starting value).
 */
public abstract class StateSpec {
    public static final class TextValue extends StateSpec {
        public final TextEntry entry;

        public TextValue(TextEntry entry) {
            this.entry = entry;
        }
    }

    public static final class IntegerValue extends StateSpec {
        public final IntegerEntry entry;

        public IntegerValue(IntegerEntry entry) {
            this.entry = entry;
        }
    }

    public static final class BooleanValue extends StateSpec {
        public final BooleanEntry entry;

        public BooleanValue(BooleanEntry entry) {
            this.entry = entry;
        }
    }

    public static final class NumberValue extends StateSpec {
        public final NumberEntry entry;

        public NumberValue(NumberEntry entry) {
            this.entry = entry;
        }
    }

    public static final class ColorValue extends StateSpec {
        public final NamedEntry entry;

        public ColorValue(NamedEntry entry) {
            this.entry = entry;
        }
    }

    public static final class UrlValue extends StateSpec {
        public final UrlEntry entry;

        public UrlValue(UrlEntry entry) {
            this.entry = entry;
        }
    }

    /**
     * The wrapped DictEntry holds a mutable JSONObject, so changes to that object show through
     * this spec.
     */
    public static final class DictValue extends StateSpec {
        public final DictEntry entry;

        public DictValue(DictEntry entry) {
            this.entry = entry;
        }
    }
}
