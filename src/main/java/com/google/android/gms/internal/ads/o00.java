/*
 * On each R call, reads the list from the ar0 cast out of o.b.p at construction, passes o and that
 * list to p.a, and hands the returned list to q.b.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class o00 implements l40 {
    public final dr0 o;
    public final qt0 q;
    public final pt0 p;
    public final ar0 n;

    public o00(dr0 o, qt0 q, pt0 p) {
        this.o = o;
        this.q = q;
        this.p = p;
        this.n = (ar0) o.b.p;
    }

    @Override
    public final void R(adclient.AdEventInfo info) {
        List list = this.n.a;
        ArrayList results = this.p.a(this.o, null, list);
        this.q.b(results);
    }
}
