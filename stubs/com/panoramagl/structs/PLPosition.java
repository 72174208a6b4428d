// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl.structs;

public class PLPosition {
    public final float x;
    public final float y;
    public final float z;

    public PLPosition(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
