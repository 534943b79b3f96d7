// Stand-in for Google AdMob's AdRequest: keeps the builder's extras and nothing else; every load
// of it reports ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final Bundle extras;

    private AdRequest(Builder builder) {
        this.extras = builder.extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static class Builder {

        private Bundle extras = new Bundle();

        // Only keeps the network extras it is given.
        public Builder withExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
