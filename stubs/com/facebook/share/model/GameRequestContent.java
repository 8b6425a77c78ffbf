/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook.share.model;

public final class GameRequestContent {
    public enum ActionType {
        SEND, ASKFOR, TURN
    }

    private final String to;
    private final String objectId;

    private GameRequestContent(String to, String objectId) {
        this.to = to;
        this.objectId = objectId;
    }

    public String getTo() {
        return to;
    }

    public String getObjectId() {
        return objectId;
    }

    public static class Builder {
        private String to;
        private String objectId;

        public Builder setMessage(String message) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setTo(String to) {
            this.to = to;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            return this;
        }

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(to, objectId);
        }
    }
}
