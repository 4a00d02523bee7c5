package Q5;

import java.util.List;

/**
 * Stand-in for the layout engine's node with child items (not served): its items in r, its id in q; the
 * other properties are carried unchanged.
 */
public class H0_2 implements D_2 {
    public final Object
            a_6, b_4, c_5, d_4, e_3, f_4, g, h, i, j, k, l, m, n, o, p, s, t, u, v, w, x, y, z, A,
            B, C, D, E, F, G, H, I;
    public final String q;
    public final List<h_2> r;

    public H0_2(
            Object a_6, Object b_4, Object c_5, Object d_4, Object e_3, Object f_4, Object g,
            Object h, Object i, Object j, Object k, Object l, Object m, Object n, Object o,
            Object p, String q, List<h_2> r, Object s, Object t, Object u, Object v, Object w,
            Object x, Object y, Object z, Object A, Object B, Object C, Object D, Object E,
            Object F, Object G, Object H, Object I) {
        this.a_6 = a_6; this.b_4 = b_4; this.c_5 = c_5; this.d_4 = d_4; this.e_3 = e_3;
        this.f_4 = f_4; this.g = g; this.h = h; this.i = i; this.j = j; this.k = k; this.l = l;
        this.m = m; this.n = n; this.o = o; this.p = p; this.q = q; this.r = r; this.s = s;
        this.t = t; this.u = u; this.v = v; this.w = w; this.x = x; this.y = y; this.z = z;
        this.A = A; this.B = B; this.C = C; this.D = D; this.E = E; this.F = F; this.G = G;
        this.H = H; this.I = I;
    }

    @Override
    public String getId() {
        return this.q;
    }
}
