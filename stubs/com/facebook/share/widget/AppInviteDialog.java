/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

/** An invite's result is the result intent's extras. */
public class AppInviteDialog {
    public static final int REQUEST_CODE = 0xface + 3;

    private final Activity activity;

    public AppInviteDialog(Activity activity) {
        this.activity = activity;
    }

    public static class Result {
        private final Bundle data;

        Result(Bundle data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Result{didComplete=" + data.getBoolean("didComplete") + "}";
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, callback, new CallbackManager.ResultBuilder<Result>() {
            @Override
            public Result build(Intent data) {
                return new Result(data.getExtras() == null ? new Bundle() : data.getExtras());
            }
        });
    }

    public void show(AppInviteContent content) {
        Intent intent = new Intent("com.facebook.APP_INVITE");
        intent.putExtra("applink_url", content.getApplinkUrl());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
