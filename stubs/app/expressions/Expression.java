package app.expressions;

/**
 * Stand-in for the layout engine's expression (not served); a constant holds its value.
 */
public abstract class Expression<T> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public <T> Expression<T> constant(T value) {
            return new Constant<>(value);
        }
    }

    public static final class Constant<T> extends Expression<T> {
        public final T value;

        Constant(T value) {
            this.value = value;
        }
    }
}
