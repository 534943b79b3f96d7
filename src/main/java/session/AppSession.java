package session;

import share.ShareUtils;

/**
 * Helpers shared by the whole app.
 */
public final class AppSession {
    public static final AppSession instance = new AppSession();
    public final ShareUtils shareUtils = new ShareUtils();
}
