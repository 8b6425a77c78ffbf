/*
 * Sets up the SDKs through SDKManager and starts LocalNotificationService in onCreate, then passes
 * each lifecycle, back, activity-result and permission call on to SDKManager. In every forward
 * except onDestroy and onBackPressed the framework method runs first; in those two the SDKs go
 * first.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cyletec.sdk.LocalNotificationService;
import cyletec.sdk.SDKManager;

/**
 * The game's activity. The engine that draws the game is not part of this project; this starts
 * the SDK layer and the notification service, and hands the activity's calls on to the SDKs.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKManager.getInstance().initSDKs(this);
        startService(new Intent(this, LocalNotificationService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // The SDKs are torn down while the activity is still alive, before super.onDestroy.
        SDKManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The SDKs see the back press before super.onBackPressed, which by default finishes the
        // activity.
        SDKManager.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The boolean that SDKManager.onActivityResult returns is not used here.
        SDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
