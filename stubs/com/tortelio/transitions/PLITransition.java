// Stand-in for the panorama renderer com.tortelio, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls.
package com.tortelio.transitions;

public interface PLITransition {
}
