/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
    void onCancel();
    void onError(FacebookException error);
}
