/*
 * Tests the more-game SDK end to end against a local Python server, started once per class on port
 * 8089 and killed after the last test. Before each test, reflection nulls the SDK and
 * database-manager singletons so that init runs afresh, and the test waits until the local
 * database holds the two served ads. Answers arrive from background threads and from the main
 * looper, so the tests poll with await. Each answer is stored as an "ok result" string, and
 * answered(n) counts those strings.
 */
package com.zenranex.moregame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zenranex.moregame.callback.AdCallback;
import com.zenranex.moregame.callback.AdverListCallback;
import com.zenranex.moregame.callback.ResultGetAdCallback;
import com.zenranex.moregame.callback.ResultGetIntegralWallCallback;
import com.zenranex.moregame.data.AdData;
import com.zenranex.moregame.data.IntegralWallData;
import com.zenranex.moregame.db.MoreGameDbManager;
import com.zenranex.moregame.server.MoreGameServer;
import com.zenranex.moregame.utils.SPUtils;

import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the stand-in more-game server of stubs/moregame, at the manifest's address. */
@RunWith(RobolectricTestRunner.class)
public class MoreGameSDKTest {
    /**
     * One server process is shared by every test in the class.
     */
    private static Process server;

    private Activity activity;
    private MoreGameSDK sdk;
    private final List<String> answers = new ArrayList<String>();
    /**
     * Shared callback that turns each answer into "ok result". A failure reads "false ..." (for
     * example "false null" when there is no result).
     */
    private final AdverListCallback record = new AdverListCallback() {
        @Override
        public void onAdverList(Boolean ok, String result) {
            answers.add(ok + " " + result);
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        // Output is discarded, so nothing has to read the child process's streams.
        server = new ProcessBuilder("python3", "stubs/moregame/server.py", "8089").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Tries a TCP connect up to 100 times, 100 ms apart (about 10 seconds), and returns on the
        // first success. If no attempt succeeds, the method still returns and the tests fail
        // later.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 8089)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * Sets a static field to null so the next getInstance call builds a new singleton. The field
     * must be static, because set with a null owner fails on an instance field.
     */
    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Lets the main thread run, with the clock moving on, until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Runs at most 200 rounds. Each round moves the looper clock on by one second and sleeps
        // 20 ms of real time, so background HTTP threads can progress. That comes to roughly 4
        // seconds of real waiting.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        // The final check makes a timeout fail the test instead of falling through silently.
        assertTrue(condition.call());
    }

    private Callable<Boolean> answered(final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Uses >= so that extra answers arriving early never make a wait hang.
                return answers.size() >= count;
            }
        };
    }

    @Before
    public void init() throws Exception {
        clear(MoreGameSDK.class, "mPlatform");
        clear(MoreGameDbManager.class, "mManager");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = MoreGameSDK.getInstance();
        sdk.init(activity, "key", "app", "en_US", true);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Two rows is what the server serves. The list test below expects exactly those
                // two games.
                return MoreGameDbManager.getInstance().selectAd().size() == 2;
            }
        });
    }

    private void bindMoreGameServer() {
        // Builds the real service and registers its binder with the shadow application, so a bind
        // to that component connects in-process. The client-mode reward tests need this.
        MoreGameServer service = Robolectric.buildService(MoreGameServer.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MoreGameServer.class), service.onBind(null));
    }

    private void saveUser(String account, String mode) {
        // Writes the preference keys the SDK reads for the account and its mode. The tests use the
        // modes "c", "s" and "u".
        SPUtils.saveUserString(activity, "moregame_account", account);
        SPUtils.saveUserString(activity, "mode", mode);
    }

    @Test
    public void advertListComesFromTheServerOnlineAndFromTheCacheOffline() throws Exception {
        final List<AdData> games = new ArrayList<AdData>();
        ResultGetAdCallback collect = new ResultGetAdCallback() {
            public void onAdverList(List<AdData> list) {
                games.addAll(list);
                answers.add("list");
            }
        };
        // Online, the list is fetched from the server and arrives asynchronously, hence the await.
        sdk.getAdvertList(activity, collect);
        await(answered(1));
        assertEquals("[AdData[g1,Rummy Star], AdData[g2,Poker Night]]", games.toString());

        games.clear();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second call answers synchronously from the cached rows. The
        // size check right after it has no await.
        shadowOf(cm).setActiveNetworkInfo(null);
        sdk.getAdvertList(activity, collect);
        assertEquals(2, games.size());
        assertEquals("market://details?id=com.example.rummystar", games.get(0).getUrl());
    }

    @Test
    public void clickIsReportedAndAnswered() throws Exception {
        // The server answers the click with its count for that game.
        sdk.createOnClick("g2", record);
        await(answered(1));
        assertEquals("true {\"id\": \"g2\", \"clicks\": 1}", answers.get(0));
    }

    @Test
    public void loginSavesTheModeAndClaimsPendingAwards() throws Exception {
        // Logging in stores mode C and claims the pending award t2, which gives exactly one answer
        // with reward 200.
        sdk.login("alice", record);
        await(answered(1));
        assertEquals(MoreGameSDK.MODE.C, sdk.getMode());
        assertEquals("[true {\"id\": \"t2\", \"reward\": 200}]", answers.toString());

        sdk.login("sam", record);
        // This login produces no awaited answer, so the test waits on the mode field instead and
        // then checks that "s" was saved.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return sdk.mode == MoreGameSDK.MODE.S;
            }
        });
        assertEquals("s", SPUtils.getUserString(activity, "mode"));

        // An empty account still reaches the server. Its error comes back with ok true.
        sdk.login("", record);
        await(answered(2));
        assertEquals("true {\"error\": \"no account\"}", answers.get(1));
    }

    @Test
    public void switchingAccountClearsThePendingIds() {
        // The same saved account keeps the pending ids, while a different account clears them.
        // Both steps are synchronous.
        saveUser("uma", "u");
        sdk.set.add("t1");
        sdk.login("uma", record);
        assertEquals(1, sdk.set.size());
        sdk.login("sam", record);
        assertTrue(sdk.set.isEmpty());
    }

    @Test
    public void taskListAndHasTaskAnswerForTheSavedAccount() throws Exception {
        saveUser("uma", "u");
        final List<IntegralWallData> tasks = new ArrayList<IntegralWallData>();
        sdk.getTaskList(new ResultGetIntegralWallCallback() {
            public void onGetIntegralWallList(List<IntegralWallData> list) {
                tasks.addAll(list);
                answers.add("tasks");
            }
        });
        sdk.hasTask(record);
        await(answered(2));
        assertEquals("t1 1 t2 0", tasks.get(0).getId() + " " + tasks.get(0).getState() + " "
                + tasks.get(1).getId() + " " + tasks.get(1).getState());
        assertTrue(answers.contains("true {\"hasTask\": true}"));
    }

    @Test
    public void startTaskInClientModePollsItsRewardOnce() throws Exception {
        bindMoreGameServer();
        saveUser("nina", "c");
        // In client mode, starting a task polls for its reward. Once the reward arrives, the id
        // leaves the pending set.
        sdk.startTaskList(new IntegralWallData("t1", "0"), record);
        await(answered(1));
        assertEquals("true {\"id\": \"t1\", \"reward\": 100}", answers.get(0));
        assertTrue(sdk.set.isEmpty());

        // The server refuses a second start with a 404, reported as "false HTTP 404 ...". Thirty
        // more seconds of looper time add no answer, which shows the poll stopped.
        sdk.startTaskList(new IntegralWallData("t1", "0"), record);
        await(answered(2));
        assertEquals("false HTTP 404 {\"error\": \"no such task\"}", answers.get(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, answers.size());

        // onDestroy unbinds the connection the SDK used for the bound service.
        sdk.onDestroy(activity);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(sdk.mServerConn));
    }

    @Test
    public void doneTaskGoesStraightToThePollUntilItsRewardComes() throws Exception {
        bindMoreGameServer();
        saveUser("ravi", "c");
        // Within 12 seconds of looper time no reward exists for t2. Nothing is answered and t2
        // stays pending.
        sdk.onQueryReward("t2", record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(answers.isEmpty());
        assertEquals(1, sdk.set.size());

        // State "1" goes straight to the reward poll. t1's reward arrives while t2 stays in the
        // pending set.
        sdk.startTaskList(new IntegralWallData("t1", "1"), record);
        await(answered(1));
        assertEquals("true {\"id\": \"t1\", \"reward\": 100}", answers.get(0));
        assertEquals("[t2]", sdk.set.toString());
        // Stops the poll that is still running for t2 before the test ends.
        sdk.mMoreGameServer.stopReceiveReward();
    }

    @Test
    public void stoppedPollWhoseAnswerComesLateAsksNoMore() throws Exception {
        bindMoreGameServer();
        saveUser("omar", "c");
        // Starts the service and idles, so the binding connects before the query.
        sdk.startMoreGameService(activity);
        shadowOf(Looper.getMainLooper()).idle();
        sdk.onQueryReward("t2", record);
        // Stops the poll immediately after queuing the query, so any answer to that query arrives
        // late.
        sdk.mMoreGameServer.stopReceiveReward();
        // Waits up to 200 rounds of 20 ms for the late answer to be posted to the main looper,
        // then runs it.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Starting t2 through the API makes its reward available and gives the one awaited answer.
        // Twelve more seconds bring no second answer, so the stopped poll asked nothing more.
        MoreGameApi.getInstance().startTaskList("omar", "en_US", "t2", record);
        await(answered(1));
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals(1, answers.size());
    }

    @Test
    public void startTaskIsLeftToTheServerInServerModeAndRefusedOtherwise() throws Exception {
        // In mode "s" the start is left to the server, which answers "started". Mode "u" is
        // refused synchronously with "false null", so there is no await.
        saveUser("sam", "s");
        sdk.startTaskList(new IntegralWallData("t2", "0"), record);
        await(answered(1));
        assertEquals("true {\"id\": \"t2\", \"state\": \"started\"}", answers.get(0));

        saveUser("uma", "u");
        sdk.startTaskList(new IntegralWallData("t2", "0"), record);
        assertEquals("false null", answers.get(1));
    }

    @Test
    public void loadImageGivesTheServedBitmap() throws Exception {
        final Bitmap[] loaded = new Bitmap[1];
        // The server serves this image; the assertion expects a bitmap 64 pixels wide.
        sdk.loadImage("http://127.0.0.1:8089/images/g1.png", new AdCallback() {
            public void onLoadImage(Bitmap bitmap) {
                loaded[0] = bitmap;
                answers.add("image");
            }
        });
        await(answered(1));
        assertEquals(64, loaded[0].getWidth());
    }
}
