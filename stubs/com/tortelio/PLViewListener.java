// Stand-in for the panorama renderer com.tortelio, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.tortelio;

import com.tortelio.hotspots.PLIHotspot;
import com.tortelio.ios.structs.CGPoint;
import com.tortelio.loaders.PLILoader;
import com.tortelio.structs.PLPosition;
import com.tortelio.transitions.PLITransition;

public interface PLViewListener {
    void onDidClickHotspot(PLIView view, PLIHotspot hotspot, CGPoint screenPoint, PLPosition scenePoint);

    void onDidBeginLoader(PLIView view, PLILoader loader);

    void onDidCompleteLoader(PLIView view, PLILoader loader);

    void onDidErrorLoader(PLIView view, PLILoader loader, String errorMessage);

    void onDidBeginTransition(PLIView view, PLITransition transition);

    void onDidStopTransition(PLIView view, PLITransition transition, int progressPercentage);

    void onDidEndTransition(PLIView view, PLITransition transition);
}
