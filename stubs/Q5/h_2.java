package Q5;

/**
 * Stand-in for the layout engine's node (not served): one kind per subclass, each wrapping its
 * properties in b.
 */
public abstract class h_2 {
    public abstract D_2 a();

    /** Container. */
    public static final class b_2 extends h_2 {
        public final S_2 b;

        public b_2(S_2 b) {
            this.b = b;
        }

        @Override
        public D_2 a() {
            return this.b;
        }
    }

    /** Gallery. */
    public static final class f_2 extends h_2 {
        public final L0_2 b;

        public f_2(L0_2 b) {
            this.b = b;
        }

        @Override
        public D_2 a() {
            return this.b;
        }
    }

    /** Node with child items. */
    public static final class d_2 extends h_2 {
        public final H0_2 b;

        public d_2(H0_2 b) {
            this.b = b;
        }

        @Override
        public D_2 a() {
            return this.b;
        }
    }

    /** Grid. */
    public static final class j_2 extends h_2 {
        public final L1_2 b;

        public j_2(L1_2 b) {
            this.b = b;
        }

        @Override
        public D_2 a() {
            return this.b;
        }
    }

    /** State. */
    public static final class n_2 extends h_2 {
        public final I2_2 b;

        public n_2(I2_2 b) {
            this.b = b;
        }

        @Override
        public D_2 a() {
            return this.b;
        }
    }

    /** Tabs. */
    public static final class o_2 extends h_2 {
        public final O2_2 b;

        public o_2(O2_2 b) {
            this.b = b;
        }

        @Override
        public D_2 a() {
            return this.b;
        }
    }
}
