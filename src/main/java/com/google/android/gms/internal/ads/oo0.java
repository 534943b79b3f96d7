/*
 * Builds a new no0 on every j call from the jy's context, the shared qu.a (checked non-null
 * first), the ai1's set, and the results of c.j() and d.j() cast to at0 and yc0.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Set;

public final class oo0 implements vh1 {
    public final ci1 a;
    public final ci1 b;
    public final ci1 c;
    public final ci1 d;

    public oo0(jy a, ai1 b, zh1 c, zh1 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final no0 j() {
        Context context = ((jy) this.a).a();
        pu shared = qu.a;
        checks.Checks.checkNotNull(shared);
        Set set = ((ai1) this.b).j();
        return new no0(context, shared, set, (at0) this.c.j(), (yc0) this.d.j());
    }
}
