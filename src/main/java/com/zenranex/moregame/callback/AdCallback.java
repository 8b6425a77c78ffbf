package com.zenranex.moregame.callback;

import android.graphics.Bitmap;

/**
 * Gets the loaded image, or null when it could not be loaded.
 */
public interface AdCallback
{
    void onLoadImage(Bitmap bitmap);
}
