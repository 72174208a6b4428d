/*
 * Tests the panorama tour screen under Robolectric. `start` launches `PanoramaActivity` with a
 * panorama number and finds the renderer's view, which holds the scene image at child 0 and a row
 * of hotspot buttons at child 1. `sceneImage` and `hotspots` read what that view shows. Each test
 * calls `start` first, then drives hotspot, map and back buttons and checks the scene, its hotspot
 * labels, the static `currentMapImage` and the map button.
 */
package com.quaroto.taxilamuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The panorama tour, as the object and sites screens start it, and its map. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaTest {
    PanoramaActivity activity;
    ViewGroup panorama;

    /**
     * Every test must call this before the helpers, since it fills the `activity` and `panorama`
     * fields they read.
     */
    void start(int panoramaNo) {
        Intent intent = new Intent().putExtra(PanoramaActivity.ARG_PANORAMA_NO, panoramaNo);
        activity = Robolectric.buildActivity(PanoramaActivity.class, intent).setup().get();
        AppScreens.idle();
        // The renderer's view goes under the layout's controls, at index 0.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        panorama = (ViewGroup) layout.getChildAt(0);
    }

    /**
     * Returns the raw resource id the shown bitmap was decoded from, using Robolectric's bitmap
     * shadow, so a test can compare it with `R.raw` ids; it returns 0 when the image view has no
     * drawable.
     */
    int sceneImage() {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) panorama.getChildAt(0)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable.getBitmap()).getCreatedFromResId();
    }

    Button hotspot(int n) {
        return (Button) ((ViewGroup) panorama.getChildAt(1)).getChildAt(n);
    }

    /**
     * Joins the button labels, which are hotspot identifiers, with spaces and trims the end; for
     * example `"22 23"`, or `""` when there are no buttons.
     */
    String hotspots() {
        ViewGroup buttons = (ViewGroup) panorama.getChildAt(1);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            ids.append(((Button) buttons.getChildAt(i)).getText()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void jaulianStartsAtSceneTwentyOneAndMovesByHotspot() {
        start(2);
        assertEquals(R.raw.jaulian01, sceneImage());
        assertEquals("22 23", hotspots());
        assertEquals(R.drawable.map00jaulian1p, PanoramaActivity.currentMapImage);
        ImageView mapButton = activity.findViewById(R.id.button);
        // Alpha 1 means the map button is fully shown for a scene that has a map.
        assertEquals(1f, mapButton.getAlpha(), 0f);

        // The first hotspot is 22, so the tour moves to scene 22, announces it with a toast and
        // swaps its photo, hotspots and map.
        hotspot(0).performClick();
        assertEquals("Main Stupa Back Side", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.jaulian02, sceneImage());
        assertEquals("21 23", hotspots());
        assertEquals(R.drawable.map00jaulian02p, PanoramaActivity.currentMapImage);
        assertEquals(R.drawable.lrmap00jaulian02p, shadowOf(mapButton.getDrawable()).getCreatedFromResId());
        // The view is unlocked again after the move.
        assertTrue(hotspot(0).isEnabled());
    }

    @Test
    public void dharmarajikaSceneElevenShowsItsOwnPhotoWhenReachedByHotspot() {
        start(4);
        assertEquals(R.raw.dharmarajika1, sceneImage());
        hotspot(0).performClick();
        // After the first move, hotspot index 1 is scene 11, so the next click goes back to the
        // starting scene by hotspot.
        assertEquals("15 11 14", hotspots());
        hotspot(1).performClick();
        assertEquals(R.raw.dharmarajika1, sceneImage());
        assertEquals(R.drawable.map00dharma1p, PanoramaActivity.currentMapImage);
    }

    @Test
    public void mapButtonOpensTheSceneMapOnItsFirstPress() {
        start(2);
        hotspot(0).performClick();
        View mapButton = activity.findViewById(R.id.button);
        // The first press starts the map screen and dims the button to 0.1; the second press
        // starts nothing and restores alpha 1, so the button toggles.
        mapButton.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(0.1f, mapButton.getAlpha(), 0.001f);
        mapButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1f, mapButton.getAlpha(), 0f);

        // Building the map screen from the recorded intent checks that the intent carries the
        // current scene's map.
        ViewMapActivity viewMap = Robolectric.buildActivity(ViewMapActivity.class, map).setup().get();
        assertEquals(R.drawable.map00jaulian02p, AppScreens.imageOf(viewMap.findViewById(R.id.imgViewMap)));
    }

    @Test
    public void unknownPanoramaLoadsNothing() {
        // Number 7 is not a known panorama, so no image, no hotspots and a map button at alpha 0
        // are expected.
        start(7);
        assertEquals(0, sceneImage());
        assertEquals("", hotspots());
        assertEquals(0f, activity.findViewById(R.id.button).getAlpha(), 0f);
    }

    @Test
    public void backButtonLeaves() {
        start(0);
        assertEquals(R.raw.bhirmound01, sceneImage());
        assertEquals("4 2 3", hotspots());
        ViewGroup layout = (ViewGroup) panorama.getParent();
        // The back button is found among the layout's children by its "BACK" label.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button && "BACK".contentEquals(((Button) layout.getChildAt(i)).getText())) {
                layout.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
