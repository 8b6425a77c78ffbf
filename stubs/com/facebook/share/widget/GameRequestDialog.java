/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

/** A game request's result intent carries "recipients" (a string array list). */
public class GameRequestDialog {
    public static final int REQUEST_CODE = 0xface + 2;

    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public static class Result {
        private final List<String> recipients;

        Result(List<String> recipients) {
            this.recipients = recipients;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, callback, new CallbackManager.ResultBuilder<Result>() {
            @Override
            public Result build(Intent data) {
                ArrayList<String> recipients = data.getStringArrayListExtra("recipients");
                return new Result(recipients == null ? new ArrayList<String>() : recipients);
            }
        });
    }

    public void show(GameRequestContent content) {
        Intent intent = new Intent("com.facebook.GAME_REQUEST");
        intent.putExtra("to", content.getTo());
        intent.putExtra("object_id", content.getObjectId());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
