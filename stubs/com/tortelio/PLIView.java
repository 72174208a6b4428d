// Stand-in for the panorama renderer com.tortelio, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.tortelio;

import android.app.Activity;

import com.tortelio.transitions.PLITransition;

public interface PLIView {
    Activity getActivity();

    void setLocked(boolean isLocked);

    void reset();

    void startTransition(PLITransition transition, PLIPanorama panorama);
}
