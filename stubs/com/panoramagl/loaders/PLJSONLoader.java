// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.panoramagl.loaders;

public class PLJSONLoader implements PLILoader {
    final String url;

    public PLJSONLoader(String url) {
        this.url = url;
    }
}
