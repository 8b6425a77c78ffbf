/*
 * Tests the Facebook share wrapper under Robolectric, driving the Facebook SDK's LoginManager.
 * Before each test the singleton is reset by reflection and reinitialised with no access token, no
 * pending action and both friend-page cursors reset. The wrapper reports results as log lines
 * under one tag; results() idles the main looper and collects them, and paged lists go to the
 * collect callback. A dialog is answered by taking the activity started for result and passing a
 * built Intent back to onActivityResult with that request code.
 */
package com.zenranex.sdk.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZenranexFacebookShareTest {
    private Activity activity;
    private ZenranexFacebookShare share;
    private final List<String> pages = new ArrayList<String>();
    /**
     * Records "res X", where X is the data array if present and otherwise the bEndPage flag. The
     * end of a list therefore reads "false true", and a failure with neither field reads "false
     * null".
     */
    private final ZenranexFacebookShare.callBackApprequestList collect = new ZenranexFacebookShare.callBackApprequestList() {
        public void onCompleted(boolean res, JSONObject json) {
            pages.add(res + " " + json.opt(json.has("data") ? "data" : "bEndPage"));
        }
    };

    @Before
    public void init() throws Exception {
        // Nulls the static instance so getInstance builds a new wrapper for this test.
        Field instance = ZenranexFacebookShare.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        share = ZenranexFacebookShare.getInstance();
        share.init(activity, CallbackManager.Factory.create());
        share.setPendingAction(ZenranexFacebookShare.Action.NONE);
        share.resetFBInvitableFriendsPage();
        share.resetFBAppFriendsPage();
        // With no current token, Graph calls made before signIn log nothing and call no callback.
        AccessToken.setCurrentAccessToken(null);
        share.loginCallback();
    }

    /**
     * Idles first, so posted results get logged, then returns every entry under the tag, oldest
     * first. Counts therefore grow over the course of a test.
     */
    private List<String> results() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> results = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Locojoyplatform"))
            results.add(item.msg);
        return results;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been logged yet.
     */
    private String lastResult() {
        List<String> results = results();
        return results.get(results.size() - 1);
    }

    /** The Facebook app's answer to the activity started last. */
    private Intent answer(Intent data) {
        // getNextStartedActivityForResult consumes the started activity. Started is null if
        // nothing was launched.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The result code is always RESULT_OK here; the cancel and error cases are expressed
        // through extras on the data intent.
        share.onActivityResult(started.requestCode, Activity.RESULT_OK, data);
        return started.intent;
    }

    /**
     * Starts a publish-permission login, then builds the reply carrying user_id and the granted
     * permissions. The caller must pass that reply back through answer or onActivityResult.
     */
    private Intent loginAs(String userId, String... permissions) {
        LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList(permissions));
        return new Intent().putExtra("user_id", userId)
                .putStringArrayListExtra("permissions", new ArrayList<String>(Arrays.asList(permissions)));
    }

    private void signIn() {
        // Logs in as user 1001 with whatever pending action is current, which is NONE after init.
        answer(loginAs("1001"));
    }

    @Test
    public void loginBindAndUnbindReachThePlatformWithTheFacebookId() {
        share.setPendingAction(ZenranexFacebookShare.Action.LOGIN);
        answer(loginAs("1001"));
        // A LOGIN action reports the Facebook id. A second login with no new action set adds no
        // result, so the count stays at 1.
        assertEquals("onLoginResult true 6 1001", lastResult());
        answer(loginAs("1001"));
        assertEquals(1, results().size());

        share.setPendingAction(ZenranexFacebookShare.Action.BIND);
        answer(loginAs("1002"));
        // BIND reports the new id against the logged-in 1001, and UNBIND reports it as removed
        // from 1001.
        assertEquals("onBindResult true 6 bind 1002 to 1001", lastResult());
        share.setPendingAction(ZenranexFacebookShare.Action.UNBIND);
        answer(loginAs("1002"));
        assertEquals("onBindResult true 6 unbind 1002 from 1001", lastResult());

        share.setPendingAction(ZenranexFacebookShare.Action.LOGIN);
        answer(loginAs("1003").putExtra("cancelled", true));
        // A cancelled login reports the text with two spaces, exactly as asserted.
        assertEquals("onLoginResult false 6 facebook  is Cancel", lastResult());
        share.setPendingAction(ZenranexFacebookShare.Action.BIND);
        answer(loginAs("1003").putExtra("error", "network down"));
        assertEquals("onBindResult false 6 network down", lastResult());
        answer(loginAs("1003").putExtra("error", "again"));
        // Five results in total: login, bind, unbind, cancel and the first error. The second
        // error, with no new action set, adds nothing.
        assertEquals(5, results().size());
    }

    @Test
    public void shareLinkAnswersWithThePost() {
        share.shareLink("https://example.com/game", "Play", "Join me", null, null);
        // The link is passed in the "link" extra, and the returned post id appears in the result.
        assertEquals("https://example.com/game", answer(new Intent().putExtra("post_id", "p1")).getStringExtra("link"));
        assertEquals("onShareResult true FB_Share_Link Result{postId=p1}", lastResult());

        share.shareLink(null, "Play", "Join me", null, null);
        // A null link fails at once with a parameter-check message, without opening a dialog.
        assertTrue(lastResult().startsWith("onShareResult false FB_Share_Link Please check"));
    }

    @Test
    public void sharePhotosThroughTheAppOrWithPublishPermission() {
        List<String> urls = Collections.singletonList("https://example.com/win.png");
        // Without the Facebook app installed, the photo share first asks for publish_actions.
        // Granting it completes with post id "1001_1".
        share.shareImageUrlPhoto(urls, null, null, null);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("[publish_actions]", login.getStringArrayListExtra("permissions").toString());
        share.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, loginAs("1001", "publish_actions"));
        assertEquals("onShareResult true FB_Share_Photo Result{postId=1001_1}", lastResult());

        // With the package installed, the share goes through the app dialog instead, carrying the
        // URLs as "photos".
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebookApp);
        share.shareImageUrlPhoto(urls, null, null, null);
        assertEquals(urls, answer(new Intent().putExtra("post_id", "p2")).getStringArrayListExtra("photos"));
        assertEquals("onShareResult true FB_Share_Photo Result{postId=p2}", lastResult());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        share.shareBitmapPhoto(Collections.singletonList(bitmap), null, null, null);
        // Bitmaps travel as the single entry "bitmap". A cancel reports "cancel".
        assertEquals("[bitmap]", answer(new Intent().putExtra("cancelled", true)).getStringArrayListExtra("photos").toString());
        assertEquals("onShareResult false FB_Share_Photo cancel", lastResult());

        // A null photo list fails with the parameter message.
        share.shareBitmapPhoto(null, null, null, null);
        assertEquals("onShareResult false FB_Share_Photo Please check whether the parameter is passed", lastResult());
    }

    @Test
    public void gameRequestsAndInvitesReachTheirResults() {
        Intent recipients = new Intent().putStringArrayListExtra("recipients", new ArrayList<String>(Arrays.asList("2001")));
        share.shareGame("Play", "Join", "2001", null);
        // A recipient goes in the "to" extra and an object id in "object_id". The result lists the
        // returned recipients.
        assertEquals("2001", answer(recipients).getStringExtra("to"));
        assertEquals("onShareResult true FB_Share_Game [2001]", lastResult());
        share.shareGame("Chips", "Take", null, "chips-1");
        assertEquals("chips-1", answer(recipients).getStringExtra("object_id"));
        share.shareGame("Play", "Join", null, null);
        answer(new Intent().putExtra("cancelled", true));
        assertEquals("onShareResult false FB_Share_Game cancel", lastResult());

        share.inviteFriends("https://example.com/app", "https://example.com/preview.png");
        answer(new Intent().putExtra("didComplete", true));
        assertEquals("onShareResult true FB_Invite Result{didComplete=true}", lastResult());
        // The invite dialog still opens when the preview image is null.
        share.inviteFriends("https://example.com/app", null);
        answer(new Intent().putExtra("cancelled", true));
        assertEquals("onShareResult false FB_Invite cancel", lastResult());
    }

    @Test
    public void graphInfoReachesThePlatformPageByPage() {
        // Before sign-in, info requests log nothing.
        share.getMyInfo();
        share.getMyAppFriendsInfo("2");
        share.getTaggableFriends();
        assertTrue(results().isEmpty());

        signIn();
        share.getMyInfo();
        assertTrue(lastResult().startsWith("onGetInfo true FB_Me {\"id\":\"1001\""));
        // With page size "2", next moves on to 2003 and previous returns to 2001.
        share.getMyAppFriendsInfo("2");
        assertTrue(lastResult().contains("FB_MyFriends {\"data\":[{\"id\":\"2001\""));
        share.next();
        assertTrue(lastResult().contains("FB_MyFriends {\"data\":[{\"id\":\"2003\""));
        share.previous();
        assertTrue(lastResult().contains("FB_MyFriends {\"data\":[{\"id\":\"2001\""));
        share.getInvitFriends("1");
        assertTrue(lastResult().contains("invite_friends {\"data\":[{\"id\":\"inv1\""));
        share.getTaggableFriends();
        assertTrue(lastResult().contains("taggable_friends {\"data\":[{\"id\":\"tag1\""));
        // The three-argument overload starts over at tag1, and next moves on to tag2.
        share.getTaggableFriends("100", "100", "1");
        assertTrue(lastResult().contains("taggable_friends {\"data\":[{\"id\":\"tag1\""));
        share.next();
        assertTrue(lastResult().contains("taggable_friends {\"data\":[{\"id\":\"tag2\""));
    }

    @Test
    public void pagedListsGoToTheirEndAndStartOver() throws Exception {
        // Before sign-in there is neither a log line nor a callback.
        share.getInvitableFriends("2", collect);
        assertTrue(results().isEmpty() && pages.isEmpty());

        signIn();
        share.getInvitableFriends("2", collect);
        share.getInvitableFriends("2", collect);
        results();
        share.getInvitableFriends("2", collect);
        share.getInvitableFriends("2", collect);
        results();
        share.getInvitableFriends("2", collect);
        // Page size 2 over three invitable friends yields inv1 and inv2, then inv3, then the end
        // marker. The five calls produce only these three entries.
        assertEquals("[true [{\"id\":\"inv1\",\"name\":\"Ravi\"},{\"id\":\"inv2\",\"name\":\"Neha\"}], "
                + "true [{\"id\":\"inv3\",\"name\":\"Arjun\"}], false true]", pages.toString());
        // Resetting the cursor starts the list over at inv1.
        share.resetFBInvitableFriendsPage();
        share.getInvitableFriends("2", collect);
        results();
        assertTrue(pages.get(3).contains("inv1"));

        pages.clear();
        // With page size 3, the first page includes 2003 and the next call reaches the end. The
        // app-request list then brings req1.
        share.reqFBAppFriends("3", collect);
        results();
        share.reqFBAppFriends("3", collect);
        share.getApprequestList("5", collect);
        results();
        assertEquals(3, pages.size());
        assertTrue(pages.get(0).contains("2003"));
        assertEquals("false true", pages.get(1));
        assertTrue(pages.get(2).contains("req1"));
    }

    @Test
    public void failedGraphRequestsAnswerAsFailuresAndPagingBeforeAnyInfoDoesNothing() throws Exception {
        // Paging before any list has been requested does nothing and does not throw.
        share.next();
        share.previous();
        answer(loginAs("1002"));  // a user whom the Graph stand-in does not know: every request fails
        share.getMyInfo();
        // A failed Graph request reports an error JSON instead of the user's data.
        assertEquals("onGetInfo false FB_Me {\"error\":\"respons is null\"}", lastResult());
        share.getApprequestList("5", collect);
        share.getInvitableFriends("2", collect);
        share.reqFBAppFriends("3", collect);
        results();
        // Each failed list request reaches the collector as false, with neither data nor an end
        // flag.
        assertEquals("[false null, false null, false null]", pages.toString());
    }

    @Test
    public void userIdAndOnlyOkResultsWithData() {
        // With no signed-in user the id is the string "NULL", not a null reference.
        assertEquals("NULL", share.getFBAPPUserID());
        share.setPendingAction(ZenranexFacebookShare.Action.LOGIN);
        LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList("email"));
        // A cancelled result and an OK result with null data both leave no user and produce no
        // login report.
        share.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_CANCELED, new Intent().putExtra("user_id", "1001"));
        share.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals("NULL", share.getFBAPPUserID());
        assertFalse(results().contains("onLoginResult true 6 1001"));

        signIn();
        assertEquals("1001", share.getFBAPPUserID());
    }
}
