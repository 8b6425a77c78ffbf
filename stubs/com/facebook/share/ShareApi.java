/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

/** Shares without a dialog, as the current user; the answer comes on the main thread. */
public class ShareApi {
    private static int posts;

    public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
        final AccessToken token = AccessToken.getCurrentAccessToken();
        final String postId = token == null ? null : token.getUserId() + "_" + (++posts);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (postId == null)
                    callback.onError(new FacebookException("No access token"));
                else
                    callback.onSuccess(new Sharer.Result(postId));
            }
        });
    }
}
