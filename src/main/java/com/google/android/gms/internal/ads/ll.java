/*
 * Adapts one fx host to two callbacks: b casts its argument to String and runs a ReportTask with
 * the host's context and l().n, and E reports failures under a fixed label.
 */
package com.google.android.gms.internal.ads;

public final class ll implements o21, n20 {
    public final fx n;

    public ll(fx n) {
        this.n = n;
    }

    @Override
    public final void E(Throwable th) {
        adcore.AdRuntime.instance.exceptionReporter.report("DefaultGmsgHandlers.attributionReportingManager", th);
    }

    @Override
    public final adclient.ClientHandle a_6() {
        return this.n.v();
    }

    @Override
    public final void b(Object obj) {
        fx host = this.n;
        new adutil.ReportTask(host.getContext(), host.l().n, (String) obj).execute();
    }
}
