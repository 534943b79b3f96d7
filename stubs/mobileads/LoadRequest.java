// Stand-in for Google AdMob's ad request: keeps the builder's extras; every load of it reports
// no fill.
package mobileads;

import android.os.Bundle;

public class LoadRequest {

    private final Bundle extras;

    public LoadRequest(RequestBuilder builder) {
        this.extras = builder.getExtras();
    }

    public Bundle getExtras() {
        return extras;
    }
}
