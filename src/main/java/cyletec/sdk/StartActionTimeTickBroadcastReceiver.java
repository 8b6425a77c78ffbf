/*
 * On each time-tick broadcast, looks through the running services and starts
 * LocalNotificationService if it is not among them.
 */
package cyletec.sdk;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartActionTimeTickBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_TIME_TICK)) {
			boolean running = false;

			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				// Matched by fully qualified class name, so this string must change if the service
				// is renamed or moved.
				if ("cyletec.sdk.LocalNotificationService".equals(service.service.getClassName())) {
					running = true;
					break;
				}
			}

			// restart the notification service if it is not running
			if (!running) {
				// Sent with no extras, so onStartCommand only keeps the service running; a fresh
				// start's onCreate reloads the stored entries.
				Intent serviceIntent = new Intent(context, LocalNotificationService.class);
				context.startService(serviceIntent);
			}
		}
	}
}
