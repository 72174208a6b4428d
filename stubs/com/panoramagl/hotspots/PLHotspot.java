// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl.hotspots;

import com.panoramagl.PLImage;

public class PLHotspot implements PLIHotspot {
    private final long identifier;

    /** The image, angles (degrees) and size place the hotspot in a 3D scene, which the plain view has not. */
    public PLHotspot(long identifier, PLImage image, float atv, float ath, float width, float height) {
        this.identifier = identifier;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }
}
