package app.media;

import app.functions.UnaryFunction;
import app.runtime.Checks;
import app.runtime.FunctionBase;

// Accepts only SizeUnit values.
public final class UnitValidator extends FunctionBase implements UnaryFunction {
        /**
         * Single shared instance taking one argument.
         */
        public static final UnitValidator INSTANCE = new UnitValidator(1);
        public UnitValidator(int arity) {
            super(arity);
        }
        
        @Override
        public final Object invoke(Object it) {
            // A null argument fails the check instead of returning false.
            Checks.checkNotNullParameter(it, "it");
            // Returns a boxed Boolean, true only for SizeUnit instances.
            return it instanceof SizeUnit;
        }
    }
