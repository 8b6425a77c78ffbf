/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls. Dialogs and logins start an activity for result; the answer comes
 * back, as with the real SDK, through CallbackManager.onActivityResult.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

/** A share's result intent carries "post_id". */
public class ShareDialog {
    public static final int REQUEST_CODE = 0xface + 1;
    public static final String FACEBOOK_APP = "com.facebook.katana";
    private static Context context;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    /** Links can always be shared; photos only through the Facebook app. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        if (ShareLinkContent.class.equals(contentType))
            return true;
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
            return SharePhotoContent.class.equals(contentType);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, callback, new CallbackManager.ResultBuilder<Sharer.Result>() {
            @Override
            public Sharer.Result build(Intent data) {
                return new Sharer.Result(data.getStringExtra("post_id"));
            }
        });
    }

    public void show(ShareContent content) {
        Intent intent = new Intent("com.facebook.SHARE");
        if (content instanceof ShareLinkContent) {
            intent.putExtra("link", String.valueOf(((ShareLinkContent) content).getContentUrl()));
        } else {
            ArrayList<String> photos = new ArrayList<String>();
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos())
                photos.add(photo.getBitmap() != null ? "bitmap" : String.valueOf(photo.getImageUrl()));
            intent.putStringArrayListExtra("photos", photos);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
