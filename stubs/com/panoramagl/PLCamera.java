// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl;

public class PLCamera {
    float pitch;
    float yaw;

    /** Sets the direction the camera faces, in degrees; the plain view draws no camera. */
    public void lookAt(float pitch, float yaw) {
        this.pitch = pitch;
        this.yaw = yaw;
    }
}
