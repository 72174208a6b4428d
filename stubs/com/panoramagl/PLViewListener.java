// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl;

import com.panoramagl.hotspots.PLIHotspot;
import com.panoramagl.ios.structs.CGPoint;
import com.panoramagl.loaders.PLILoader;
import com.panoramagl.structs.PLPosition;
import com.panoramagl.transitions.PLITransition;

public interface PLViewListener {
    void onDidClickHotspot(PLIView view, PLIHotspot hotspot, CGPoint screenPoint, PLPosition scenePoint);

    void onDidBeginLoader(PLIView view, PLILoader loader);

    void onDidCompleteLoader(PLIView view, PLILoader loader);

    void onDidErrorLoader(PLIView view, PLILoader loader, String errorMessage);

    void onDidBeginTransition(PLIView view, PLITransition transition);

    void onDidStopTransition(PLIView view, PLITransition transition, int progressPercentage);

    void onDidEndTransition(PLIView view, PLITransition transition);
}
