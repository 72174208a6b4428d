// Stand-in for the panorama renderer com.tortelio, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.tortelio;

import android.graphics.Bitmap;

public class PLImage {
    final Bitmap bitmap;

    public PLImage(Bitmap bitmap, boolean copy) {
        this.bitmap = copy ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
    }
}
