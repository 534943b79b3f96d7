// Stand-in for Google AdMob's AdRequest: a request with no targeting; every load of it reports
// ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import mobileads.LoadRequest;
import mobileads.RequestBuilder;

public class AdRequest extends LoadRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends RequestBuilder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
