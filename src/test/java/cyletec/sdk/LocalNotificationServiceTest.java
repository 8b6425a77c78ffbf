/*
 * Tests the local notification service by building it with Robolectric and delivering intents to
 * onStartCommand, with an int "Status" choosing push, cancel or cancel all. Pushed notifications
 * appear only when the service's timer task runs. The tests run that task directly through
 * reflection, so they never wait on the real Timer. Shown notifications are read from the shadow
 * NotificationManager by id type.hashCode(), and every test destroys its service afterwards.
 */
package cyletec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationServiceTest {
    /**
     * Two distinct types built through the service's own helper, so the strings match the ones the
     * service uses.
     */
    private static final String TYPE = LocalNotificationService.notificationType(LocalNotificationService.eNotification3DayCall);
    private static final String OTHER = LocalNotificationService.notificationType(LocalNotificationService.eNotification7DayCall);

    private ServiceController<LocalNotificationService> controller;
    private ShadowNotificationManager notifications;

    @Before
    public void create() {
        controller = Robolectric.buildService(LocalNotificationService.class).create();
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    /** As the game sends it: an intent to the service, which the system hands to onStartCommand. */
    private void send(int status, String type, String content, String uri, Long when) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalNotificationService.class);
        intent.putExtra("Status", status);
        if (type != null) intent.putExtra("type", type);
        if (content != null) intent.putExtra("content", content);
        if (uri != null) intent.putExtra("uri", uri);
        if (when != null) intent.putExtra("when", when);
        controller.withIntent(intent).startCommand(0, 1);
    }

    private void push(String type, String content, long when) {
        send(LocalNotificationService.PushNotification, type, content, "game://open", when);
    }

    /** The minute check that the service's timer runs. */
    private void tick() throws Exception {
        // Runs the current timerTask synchronously on the test thread, standing for one minute's
        // check.
        Field field = LocalNotificationService.class.getDeclaredField("timerTask");
        field.setAccessible(true);
        ((TimerTask) field.get(controller.get())).run();
    }

    private long past() {
        // One second in the past, so the notification is due at the next tick.
        return System.currentTimeMillis() - 1000;
    }

    @Test
    public void dueNotificationIsShownOncePerTypeWithTheAppTitle() throws Exception {
        // The second push of the same type replaces the first one's content. The future push stays
        // pending, and two ticks still show just one notification for the type.
        push(TYPE, "first", past());
        push(TYPE, "come back", past());
        push(OTHER, "later", System.currentTimeMillis() + 3600000);
        tick();
        tick();

        assertEquals(1, notifications.size());
        Notification shown = notifications.getNotification(TYPE.hashCode());
        assertEquals("Teen Patti Raja", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("come back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pushMissingAnExtraIsDropped() throws Exception {
        // A push missing either its uri or its when is dropped and never shown.
        send(LocalNotificationService.PushNotification, TYPE, "no uri", null, past());
        send(LocalNotificationService.PushNotification, TYPE, "no when", "game://open", null);
        tick();
        assertEquals(0, notifications.size());
    }

    @Test
    public void cancelRemovesOneTypePendingOrShown() throws Exception {
        push(TYPE, "shown", past());
        tick();
        push(OTHER, "pending", past());
        // Cancelling a pending type keeps it from showing at the next tick. Cancelling a shown
        // type removes it from the manager at once.
        send(LocalNotificationService.CancelNotification, OTHER, null, null, null);
        tick();
        assertEquals(1, notifications.size());

        send(LocalNotificationService.CancelNotification, TYPE, null, null, null);
        assertNull(notifications.getNotification(TYPE.hashCode()));
    }

    @Test
    public void cancelAllRemovesEveryShownNotification() throws Exception {
        push(TYPE, "one", past());
        tick();
        push(OTHER, "two", past());
        tick();
        assertEquals(2, notifications.size());

        // Cancel all needs no type and clears every notification shown.
        send(LocalNotificationService.CancelAllNotification, null, null, null, null);
        assertEquals(0, notifications.size());
    }

    @Test
    public void serviceRecreatedAfterDestroyShowsWhatWasPendingAndOldTimerStops() throws Exception {
        push(TYPE, "kept", past());
        controller.destroy();
        Field field = LocalNotificationService.class.getDeclaredField("timer");
        field.setAccessible(true);
        // Timer.schedule throws IllegalStateException once the timer has been cancelled. Getting
        // that exception proves that destroy stopped the old timer.
        Timer old = (Timer) field.get(controller.get());
        try {
            old.schedule(new TimerTask() { public void run() { } }, 1000);
            fail("the destroyed service's timer still runs");
        } catch (IllegalStateException expected) {
        }

        // A fresh service given a start command without push extras still shows "kept" at its
        // first tick, so pending notifications outlive destroy.
        controller = Robolectric.buildService(LocalNotificationService.class).create();
        controller.startCommand(0, 2);
        tick();
        assertEquals("kept", notifications.getNotification(TYPE.hashCode())
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void minuteTickRestartsTheServiceOnlyWhenItIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LocalNotificationService.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        // While the activity manager lists the service as running, a time-tick broadcast starts
        // nothing.
        shadowOf(manager).setServices(Collections.singletonList(running));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        // With no running services listed, the same broadcast starts this service.
        shadowOf(manager).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
