/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an activity result to the callback registered for its request code. The result intent
 * carries "error" (a message: onError), "cancelled" (true: onCancel), or what the success result
 * is built from.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    interface ResultBuilder<RESULT> {
        RESULT build(Intent data);
    }

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    class Impl implements CallbackManager {
        private final Map<Integer, Callback<?>> callbacks = new HashMap<Integer, Callback<?>>();

        public <RESULT> void register(int requestCode, FacebookCallback<RESULT> callback, ResultBuilder<RESULT> builder) {
            callbacks.put(requestCode, new Callback<RESULT>(callback, builder));
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback<?> callback = callbacks.get(requestCode);
            if (callback == null)
                return false;
            callback.deliver(data);
            return true;
        }
    }

    class Callback<RESULT> {
        private final FacebookCallback<RESULT> callback;
        private final ResultBuilder<RESULT> builder;

        Callback(FacebookCallback<RESULT> callback, ResultBuilder<RESULT> builder) {
            this.callback = callback;
            this.builder = builder;
        }

        void deliver(Intent data) {
            if (data.hasExtra("error"))
                callback.onError(new FacebookException(data.getStringExtra("error")));
            else if (data.getBooleanExtra("cancelled", false))
                callback.onCancel();
            else
                callback.onSuccess(builder.build(data));
        }
    }
}
