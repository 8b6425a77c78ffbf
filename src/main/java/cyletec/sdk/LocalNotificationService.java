/*
 * Schedules local notifications by type and posts each one once its time has passed. Pending
 * entries are kept in a map, guarded by the map's own lock, and mirrored in the
 * "LocalNotification" preferences. Callers start the service with a "Status" extra: push stores an
 * entry under its type, cancel marks the stored entry cancelled and removes the shown
 * notification, and cancel-all clears shown notifications only. onCreate reloads stored entries
 * before the timer starts, and a timer task running once a minute posts at most one due push per
 * run, then marks it cancelled in storage and drops it from the map.
 */
package cyletec.sdk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.cyletec.teenpattiraja.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lua.AppActivity;

public class LocalNotificationService extends Service {
	private static final String TAG = "locjoy_teenpatti";
	/**
	 * Status codes read from the "Status" extra and stored under the "<type>_status" key.
	 */
	public static int PushNotification = 0;
	public static int CancelNotification = 1;
	public static int CancelAllNotification = 2;

	/**
	 * Codes 0 to 2 that notificationType turns into type names; eNotificationMax has no name.
	 */
	public static int eNotification3DayCall = 0;
	public static int eNotification7DayCall = 1;
	public static int eNotification15DayCall = 2;
	public static int eNotificationMax = 3;

	
	private Timer timer;
	private TimerTask timerTask;
	private StartActionTimeTickBroadcastReceiver m_receive = null;
	

	/**
	 * One scheduled notification. _type is also its map key, its preference key prefix and,
	 * through hashCode, its notification id.
	 */
	class Conversation {
		public int _status;
		public String _type;
		public String _content;
		public String _uri;
		public long _when;

		public Conversation(int status, String type, String content, String uri, long when) {
			_status = status;
			_type = type;
			_content = content;
			_uri = uri;
			_when = when;
		}
	}
	
	
	
	/**
	 * Keyed by type, so a second push of the same type replaces the first. The timer thread and
	 * onStartCommand both lock on this map.
	 */
	private HashMap<String, Conversation> conversationMap = new HashMap<String, Conversation>();

