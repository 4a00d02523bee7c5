package Q5;

import java.util.List;

/**
 * Stand-in for the layout engine's state node (not served): its states in s, its id in r; the
 * other properties are carried unchanged.
 */
public class I2_2 implements D_2 {
    public final Object
            a_6, b_4, c_5, d_4, e, f, g, h, i, j, k, l, m, n, o, p, q, t, u, v, w, x, y, z, A, B,
            C, D;
    public final String r;
    public final List<f_2> s;

    public I2_2(
            Object a_6, Object b_4, Object c_5, Object d_4, Object e, Object f, Object g, Object h,
            Object i, Object j, Object k, Object l, Object m, Object n, Object o, Object p,
            Object q, String r, List<f_2> s, Object t, Object u, Object v, Object w, Object x,
            Object y, Object z, Object A, Object B, Object C, Object D) {
        this.a_6 = a_6; this.b_4 = b_4; this.c_5 = c_5; this.d_4 = d_4; this.e = e; this.f = f;
        this.g = g; this.h = h; this.i = i; this.j = j; this.k = k; this.l = l; this.m = m;
        this.n = n; this.o = o; this.p = p; this.q = q; this.r = r; this.s = s; this.t = t;
        this.u = u; this.v = v; this.w = w; this.x = x; this.y = y; this.z = z; this.A = A;
        this.B = B; this.C = C; this.D = D;
    }

    @Override
    public String getId() {
        return this.r;
    }

    /** One state; its node is c. */
    public static class f_2 {
        public final Object a_6, b, d, e;
        public final h_2 c;

        public f_2(Object a_6, Object b, h_2 c, Object d, Object e) {
            this.a_6 = a_6; this.b = b; this.c = c; this.d = d; this.e = e;
        }
    }
}
