package Q5;

import java.util.List;

/**
 * Stand-in for the layout engine's tabs node (not served): its tabs in o, its id in n; the
 * other properties are carried unchanged.
 */
public class O2_2 implements D_2 {
    public final Object
            a_6, b_4, c_5, d_4, e_3, f_4, g_3, h_4, i, j, k, l, m, p, q, r, s, t, u, v, w, x, y, z,
            A, B, C, D, E, F, G, H, I, J;
    public final String n;
    public final List<e> o;

    public O2_2(
            Object a_6, Object b_4, Object c_5, Object d_4, Object e_3, Object f_4, Object g_3,
            Object h_4, Object i, Object j, Object k, Object l, Object m, String n, List<e> o,
            Object p, Object q, Object r, Object s, Object t, Object u, Object v, Object w,
            Object x, Object y, Object z, Object A, Object B, Object C, Object D, Object E,
            Object F, Object G, Object H, Object I, Object J) {
        this.a_6 = a_6; this.b_4 = b_4; this.c_5 = c_5; this.d_4 = d_4; this.e_3 = e_3;
        this.f_4 = f_4; this.g_3 = g_3; this.h_4 = h_4; this.i = i; this.j = j; this.k = k;
        this.l = l; this.m = m; this.n = n; this.o = o; this.p = p; this.q = q; this.r = r;
        this.s = s; this.t = t; this.u = u; this.v = v; this.w = w; this.x = x; this.y = y;
        this.z = z; this.A = A; this.B = B; this.C = C; this.D = D; this.E = E; this.F = F;
        this.G = G; this.H = H; this.I = I; this.J = J;
    }

    @Override
    public String getId() {
        return this.n;
    }

    /** One tab: its node, title and title click action. */
    public static class e {
        public final h_2 a_6;
        public final app.expressions.Expression<String> b;
        public final o_2 c;

        public e(h_2 a_6, app.expressions.Expression<String> b, o_2 c) {
            this.a_6 = a_6; this.b = b; this.c = c;
        }
    }
}
