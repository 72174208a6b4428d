// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl;

import android.app.Activity;

import com.panoramagl.transitions.PLITransition;

public interface PLIView {
    Activity getActivity();

    void setLocked(boolean isLocked);

    void reset();

    void startTransition(PLITransition transition, PLIPanorama panorama);
}
