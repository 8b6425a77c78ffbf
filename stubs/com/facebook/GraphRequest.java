/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers from graph.json beside it, on the main thread: "me" is the signed-in user, and each
 * other path is a list, given a page of "limit" entries (25 unless set) at a time. A token of any
 * other user is refused, as a token that the server does not know.
 */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private static JSONObject graph;

    private final AccessToken token;
    private final String path;
    private Bundle parameters = new Bundle();
    private final int offset;
    private Callback callback;

    private GraphRequest(AccessToken token, String path, int offset, Callback callback) {
        this.token = token;
        this.path = path;
        this.offset = offset;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken token, String path, Callback callback) {
        return new GraphRequest(token, path, 0, callback);
    }

    public static GraphRequest newMeRequest(AccessToken token, final GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "me", 0, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, final GraphJSONArrayCallback callback) {
        return new GraphRequest(token, "me/friends", 0, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                JSONObject page = response.getJSONObject();
                callback.onCompleted(page == null ? null : page.optJSONArray("data"), response);
            }
        });
    }

    /**
     * Each request runs on its own here, unlike the Facebook SDK, which sends them to the server
     * as one batch.
     */
    public static void executeBatchAsync(GraphRequest... requests) {
        for (GraphRequest request : requests)
            request.executeAsync();
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    GraphRequest page(int direction) {
        GraphRequest request = new GraphRequest(token, path, Math.max(0, offset + direction * limit()), null);
        request.parameters = new Bundle(parameters);
        return request;
    }

    private int limit() {
        String limit = parameters.getString("limit");
        return limit == null ? 25 : Integer.parseInt(limit);
    }

    public void executeAsync() {
        // Does the lookup itself on the main thread, unlike the SDK, which makes its network call
        // on a background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    GraphResponse response = new GraphResponse(GraphRequest.this, answer());
                    if (callback != null)
                        callback.onCompleted(response);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Answers come from the bundled graph.json, not the Graph API; a token passes only when its
     * user id matches the file's "me" id, whereas the real server checks the token itself.
     */
    private JSONObject answer() throws Exception {
        if (token == null)
            return new JSONObject().put("error", new JSONObject().put("message", "An active access token must be used"));
        if (graph == null) {
            InputStream in = GraphRequest.class.getResourceAsStream("graph.json");
            graph = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
        }
        if (!graph.getJSONObject("me").getString("id").equals(token.getUserId()))
            return new JSONObject().put("error", new JSONObject().put("message", "Invalid OAuth access token"));
        if (!graph.has(path))
            return new JSONObject().put("error", new JSONObject().put("message", "Unknown path " + path));
        if ("me".equals(path))
            return graph.getJSONObject(path);

        JSONArray all = graph.getJSONArray(path);
        int limit = limit();
        JSONArray data = new JSONArray();
        for (int i = offset; i < all.length() && i < offset + limit; i++)
            data.put(all.get(i));
        JSONObject paging = new JSONObject();
        if (offset + limit < all.length())
            paging.put("next", path + "?limit=" + limit + "&offset=" + (offset + limit));
        if (offset > 0)
            paging.put("previous", path + "?limit=" + limit + "&offset=" + Math.max(0, offset - limit));
        JSONObject page = new JSONObject().put("data", data);
        if (paging.length() > 0)
            page.put("paging", paging);
        return page;
    }
}
