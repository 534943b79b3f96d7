// Stand-in for Google AdMob's ad request builder: only keeps the network extras it is given.
package mobileads;

import android.os.Bundle;

public class RequestBuilder {

    private Bundle extras = new Bundle();

    public RequestBuilder withExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }
}
