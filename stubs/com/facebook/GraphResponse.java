/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook;

import org.json.JSONObject;

/**
 * One answer of the Graph stand-in; a list answer is one page of its entries. A failed request has
 * no JSON object, only its error.
 */
public class GraphResponse {
    public enum PagingDirection {
        NEXT, PREVIOUS
    }

    private final GraphRequest request;
    private final JSONObject json;
    private final JSONObject error;

    GraphResponse(GraphRequest request, JSONObject answer) {
        this.request = request;
        this.error = answer.optJSONObject("error");
        this.json = error == null ? answer : null;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    /** The request for the next or previous page, or null past either end. */
    public GraphRequest getRequestForPagedResults(PagingDirection direction) {
        JSONObject paging = json == null ? null : json.optJSONObject("paging");
        String key = direction == PagingDirection.NEXT ? "next" : "previous";
        if (paging == null || !paging.has(key))
            return null;
        return request.page(direction == PagingDirection.NEXT ? 1 : -1);
    }

    @Override
    public String toString() {
        return "{Response: " + json + ", error: " + error + "}";
    }
}
