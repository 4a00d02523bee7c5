/*
 * One shared one-argument predicate returns a boxed true only for SizeUnit instances. A null
 * argument throws at the non-null check instead of yielding false.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Accepts only SizeUnit values.
public final class UnitValidator extends Lambda implements Function1 {
        public static final UnitValidator INSTANCE = new UnitValidator(1);
        public UnitValidator(int arity) {
            super(arity);
        }
        
        @Override
        public final Object invoke(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it instanceof SizeUnit;
        }
    }
