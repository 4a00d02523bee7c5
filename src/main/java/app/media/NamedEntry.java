package app.media;

import app.parsing.Div;
import kotlin.jvm.internal.Intrinsics;

public final class NamedEntry implements Div {
    

    public final String name;
    public final int value;

    public NamedEntry(String name, int value) {
        // Name must be non-null; value has no range check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    public static final class Companion {}
}
