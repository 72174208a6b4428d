// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl;

import com.panoramagl.hotspots.PLIHotspot;

public interface PLIPanorama {
    void setPreviewImage(PLImage image);

    PLCamera getCamera();

    void addHotspot(PLIHotspot hotspot);
}
