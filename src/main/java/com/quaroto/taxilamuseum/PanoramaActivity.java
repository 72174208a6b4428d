/*
 * Shows a panorama viewer for several archaeological sites, built on the PanoramaGL PLView
 * activity, with a map button and a type spinner laid over the GL view. The intent's panorama
 * number selects one entry scene, and loadPanorama builds it once the spinner reports a selection.
 * Each scene carries hotspots whose identifiers name other scenes, and the hotspot-click listener
 * rebuilds the chosen scene, so the user walks from one scene to the next. Both paths update the
 * static map and button drawables and blend into the new panorama. Loader and transition callbacks
 * disable the spinner while the view is busy.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.panoramagl.PLIPanorama;
import com.panoramagl.PLIView;
import com.panoramagl.PLImage;
import com.panoramagl.PLSpherical2Panorama;
import com.panoramagl.PLView;
import com.panoramagl.PLViewListener;
import com.panoramagl.hotspots.PLHotspot;
import com.panoramagl.hotspots.PLIHotspot;
import com.panoramagl.ios.structs.CGPoint;
import com.panoramagl.loaders.PLILoader;
import com.panoramagl.loaders.PLJSONLoader;
import com.panoramagl.structs.PLPosition;
import com.panoramagl.transitions.PLITransition;
import com.panoramagl.transitions.PLTransitionBlend;
import com.panoramagl.utils.PLUtils;

/**
 * Activity that both hosts the panorama view and builds every scene in code from raw bitmap
 * resources; scene identifiers in the hotspot listener and indexes in loadPanorama are two
 * separate numbering schemes.
 */
public class PanoramaActivity extends PLView {

	/**
	 * Intent extra key for the entry scene index; a missing extra is read as 0, which loadPanorama
	 * maps to the first Bhir Mound scene.
	 */
	public static final String ARG_PANORAMA_NO = "panorama_no";
	
	//This function is connected to Back Button which returns to previous screen
	public void back(View view){
		// Public and taking a View, the signature an XML onClick attribute requires; it only
		// delegates to the normal back handling.
		onBackPressed();
	}	
	
	//Current Location maps
	public static int currentMapImage;
	/**
	 * Drawables of the scene now shown, rewritten on every scene change. Being static, they
	 * outlive any one instance and can be read from other classes without a reference to this
	 * activity.
	 */
	public static int currentButtonImage;
	
	//Map button
	private ImageButton mButton;
	/**
	 * Toggle state of the map button: false means the next tap opens the map, true means the next
	 * tap only restores full opacity.
	 */
	private Boolean isAlphaSet = false;
	
