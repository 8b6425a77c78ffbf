/*
 * Stand-in for the maker's platform SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls.
 */
package com.zenranex.official.sdk.module;

import com.zenranex.official.sdk.Locojoyplatform;

/** Third-party logins and binds; each answers through Locojoyplatform with the id it got. */
public class LJZenranexPlugin {
    private static LJZenranexPlugin instance;

    public static synchronized LJZenranexPlugin getInstance() {
        if (instance == null)
            instance = new LJZenranexPlugin();
        return instance;
    }

    public void loginThird(int type, String thirdId) {
        Locojoyplatform.getInstance().onLoginResult(true, type, thirdId);
    }

    public void bindThird(int type, String thirdId, String userId) {
        Locojoyplatform.getInstance().onBindResult(true, type, "bind " + thirdId + " to " + userId);
    }

    public void unBindThird(int type, String thirdId, String userId) {
        Locojoyplatform.getInstance().onBindResult(true, type, "unbind " + thirdId + " from " + userId);
    }
}
