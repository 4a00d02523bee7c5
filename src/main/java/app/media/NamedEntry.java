package app.media;

import app.parsing.Div;
import kotlin.jvm.internal.Intrinsics;

public final class NamedEntry implements Div {
    

    public final String name;
    public final int count;

    public NamedEntry(String name, int count) {
        // Name must be non-null; count has no range check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.count = count;
    }

    public static final class Companion {}
}
