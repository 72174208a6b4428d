// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl.ios.structs;

public class CGPoint {
    public final float x;
    public final float y;

    public CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
