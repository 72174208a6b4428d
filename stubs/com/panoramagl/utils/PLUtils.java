// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PLUtils {
    /** Decodes the image stored as a raw resource. */
    public static Bitmap getBitmap(Context context, int rawResourceId) {
        return BitmapFactory.decodeResource(context.getResources(), rawResourceId);
    }
}
