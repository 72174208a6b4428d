// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl;

import com.panoramagl.hotspots.PLIHotspot;

import java.util.ArrayList;
import java.util.List;

public class PLSpherical2Panorama implements PLIPanorama {
    PLImage previewImage;
    PLImage image;
    final List<PLIHotspot> hotspots = new ArrayList<>();
    private final PLCamera camera = new PLCamera();

    @Override
    public void setPreviewImage(PLImage image) {
        previewImage = image;
    }

    public void setImage(PLImage image) {
        this.image = image;
    }

    @Override
    public PLCamera getCamera() {
        return camera;
    }

    @Override
    public void addHotspot(PLIHotspot hotspot) {
        hotspots.add(hotspot);
    }
}
