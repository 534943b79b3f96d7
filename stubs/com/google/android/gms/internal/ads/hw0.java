// Stand-in for Google AdMob's internal ads client (obfuscated name hw0): the app only reads the
// registry's instance, and calls nothing on it.
package com.google.android.gms.internal.ads;

public class hw0 {
}
