package app.measurement.ipc;

import java.util.EnumMap;
import java.util.Objects;

/**
 * A package's consent: granted (true) or denied (false) per consent type; a type not present is
 * unset.
 */
public final class ConsentSettings {
    public final EnumMap<ConsentType, Boolean> states = new EnumMap<>(ConsentType.class);

    /**
     * Reads "G1" followed by one character per consent type: '1' granted, '0' denied, any other
     * character unset. Anything else leaves every type unset.
     */
    public static ConsentSettings parse(String value) {
        ConsentSettings settings = new ConsentSettings();
        if (value != null && value.startsWith("G1")) {
            ConsentType[] types = ConsentType.values();
            // Characters map to ConsentType in declaration order, so reordering the enum changes
            // their meaning. Extra characters are ignored, and a short string leaves the rest
            // unset.
            for (int i = 0; i < types.length && i + 2 < value.length(); i++) {
                char state = value.charAt(i + 2);
                if (state == '1' || state == '0') {
                    settings.states.put(types[i], state == '1');
                }
            }
        }
        return settings;
    }

    public boolean changedFrom(ConsentSettings previous, ConsentType[] types) {
        for (ConsentType type : types) {
            // A type unset on one side and set on the other counts as a change, since
            // Objects.equals compares null too.
            if (!Objects.equals(this.states.get(type), previous.states.get(type))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return this.states.toString();
    }
}
