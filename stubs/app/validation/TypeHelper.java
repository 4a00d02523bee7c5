package app.validation;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the layout engine's type helper (not served): the check a parsed value must pass
 * and the value used when there is none.
 */
public class TypeHelper {
    public final Function1 validator;
    public final Object typeDefault;

    public TypeHelper(Function1 validator, Object typeDefault) {
        this.validator = validator;
        this.typeDefault = typeDefault;
    }
}
