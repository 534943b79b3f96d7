/*
 * Pairs a name with a kl1 wrapping a LogSessionId, or with null through the String constructor,
 * which is guarded by checkState on pn0.a below 31, the same case in which the static block calls
 * it; each instance also gets its own Object.
 */
package com.google.android.gms.internal.ads;

import android.media.metrics.LogSessionId;

import java.util.Objects;

public final class ll1 {
    public final kl1 b;
    public final String a;
    public final Object c;

    static {
        if (pn0.a < 31) {
            new ll1("");
        } else {
            // Only reads kl1's static field; the value is not used.
            int unused = kl1.b;
        }
    }

    public ll1(LogSessionId logSessionId, String name) {
        kl1 holder = new kl1(logSessionId);
        this.b = holder;
        this.a = name;
        this.c = new Object();
    }

    public ll1(String name) {
        checks.Checks.checkState(pn0.a < 31);
        this.a = name;
        this.b = null;
        this.c = new Object();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ll1)) {
            return false;
        }
        ll1 other = (ll1) obj;
        // c is a distinct Object per instance and Object equality is identity, so two separate
        // instances never compare equal.
        return Objects.equals(this.a, other.a) && Objects.equals(this.b, other.b) && Objects.equals(this.c, other.c);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.a, this.b, this.c);
    }
}
