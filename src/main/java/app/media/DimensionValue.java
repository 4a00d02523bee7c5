/*
 * Holds a dimension as two non-null expressions, a size unit and a whole-number value. Static
 * members supply a constant DP default unit and a type helper for checking units.
 */
package app.media;

import app.expressions.Expression;
import app.parsing.Div;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.validation.TypeHelper;

public final class DimensionValue implements Div {

    public static final Expression<SizeUnit> defaultUnit = Expression.Companion.constant(SizeUnit.DP);
    /**
     * The helper pairs the unit validator with the first declared SizeUnit constant.
     * ArraysKt.first throws if the enum declares no constants.
     */
    public static final TypeHelper unitTypeHelper = new TypeHelper(UnitValidator.INSTANCE, ArraysKt.first(SizeUnit.values()));


    public final Expression<SizeUnit> unit;
    public final Expression<Long> value;


    public DimensionValue(Expression<SizeUnit> unit, Expression<Long> value) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        Intrinsics.checkNotNullParameter(value, "value");
        this.unit = unit;
        this.value = value;
    }

    public static final class Companion {}
}
