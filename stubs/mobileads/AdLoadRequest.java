// Stand-in for Google AdMob's ad request under a second name: the same thing as LoadRequest.
package mobileads;

public class AdLoadRequest extends LoadRequest {

    public AdLoadRequest(RequestBuilder builder) {
        super(builder);
    }
}