	//Panorama No.
	private int panorama_no = 0;
	
	
	/**
	 * Only control that setControlsEnabled switches; it may still be null if a loader callback
	 * arrives before onContentViewCreated has assigned it.
	 */
	private Spinner mPanoramaTypeSpinner;
	private ZoomControls mZoomControls;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so panorama_no already holds the requested scene by the time
		// anything started from the superclass setup runs.
		panorama_no = getIntent().getIntExtra(ARG_PANORAMA_NO, 0);
		super.onCreate(savedInstanceState);
		//set a listener on some view hotspots
		this.setListener(new PLViewListener() {
			/**
			 * Called when user click on some hotspot
			 *
			 * @param pView
			 *            - Caller view
			 * @param pHotspot
			 *            - Selected Hotspot object
			 * @param pMousePoint
			 *            - Mouse point with x and y screen coordinates
			 * @param pScenePoint
			 *            - Scene point with x, y and z scene coordinates
			 */
			@Override
			public void onDidClickHotspot(PLIView pView, PLIHotspot pHotspot, CGPoint pMousePoint, PLPosition pScenePoint) {
				// Bitmaps for the new scene are decoded with the application context taken from
				// the calling view's activity.
				Context context = pView.getActivity().getApplicationContext();
				// The view stays locked while the replacement scene is built and handed to the
				// transition, and is unlocked after the switch whatever case ran.
				pView.setLocked(true);
				PLIPanorama panorama;
				// The clicked hotspot's identifier is the number of the scene to show next. For
				// example, tapping hotspot 2 in scene 1 runs case 2, which builds the second Bhir
				// Mound scene with hotspots 1, 3 and 4. Identifiers form groups 1-4, 11-15 (no
				// 13), 21-23, 31-33 and 41-43, and every scene links to all the other scenes of
				// its own group.
				switch((int)pHotspot.getIdentifier()){
				// Bhir Mound group, scenes 1 to 4. Each case follows the same order: toast, map
				// and button drawables, new spherical panorama with preview and full image, camera
				// direction, hotspots, then reset and blend.
				case 1:
					Toast.makeText(context, "Monastery", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00bhirmound01p;
					currentButtonImage = R.drawable.lrmap00bhirmound01p;
					// The button image must be changed here as well as in loadPanorama, since the
					// button otherwise keeps showing the previous scene's thumbnail.
					mButton.setImageResource(currentButtonImage);
					// A fresh panorama object is made per click; the preview bitmap is set before
					// the full image so there is something to show while the larger image is used.
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound01sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound01), false));
					// Initial camera direction for this scene, given as two angles in degrees;
					// scenes in one group mostly share one starting direction.
					panorama.getCamera().lookAt(2.0f, 5.0f);
					// Each hotspot takes its target scene number, the shared hotspot bitmap, two
					// angles placing it on the sphere, and a width and height of 0.05.
					panorama.addHotspot(new PLHotspot(2, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 9, 25, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(3, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 10, 32, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(4, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 8, 15, 0.05f, 0.05f));
					
					// reset comes before startTransition in every case, matching loadPanorama; the
					// blend lasts 2.0 seconds.
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				// Target of hotspot 2; its own hotspots lead back to scenes 1, 3 and 4.
				case 2:
					Toast.makeText(context, "BhirMound City", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00bhirmound02p;
					currentButtonImage = R.drawable.lrmap00bhirmound02p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound02sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound02), false));
					panorama.getCamera().lookAt(2.0f, 5.0f);
					panorama.addHotspot(new PLHotspot(1, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 7, -60, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(3, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 7, -90, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(4, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 7, -2, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 3:
					Toast.makeText(context, "Monastery", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00bhirmound03p;
					currentButtonImage = R.drawable.lrmap00bhirmound03p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound03sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound03), false));
					panorama.getCamera().lookAt(2.0f, 5.0f);
					panorama.addHotspot(new PLHotspot(1, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 7, 40, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(2, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 7, -155, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(4, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 7, -175, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 4:
					Toast.makeText(context, "BhirMound City Left Side", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00bhirmound04p;
					currentButtonImage = R.drawable.lrmap00bhirmound04p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound04sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound04), false));
					panorama.getCamera().lookAt(2.0f, 5.0f);
					panorama.addHotspot(new PLHotspot(1, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 2, 90, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(2, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 0, -43, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(3, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 3, 30, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				// Dharmarajika group, scenes 11, 12, 14 and 15; identifier 13 is never placed as a
				// hotspot, so it never reaches this switch.
				case 11:
					Toast.makeText(context, "Main Stupa Front Side", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00dharma1p;
					currentButtonImage = R.drawable.lrmap00dharma1p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika1sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika1), false));
					// Cases 11, 12 and 14 share this camera direction; case 15 instead looks at 0,
					// 0.
					panorama.getCamera().lookAt(0.0f, 170.0f);
					panorama.addHotspot(new PLHotspot(12, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -5, -150, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(14, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -10, -15, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(15, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -20, 115, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 12:
					Toast.makeText(context, "Main Stupa Top", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00dharma2p;
					currentButtonImage = R.drawable.lrmap00dharma2p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika2sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika2), false));
					panorama.getCamera().lookAt(0.0f, 170.0f);
					panorama.addHotspot(new PLHotspot(15, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -5, 60, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(11, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 0, -20, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(14, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 0, -60, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 14:
					Toast.makeText(context, "Main Stupa Right Side", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00dharma4p;
					currentButtonImage = R.drawable.lrmap00dharma4p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika4sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika4), false));
					panorama.getCamera().lookAt(0.0f, 170.0f);
					panorama.addHotspot(new PLHotspot(15, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -5, 140, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(11, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 15, 110, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(12, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 17, -75, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 15:
					Toast.makeText(context, "Main Stupa Front Side", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00dharma5p;
					currentButtonImage = R.drawable.lrmap00dharma5p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika5sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika5), false));
					panorama.getCamera().lookAt(0.0f, 0.0f);
					panorama.addHotspot(new PLHotspot(12, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 35, 25, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(11, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 36, 67, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(14, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 10, 98, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				// Jaulian group, scenes 21 to 23, each with only two hotspots. Here the camera
				// starts pointing at hotspot 22, whose angles equal the lookAt values.
				case 21:
					Toast.makeText(context, "Monastery", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00jaulian1p;
					currentButtonImage = R.drawable.lrmap00jaulian1p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.jaulian01sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.jaulian01), false));
					panorama.getCamera().lookAt(5.0f, -3.0f);
					panorama.addHotspot(new PLHotspot(22, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 5, -3, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(23, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 5, 20, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 22:
					Toast.makeText(context, "Main Stupa Back Side", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00jaulian02p;
					currentButtonImage = R.drawable.lrmap00jaulian02p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.jaulian02sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.jaulian02), false));
					panorama.getCamera().lookAt(20.0f, 160.0f);
					panorama.addHotspot(new PLHotspot(21, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 20, 160, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(23, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 0, 90, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 23:
					Toast.makeText(context, "Main Stupa Front Side", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00jaulian1p;
					currentButtonImage = R.drawable.lrmap00aulian03p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.jaulian03sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.jaulian03), false));
					panorama.getCamera().lookAt(5.0f, -155.0f);
					panorama.addHotspot(new PLHotspot(21, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 5, -155, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(22, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 5, -100, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
					//////////////// Mohra Moradu /////////////////
				case 31:
					// Mohra Moradu group, scenes 31 to 33; all three start with the same camera
					// direction, which in scene 31 is also the position of hotspot 32.
					Toast.makeText(context, "Semi Ashlar Masonry", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00mohramoradu1p;
					currentButtonImage = R.drawable.lrmap00mohramoradu1p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.mohramoradu1sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.mohramoradu1), false));
					panorama.getCamera().lookAt(-22.0f, -130.0f);
					panorama.addHotspot(new PLHotspot(32, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -22, -130, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(33, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 3, -130, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 32:
					Toast.makeText(context, "Monastery", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00mohramoradu2p;
					currentButtonImage = R.drawable.lrmap00mohramoradu2p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.mohramoradu2sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.mohramoradu2), false));
					panorama.getCamera().lookAt(-22.0f, -130.0f);
					panorama.addHotspot(new PLHotspot(31, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 18, 10, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(33, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 15, -170, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 33:
					Toast.makeText(context, "Main Stupa", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00mohramoradu3p;
					currentButtonImage = R.drawable.lrmap00mohramoradu3p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.mohramoradu3sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.mohramoradu3), false));
					panorama.getCamera().lookAt(-22.0f, -130.0f);
					panorama.addHotspot(new PLHotspot(31, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 8, 147, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(32, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 15, 160, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				// Sirkap group, scenes 41 to 43; scene 41 is also what loadPanorama builds for
				// index 1.
				case 41:
					Toast.makeText(context, "Main Stupa Back Side", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00sirkap01;
					currentButtonImage = R.drawable.lrmap00sirkap01;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.sirkap01sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.sirkap01), false));
					panorama.getCamera().lookAt(0.0f, -135.0f);
					panorama.addHotspot(new PLHotspot(42, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 0, -135, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(43, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -8, -80, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 42:
					Toast.makeText(context, "Sirkap City", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00sirkap02p;
					currentButtonImage = R.drawable.lrmap00sirkap02p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.sirkap2sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.sirkap02), false));
					panorama.getCamera().lookAt(0.0f, 170.0f);
					panorama.addHotspot(new PLHotspot(41, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 9, -35, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(43, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 9, -50, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				case 43:
					Toast.makeText(context, "Main Stupa Front Side", Toast.LENGTH_SHORT).show();
					//Setting Current Panorama Layout
					currentMapImage = R.drawable.map00sirkap03p;
					currentButtonImage = R.drawable.lrmap00sirkap03p;
					mButton.setImageResource(currentButtonImage);
					panorama = new PLSpherical2Panorama();
					panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.sirkap03sp), false));
					((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.sirkap03), false));
					panorama.getCamera().lookAt(0.0f, 170.0f);
					panorama.addHotspot(new PLHotspot(42, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 5, -170, 0.05f, 0.05f));
					panorama.addHotspot(new PLHotspot(41, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 0, 75, 0.05f, 0.05f));
					
					pView.reset();
					pView.startTransition(new PLTransitionBlend(2.0f), panorama);
					break;
				}
				// Reached for every identifier; an identifier with no case changes nothing,
				// leaving the current scene, map drawables and button image as they were.
				pView.setLocked(false);
			}
			
			/**
			 * Called when start loading resources
			 *
			 * @param pView          Caller view
			 * @param pLoader        Caller loader
			 */
			@Override
			public void onDidBeginLoader(final PLIView pView, PLILoader pLoader) {
				// Loading start disables the spinner so a new selection cannot restart loading
				// midway.
				setControlsEnabled(false);
			}
			
			/**
			 * Called when finish loading resources
			 *
			 * @param pView          Caller view
			 * @param pLoader        Caller loader
			 */
			@Override
			public void onDidCompleteLoader(final PLIView pView, PLILoader pLoader) {
				// Loading finished; the spinner is usable again.
				setControlsEnabled(true);
			}
			
			/**
			 * Called when some error occurs while loading resources
			 *
			 * @param pView          Caller view
			 * @param pLoader        Caller loader
			 * @param pErrorMessage  Error message
			 */
			@Override
			public void onDidErrorLoader(final PLIView pView, PLILoader pLoader, String pErrorMessage) {
				// Failure also re-enables the spinner, otherwise an error would leave it disabled
				// for good; the message itself is not shown.
				setControlsEnabled(true);
			}
			
			/**
			 * Called when a transition starts
			 *
			 * @param pView          Caller view
			 * @param pTransition    Caller transition
			 */
			@Override
			public void onDidBeginTransition(final PLIView pView, PLITransition pTransition) {
				// Every hotspot click and every loadPanorama call starts a blend, so the spinner
				// is disabled for the length of each scene change.
				setControlsEnabled(false);
			}
			
			/**
			 * Called when a transition is stopped
			 *
			 * @param pView              Caller view
			 * @param pTransition        Caller transition
			 * @param pProgressPercentage Progress percentage
			 */
			@Override
			public void onDidStopTransition(final PLIView pView, PLITransition pTransition, int pProgressPercentage) {
				// A stopped transition re-enables the controls just like a finished one, whatever
				// progress percentage it reached.
				setControlsEnabled(true);
			}
			
			/**
			 * Called when a transition ends
			 *
			 * @param pView          Caller view
			 * @param pTransition    Caller transition
			 */
			@Override
			public void onDidEndTransition(final PLIView pView, PLITransition pTransition) {
				// Normal end of the 2-second blend; paired with the begin callback above.
				setControlsEnabled(true);
			}
		});
	}
	
	/**
	 * Called when content view is created
	 *
	 * @param pContentView   Current content view
	 */
	@Override
	protected View onContentViewCreated(View pContentView) {
		//inflate panorama activity layout
		ViewGroup parentView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_panorama, null);
		// Index 0 puts the GL content view first among the children, so the spinner and map button
		// declared in the layout draw on top of it.
		parentView.addView(pContentView, 0);
		//get the spinners from its layout
		mPanoramaTypeSpinner = parentView.findViewById(R.id.spinner_panorama_type);
		//create array adapters from arrays values
		ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.panorama_types, android.R.layout.simple_spinner_item);
		// Closed spinner rows use simple_spinner_item; the open list uses the dropdown layout set
		// here.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//set the array adapters to the corresponding spinners
		mPanoramaTypeSpinner.setAdapter(adapter);
		//set listeners
		mPanoramaTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			// Spinner reports its initial selection once laid out, which is what first loads the
			// scene; any later selection reloads the same scene, since pos and id are ignored.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				//load the panorama passed in the intent, whatever item is selected
				loadPanorama(panorama_no);
			}
			
			// Nothing to do: the current scene stays when the selection is cleared.
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		//map button view and listener
		mButton = parentView.findViewById(R.id.button);
		// Visible but fully transparent until loadPanorama sets alpha 1, so the button is not seen
		// before a scene exists; an index outside 0-4 leaves it invisible.
		mButton.setVisibility(View.VISIBLE);
		mButton.setAlpha(0f);

		//adding the clicklistener and when clicked, launch Map activity which is to overlay the current activity
		mButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Alternates between two states: tap one dims the button to 0.1 and opens
				// ViewMapActivity; tap two restores full opacity without starting anything.
				if(!isAlphaSet){
					mButton.setAlpha(0.1f);
					// Launched as a normal activity from this one; the current scene drawables are
					// kept in the static fields.
					Intent startMap = new Intent(PanoramaActivity.this, ViewMapActivity.class);
					startActivity(startMap);
					isAlphaSet = true;
				}
				else{
					// Only resets the look and the flag; no activity is started on this tap.
					mButton.setAlpha(1f);
					isAlphaSet = false;
				}
			}
		});
		
		//return parent view
		return super.onContentViewCreated(parentView);
	}
	
	/**
	 * Sets controls to enabled or disabled state
	 *
	 * @param pIsEnabled   Specifies if controls will be enabled or disabled
	 */
	private void setControlsEnabled(boolean pIsEnabled) {
		//need to set enabled state on ui thread
		// Loader and transition callbacks may arrive off the main thread, and Android views may
		// only be changed on the UI thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Checked inside the runnable, because the field is read only when the UI thread
				// executes it, not when the callback fired.
				if (mPanoramaTypeSpinner != null)
					mPanoramaTypeSpinner.setEnabled(pIsEnabled);
			}
		});
	}
	
	/**
	 * Loads a panorama using json loader chosen panoramas
	 *
	 * @param pPanoramaId to load from JSON
	 */
	
	private void loadPanoramaFromJSON(int pPanoramaId) {
		// Any Throwable from loader creation or loading is caught and shown as a short toast with
		// its text, so the activity stays open.
		try{

			//configure a json loader based on internal JSON file
			PLILoader loader = null;
			// Indexes 0-3 choose cubic, spherical2, spherical and cylindrical JSON descriptions
			// from raw resources; any other index leaves loader null, so nothing is loaded and no
			// error is shown.
			switch(pPanoramaId){
			case 0: loader = new PLJSONLoader("res://raw/json_cubic"); break;
			case 1: loader = new PLJSONLoader("res://raw/json_spherical2"); break;
			case 2: loader = new PLJSONLoader("res://raw/json_spherical"); break;
			case 3: loader = new PLJSONLoader("res://raw/json_cylindrical"); break;
			}
			
			//if loader is correct make loading process
			if (loader != null) load(loader, true, 
					new PLTransitionBlend(2.0f));

		} catch (Throwable e) {
			// Toast uses the application context; the error text is the exception's toString.
			Toast.makeText(getApplicationContext(), "Error: "+e, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds the entry scene for an index from the intent: 0 Bhir Mound, 1 Sirkap, 2 Jaulian, 3
	 * Mohra Moradu, 4 Dharmarajika. Each index reproduces the matching hotspot-listener case (1,
	 * 41, 21, 31 or 11) so both routes show the same scene. An index outside 0-4 builds nothing,
	 * only locking and unlocking the view.
	 */
	private void loadPanorama(int pPanoramaId) {
		try{
			Context context = getApplicationContext();

			// Same lock-around-build pattern as the hotspot listener; if an exception is thrown
			// before the unlock, the catch below does not unlock the view.
			this.setLocked(true);
			
			PLIPanorama panorama;
			switch(pPanoramaId){
			case 0: 
				// First point where the map button becomes visible, since it starts at alpha 0;
				// this also undoes a 0.1 dimming left from an earlier map tap.
				mButton.setAlpha(1f);
				currentMapImage = R.drawable.map00bhirmound01p;
				currentButtonImage = R.drawable.lrmap00bhirmound01p;
				mButton.setImageResource(currentButtonImage);
				panorama = new PLSpherical2Panorama();
				panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound01sp), false));
				((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.bhirmound01), false));
				panorama.getCamera().lookAt(2.0f, 5.0f);
				// Same three hotspots as case 1 of the listener, added in a different order; only
				// their identifiers and angles decide behavior.
				panorama.addHotspot(new PLHotspot(4, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 8, 15, 0.05f, 0.05f));
				panorama.addHotspot(new PLHotspot(2, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 9, 25, 0.05f, 0.05f));
				panorama.addHotspot(new PLHotspot(3, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 10, 32, 0.05f, 0.05f));
				this.reset();
				this.startTransition(new PLTransitionBlend(2.0f), panorama);
				break;
			case 1: 
				mButton.setAlpha(1f);
				currentMapImage = R.drawable.map00sirkap01;
				currentButtonImage = R.drawable.lrmap00sirkap01;
				mButton.setImageResource(currentButtonImage);
				panorama = new PLSpherical2Panorama();
				panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.sirkap01sp), false));
				((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.sirkap01), false));
				panorama.getCamera().lookAt(0.0f, -135.0f);
				panorama.addHotspot(new PLHotspot(42, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 0, -135, 0.05f, 0.05f));
				panorama.addHotspot(new PLHotspot(43, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -8, -80, 0.05f, 0.05f));
				this.reset();
				this.startTransition(new PLTransitionBlend(2.0f), panorama);
				break;
			case 2: 
				mButton.setAlpha(1f);
				currentMapImage = R.drawable.map00jaulian1p;
				currentButtonImage = R.drawable.lrmap00jaulian1p;
				mButton.setImageResource(currentButtonImage);
				panorama = new PLSpherical2Panorama();
				panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.jaulian01sp), false));
				((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.jaulian01), false));
				panorama.getCamera().lookAt(5.0f, -3.0f);
				panorama.addHotspot(new PLHotspot(22, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 5, -3, 0.05f, 0.05f));
				panorama.addHotspot(new PLHotspot(23, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 5, 20, 0.05f, 0.05f));
				this.reset();
				this.startTransition(new PLTransitionBlend(2.0f), panorama);
				break;
			case 3: 
				mButton.setAlpha(1f);
				currentMapImage = R.drawable.map00mohramoradu1p;
				currentButtonImage = R.drawable.lrmap00mohramoradu1p;
				mButton.setImageResource(currentButtonImage);
				panorama = new PLSpherical2Panorama();
				panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.mohramoradu1sp), false));
				((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.mohramoradu1), false));
				panorama.getCamera().lookAt(-22.0f, -130.0f);
				panorama.addHotspot(new PLHotspot(32, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -22, -130, 0.05f, 0.05f));
				panorama.addHotspot(new PLHotspot(33, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), 3, -130, 0.05f, 0.05f));
				this.reset();
				this.startTransition(new PLTransitionBlend(2.0f), panorama);
				break;
			case 4: 
				mButton.setAlpha(1f);
				currentMapImage = R.drawable.map00dharma1p;
				currentButtonImage = R.drawable.lrmap00dharma1p;
				mButton.setImageResource(currentButtonImage);
				panorama = new PLSpherical2Panorama();
				panorama.setPreviewImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika1sp), false));
				((PLSpherical2Panorama)panorama).setImage(new PLImage(PLUtils.getBitmap(context, R.raw.dharmarajika1), false));
				panorama.getCamera().lookAt(0.0f, 170.0f);
				panorama.addHotspot(new PLHotspot(12, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -5, -150, 0.05f, 0.05f));
				panorama.addHotspot(new PLHotspot(14, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -10, -15, 0.05f, 0.05f));
				panorama.addHotspot(new PLHotspot(15, new PLImage(PLUtils.getBitmap(context, R.raw.hotspot), false), -20, 115, 0.05f, 0.05f));
				this.reset();
				this.startTransition(new PLTransitionBlend(2.0f), panorama);
				break;
			}

			// Unlocked right after startTransition returns, matching the hotspot listener.
			this.setLocked(false);

		} catch (Throwable e) {
			// Any failure decoding bitmaps or starting the transition ends here and is shown as a
			// toast; the current scene and map state remain as set before the failure.
			Toast.makeText(getApplicationContext(), "Error: "+e, Toast.LENGTH_SHORT).show();
		}
	}
}