	@Override
	public void onCreate() {
		super.onCreate();

		Log.d(TAG, "onCreate");

		registeActionTimeTickBroadcast();
		// Restores every stored entry into the map, so what was scheduled before this start still
		// shows.
		loadNotification();

		// The map is loaded before this task exists, so loadSingleNotification can fill it without
		// taking the lock.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				synchronized (conversationMap) {
					Log.d(TAG, "TimerTask()" + conversationMap);
					for (String key : conversationMap.keySet()) {
						Conversation conversation = conversationMap.get(key);
						long now = System.currentTimeMillis();
						// An entry is due only when the time is strictly past _when and its status
						// is still push; cancelled entries loaded from storage stay in the map but
						// are skipped. Example: with _when at 10:00:00 and runs at 09:59:30 and
						// 10:00:30, the notification posts at 10:00:30, so delivery can lag by up
						// to a minute.
						if (now > conversation._when && conversation._status == PushNotification) {
							showNotification(conversation._type, conversation._content, conversation._uri, conversation._when);
							// Storage is marked cancelled before the map entry is removed, so a
							// restart does not post this entry again.
							saveNotification(CancelNotification, key, "", "", System.currentTimeMillis());
							// The removal happens inside the key-set loop, so the break must
							// follow at once; going on iterating would throw
							// ConcurrentModificationException. If two entries are due, the second
							// one posts on the next run, a minute later.
							conversationMap.remove(key);
							// Only one Each
							break;
						}
					}
				}
			}
		};
		timer = new Timer();
		// every minute
		timer.scheduleAtFixedRate(timerTask, 0, 1 * 60 * 1000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand");

		synchronized (conversationMap) {
			if (intent != null) {

				if (intent.hasExtra("Status")) {
					// The default is never used, because hasExtra was checked just before.
					int status = intent.getIntExtra("Status", PushNotification);

					if (status == PushNotification) {
						// A push that lacks any of the four extras is dropped without a log entry.
						if (intent.hasExtra("type") && intent.hasExtra("content") && intent.hasExtra("uri") && intent.hasExtra("when")) {
							String type = intent.getStringExtra("type");
							String content = intent.getStringExtra("content");
							String uri = intent.getStringExtra("uri");
							long when = intent.getLongExtra("when", System.currentTimeMillis());
							Log.d(TAG, "onStartCommand status: PushNotification type:" + type + " content:" + content + " uri:" + uri + " when:" + when);
							// Add to map and save to preferences
							Conversation conversation = new Conversation(status, type, content, uri, when);
							conversationMap.put(type, conversation);
							saveNotification(conversation._status, conversation._type, conversation._content, conversation._uri, conversation._when);
						}
					} else if (status == CancelNotification) {
						if (intent.hasExtra("type")) {
							String type = intent.getStringExtra("type");
							Log.d(TAG, "onStartCommand status: CancelNotification type:" + type);
							// The type's keys stay in storage with cancelled status and empty
							// fields, so loadNotification still reads the entry back but never
							// posts it.
							saveNotification(status, type, "", "", System.currentTimeMillis());
							NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
							// Uses the same id that showNotification posted with, so only this
							// type's notification is removed.
							mNotificationManager.cancel(type.hashCode());
							conversationMap.remove(type);
						}
					} else if (status == CancelAllNotification) {
						Log.d(TAG, "onStartCommand status: CancelAllNotification");
						NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						// Removes shown notifications only; the map and the stored entries are
						// left as they are, so pending pushes can still post later.
						mNotificationManager.cancelAll();
					}
				}
			}
		}

		// START_STICKY
		return START_STICKY;
	}

	

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "onBind");
		// Start-only service; binding returns no interface.
		return null;
	}

	@Override
	public void onDestroy() {
		// Stopping the timer keeps the task from running after the service is gone.
		timer.cancel();
		unregisterReceiver(m_receive);
		m_receive = null;
		Log.d(TAG, "onDestroy");
	}

	/**
	 * Loads each stored type, found by its "_status" key, into the map.
	 */
	private void loadNotification() {
		Log.d(TAG, "load All Local Notification");
		SharedPreferences prefs = getSharedPreferences("LocalNotification", Context.MODE_PRIVATE);
		Map<String, ?> allValues = prefs.getAll();
		Log.d(TAG, "allValues--" + allValues.toString());
		for (String key : allValues.keySet()) {
			if (key.endsWith("_status")) {
				loadSingleNotification(key.substring(0, key.length() - "_status".length()));
			}
		}
	}

	/**
	 * Reads the four keys for one type. The defaults apply only when a key is missing, and a
	 * missing status counts as cancelled.
	 */
	private void loadSingleNotification(String type) {
		SharedPreferences prefs = getSharedPreferences("LocalNotification", Context.MODE_PRIVATE);
		int status = prefs.getInt(type + "_status", CancelNotification);
		String content = prefs.getString(type + "_content", "");
		String uri = prefs.getString(type + "_uri", "");
		long when = prefs.getLong(type + "_when", System.currentTimeMillis());
		Conversation conversation = new Conversation(status, type, content, uri, when);
		conversationMap.put(type, conversation);
		Log.d(TAG, "loadSingleNotification type:" + type + " status:" + status + " content:" + content + " uri:" + uri + " when:" + when);
	}

	/**
	 * commit writes synchronously, so the entry is stored before the caller goes on to change the
	 * map.
	 */
	private void saveNotification(int _status, String _type, String _content, String _uri, long _when) {
		Log.d(TAG, "saveNotification type:" + _type + " status:" + _status + " content:" + _content + " uri:" + _uri + " when:" + _when);
		SharedPreferences prefs = getSharedPreferences("LocalNotification", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(_type + "_status", _status);
		editor.putString(_type + "_content", _content);
		editor.putString(_type + "_uri", _uri);
		editor.putLong(_type + "_when", _when);
		editor.commit();
	}

	public void showNotification(String type, String content, String uri, long when) {
		Log.d(TAG, "showNotification(" + type + "," + content + "," + uri + "," + when + ")");
		Intent intent1 = new Intent(this, AppActivity.class);
		// Tapping the notification opens AppActivity; every type uses the same request code 0 and
		// flags 0.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent1, 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setSmallIcon(R.drawable.icon_notification); // icon
		mBuilder.setContentIntent(contentIntent);
		mBuilder.setAutoCancel(true);
		mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
		mBuilder.setContentTitle(getApplicationContext().getString(com.cyletec.sdk.R.string.app_name));
		mBuilder.setContentText(content);
		mBuilder.setWhen(when);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// type.hashCode() is the id, so a later post of the same type replaces the shown one, and
		// cancel can find it by type.
		mNotificationManager.notify(type.hashCode(), mBuilder.build());
	}

	/**
	 * Turns the three day-call codes into their names; any other value, eNotificationMax included,
	 * returns null.
	 */
	public static String notificationType(int notificationType) {
		String name = null;
		if (notificationType == eNotification3DayCall) {
			name ="eNotification3DayCall"; 
		} else if(notificationType == eNotification7DayCall){
			name ="eNotification7DayCall"; 
		} else if(notificationType == eNotification15DayCall){
			name ="eNotification15DayCall"; 
		}
		return name;
	}

	
	/**
	 * The receiver is kept in m_receive so that onDestroy can unregister it.
	 */
	private void registeActionTimeTickBroadcast() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		StartActionTimeTickBroadcastReceiver receiver = new StartActionTimeTickBroadcastReceiver();
		registerReceiver(receiver, filter);
		m_receive = receiver;
	}
	
	

}
