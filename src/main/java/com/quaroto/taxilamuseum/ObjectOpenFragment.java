/*
 * Shows one museum object picked by an integer index from the fragment arguments: the action bar
 * title, a layout chosen per object, the object's image, a description and a narration clip in
 * Urdu or English as GulGlobals.IS_URDU says. onCreateView builds the view, then onViewCreated
 * picks the text and clip, wires the site and panorama buttons, and calls initMediaPlayer, which
 * onResume calls again for the same clip. initMediaPlayer binds the player fields and the play,
 * volume and seek bar listeners, and the UpdateSongTime runnable, posted on mHandler every 100 ms,
 * moves the time label and seek bar. The listeners and the runnable share mediaPlayer, seekbar,
 * tv_start_time, iv_play_pause and self_paused, and each initMediaPlayer call replaces them.
 * onPause stops playback and pending ticks, and onDestroy releases the last player.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

//This class contains sound , Front view and desc of objects in museum ..
public class ObjectOpenFragment extends Fragment
{
	/**
	 * Index into the GulGlobals arrays and the switch cases 0 to 10. It is read in onCreateView,
	 * which runs before onViewCreated and onResume, so both of those see the right object.
	 */
	private int object_no = 0;
	/**
	 * Key the caller puts the object index under in the arguments Bundle. Bundle.getInt gives 0
	 * when the key is absent, so then the first object is shown.
	 */
	public static final String ARG_OBJECT_NO = "arg_object_no";
	
	//media player
	AudioManager audioManager;
	/**
	 * The controls below are looked up anew in each initMediaPlayer call, so they always belong to
	 * the view last passed there.
	 */
	private SeekBar seekbar;
	private TextView tv_start_time;
	private ImageView iv_play_pause , iv_volume;
	private MediaPlayer mediaPlayer;
	/**
	 * A Handler made with no Looper binds to the looper of the thread that builds the fragment,
	 * and UpdateSongTime runs there, touching views each tick.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Last read playback position in milliseconds, written at player setup and by every tick, and
	 * used for both the label and the seek bar progress.
	 */
	private int startTime;
	Context context;
	/**
	 * Root view kept from onViewCreated so onResume, which runs after it, can pass the same view
	 * to initMediaPlayer.
	 */
	View main_view;
	/**
	 * True until the user taps play and again after a pause or the end of the clip. The seek bar
	 * release uses it to decide whether to restart playback.
	 */
	boolean self_paused = true;
	
	/**
	 * Sets the action bar title, inflates the layout for this object and loads its image. The
	 * returned view is what onViewCreated then receives.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState){
		View rootView = null;
		// Kept for Picasso, the drawables in every branch and the click listeners, which run
		// later.
		context = getContext();
		
		// The arguments must be set before the fragment is shown, since getArguments is
		// dereferenced here with no check.
		object_no = getArguments().getInt(ARG_OBJECT_NO);
		
		//to set title as object name
		
		try
		{
			((AppCompatActivity) getActivity()).getSupportActionBar().show();
			// Urdu names are shown as stored while English names are upper-cased. Any exception in
			// this block, such as a host that is not an AppCompatActivity or one with no action
			// bar, is only logged, so the view is still built.
			if(GulGlobals.IS_URDU){
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(GulGlobals.OBJECT_NAMES_URDU[object_no]);
			}else{
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(GulGlobals.OBJECT_NAMES[object_no].toUpperCase());
			}
		}catch (Exception e){Log.d("GulTaxilaMuseum" , "Error hiding actionbar");}
		
		// The GulGlobals.OBJECT_LAYOUT value chooses where the image sits. Only 0, 1 and 2 inflate
		// a view, and any other value leaves rootView null, so the findViewById below would throw.
		// Every layout must hold the image, description and player control ids used later.
		switch (GulGlobals.OBJECT_LAYOUT[object_no]){
			case 0:{
				
				rootView = inflater.inflate(R.layout.fragment_object_open_left , container , false);
				
				break;
			}
			case 1:{
				
				rootView = inflater.inflate(R.layout.fragment_object_open_bottom , container , false);
				
				break;
			}
			case 2:{
				rootView = inflater.inflate(R.layout.fragment_object_open_bottom_left , container , false);
				
				break;
			}
		}
		
		// Found in whichever layout was inflated, since all three use the same id for the image.
		ImageView image = rootView.findViewById(R.id.f_object_open_iv);
		
		// Picasso loads the drawable resource id off the main thread and sets it into the
		// ImageView when ready, so the image can appear after the view is returned.
		Picasso.with(context).load(GulGlobals.OBJECT_IMAGE_IDS[object_no]).into(image);
		
		return rootView;
	}
	
	/**
	 * Runs after onViewCreated and each time the fragment comes back, for example after the
	 * panorama activity closes or the user returns from the sites fragment. It builds a new player
	 * from the start of the same clip as onViewCreated. An index outside 0 to 10 builds no player
	 * here.
	 */
	@Override
	public void onResume(){
		super.onResume();
		
		// Each case picks the Urdu or English clip by GulGlobals.IS_URDU. The clip per index must
		// match the one chosen in onViewCreated, or the audio would change on resume.
		switch (object_no){
			
			case 0:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_object2_queen_maya_s_dream_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_object2_queen_maya_s_dream);
				}
				
				
				break;
			}
			case 1:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_object3_renunciation_of_siddharta_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_object3_renunciation_of_siddharta);
				}
				
				
				break;
			}
			case 2:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_object4_visit_of_indra_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_object4_visit_of_indra);
				}
				
				
				break;
			}
			case 3:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_object5_death_of_buddha_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_object5_death_of_buddha);
				}
				
				
				break;
			}
			case 4:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_cabinet1_object1_cast_of_stupa_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_cabinet1_object1_cast_of_stupa);
				}
				
				
				break;
			}
			case 5:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_cabinet1_figures_of_buddha_in_the_attitude_of_teaching_and_meditating_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_cabinet1_figures_of_buddha_in_the_attitude_of_teaching_and_meditating);
				}
				
				
				break;
			}
			case 6:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_object6_figure_of_buddha_in_the_attitude_of_teaching_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_object6_figure_of_buddha_in_the_attitude_of_teaching);
				}
				
				
				break;
			}
			case 7:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_cabinet3_inscriptions_and_writing_material_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_cabinet3_inscriptions_and_writing_material);
				}
				
				
				break;
			}
			case 8:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_cabinet2_toilet_articles_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_cabinet2_toilet_articles);
				}
				
				
				break;
			}
			case 9:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_cabinet1_weapons_arms_and_shields_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_cabinet1_weapons_arms_and_shields);
				}
				
				
				break;
			}
			// Index 10 plays the same clip as index 7.
			case 10:{
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(main_view , R.raw.a_cabinet3_inscriptions_and_writing_material_urdu);
				}else{
					initMediaPlayer(main_view , R.raw.a_cabinet3_inscriptions_and_writing_material);
				}
				
				
				break;
			}
		}
		
	}
	
	/**
	 * Called with the view returned by onCreateView. It chooses the description, creates the first
	 * player and, for most objects, sets the button images and click targets.
	 */
	@Override
	public void onViewCreated(@NonNull View view , @Nullable Bundle savedInstanceState){
		super.onViewCreated(view , savedInstanceState);
		
		// Saved before the switch so onResume can reach the same controls.
		main_view = view;
		
		// Start value kept when object_no matches no case, so the description is always set to
		// some string.
		int str_id = R.string.u_queen_maya_dream;
		switch (object_no){
			
			// Objects 0 and 3 never look up the site or panorama buttons, so those keep whatever
			// their layout gives them.
			case 0:{
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_queen_maya_dream;
				}else{
					str_id = R.string.queen_maya_dream;
				}
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(view , R.raw.a_object2_queen_maya_s_dream_urdu);
				}else{
					initMediaPlayer(view , R.raw.a_object2_queen_maya_s_dream);
				}
				
				
				break;
			}
			// Both buttons get their Urdu or English images in the same branch that picks the
			// clip, then their click targets.
			case 1:{
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view , R.raw.a_object3_renunciation_of_siddharta_urdu);
				}else{
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view , R.raw.a_object3_renunciation_of_siddharta);
				}
				
				
				// Swaps in the sites fragment in main_container and adds it to the back stack, so
				// Back returns here. This fragment's onPause then stops the audio and its ticks.
				btn_site.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						
						ArchaeologicalSitesFragment archaeologicalSitesFragment = new ArchaeologicalSitesFragment();
						Bundle args = new Bundle();
						// The site index and the panorama index go together per object: object 1
						// uses 4, 4 and 6 use 3, 5 and 7 use 2, 8 and 10 use 1, and 9 uses 0.
						args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO , 4);
						archaeologicalSitesFragment.setArguments(args);
						
						// getFragmentManager is read at click time, when the fragment is attached.
						getFragmentManager().beginTransaction().replace(R.id.main_container , archaeologicalSitesFragment).addToBackStack("ArchaeologicalSitesFragment").commit();
						
					}
				});
				btn_panorama.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						// Opens the panorama for this object as a separate activity. Covering this
						// screen runs onPause, and coming back runs onResume, which rebuilds the
						// player.
						Intent i = new Intent(getContext() , PanoramaActivity.class);
						i.putExtra(PanoramaActivity.ARG_PANORAMA_NO , 4);
						startActivity(i);
						
					}
				});
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_renunciation_of_sidhartha;
				}else{
					str_id = R.string.renunciation_of_sidhartha;
				}
				
				break;
			}
			// The buttons are styled like the others but hidden right after, so object 2 offers
			// neither a site nor a panorama link.
			case 2:{
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_visit_of_indra;
				}else{
					str_id = R.string.visit_of_indra;
				}
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view , R.raw.a_object4_visit_of_indra_urdu);
				}else{
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view , R.raw.a_object4_visit_of_indra);
				}
				
				// GONE also frees the space the buttons took in the layout.
				btn_site.setVisibility(View.GONE);
				btn_panorama.setVisibility(View.GONE);
				
				break;
			}
			// Like object 0, this object only sets the text and clip and touches no buttons.
			case 3:{
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_death_of_buddha;
				}else{
					str_id = R.string.death_of_buddha;
				}
				
				if(GulGlobals.IS_URDU){
					initMediaPlayer(view , R.raw.a_object5_death_of_buddha_urdu);
				}else {
					initMediaPlayer(view , R.raw.a_object5_death_of_buddha);
				}
				
				break;
			}
			// Same pattern as object 1 with index 3 for both targets.
			case 4:{
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view , R.raw.a_cabinet1_object1_cast_of_stupa_urdu);
				}else{
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view , R.raw.a_cabinet1_object1_cast_of_stupa);
					
				}
				
				btn_site.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						
						ArchaeologicalSitesFragment archaeologicalSitesFragment = new ArchaeologicalSitesFragment();
						Bundle args = new Bundle();
						args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO , 3);
						archaeologicalSitesFragment.setArguments(args);
						
						getFragmentManager().beginTransaction().replace(R.id.main_container , archaeologicalSitesFragment).addToBackStack("ArchaeologicalSitesFragment").commit();
						
					}
				});
				btn_panorama.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						Intent i = new Intent(getContext() , PanoramaActivity.class);
						i.putExtra(PanoramaActivity.ARG_PANORAMA_NO , 3);
						startActivity(i);
						
					}
				});
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_stupa;
				}else{
					str_id = R.string.stupa;
				}
				
				break;
			}
			// Same pattern as object 1 with index 2 for both targets.
			case 5:{
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view
							,
							R.raw.a_cabinet1_figures_of_buddha_in_the_attitude_of_teaching_and_meditating_urdu);
				}else{
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view
							,
							R.raw.a_cabinet1_figures_of_buddha_in_the_attitude_of_teaching_and_meditating);
				}
				
				btn_site.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						
						ArchaeologicalSitesFragment archaeologicalSitesFragment = new ArchaeologicalSitesFragment();
						Bundle args = new Bundle();
						args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO , 2);
						archaeologicalSitesFragment.setArguments(args);
						
						getFragmentManager().beginTransaction().replace(R.id.main_container , archaeologicalSitesFragment).addToBackStack("ArchaeologicalSitesFragment").commit();
						
					}
				});
				btn_panorama.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						Intent i = new Intent(getContext() , PanoramaActivity.class);
						i.putExtra(PanoramaActivity.ARG_PANORAMA_NO , 2);
						startActivity(i);
					}
				});
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_meditating_buddha;
				}else{
					str_id = R.string.meditating_buddha;
				}
				
				break;
			}
			// Same pattern as object 1, reusing index 3 as object 4 does.
			case 6:{
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view , R.raw.a_object6_figure_of_buddha_in_the_attitude_of_teaching_urdu);
				}else{
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view , R.raw.a_object6_figure_of_buddha_in_the_attitude_of_teaching);
				}
				
				btn_site.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						ArchaeologicalSitesFragment archaeologicalSitesFragment = new ArchaeologicalSitesFragment();
						Bundle args = new Bundle();
						args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO , 3);
						archaeologicalSitesFragment.setArguments(args);
						
						getFragmentManager().beginTransaction().replace(R.id.main_container , archaeologicalSitesFragment).addToBackStack("ArchaeologicalSitesFragment").commit();
						
					}
				});
				btn_panorama.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						Intent i = new Intent(getContext() , PanoramaActivity.class);
						i.putExtra(PanoramaActivity.ARG_PANORAMA_NO , 3);
						startActivity(i);
						
					}
				});
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_figure_of_buddha_in_the_attitude_in_attitude_of_teaching;
				}else{
					str_id = R.string.figure_of_buddha_in_the_attitude_in_attitude_of_teaching;
				}
				break;
			}
			// Same pattern as object 1 with index 2, like object 5.
			case 7:{
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view , R.raw.a_cabinet3_inscriptions_and_writing_material_urdu);
				}else{
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view , R.raw.a_cabinet3_inscriptions_and_writing_material);
				}
				btn_site.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						ArchaeologicalSitesFragment archaeologicalSitesFragment = new ArchaeologicalSitesFragment();
						Bundle args = new Bundle();
						args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO , 2);
						archaeologicalSitesFragment.setArguments(args);
						
						getFragmentManager().beginTransaction().replace(R.id.main_container , archaeologicalSitesFragment).addToBackStack("ArchaeologicalSitesFragment").commit();
						
					}
				});
				btn_panorama.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						Intent i = new Intent(getContext() , PanoramaActivity.class);
						i.putExtra(PanoramaActivity.ARG_PANORAMA_NO , 2);
						startActivity(i);
						
					}
				});
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_meditating_buddha;
				}else{
					str_id = R.string.object7_inscriptions;
				}
				
				break;
			}
			// Same pattern as object 1 with index 1.
			case 8:{
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view , R.raw.a_cabinet2_toilet_articles_urdu);
				}else{
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view , R.raw.a_cabinet2_toilet_articles);
				}
				btn_site.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						ArchaeologicalSitesFragment archaeologicalSitesFragment = new ArchaeologicalSitesFragment();
						Bundle args = new Bundle();
						args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO , 1);
						archaeologicalSitesFragment.setArguments(args);
						
						getFragmentManager().beginTransaction().replace(R.id.main_container , archaeologicalSitesFragment).addToBackStack("ArchaeologicalSitesFragment").commit();
						
					}
				});
				btn_panorama.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						Intent i = new Intent(getContext() , PanoramaActivity.class);
						i.putExtra(PanoramaActivity.ARG_PANORAMA_NO , 1);
						startActivity(i);
					}
				});
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_meditating_buddha;
				}else{
					str_id = R.string.object8_toilet_articles;
				}
				
				break;
			}
			// The description is picked before the buttons here. The order does not matter, since
			// str_id is only read after the switch.
			case 9:{
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_meditating_buddha;
				}else{
					str_id = R.string.object9_weapons_and_armours;
				}
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view , R.raw.a_cabinet1_weapons_arms_and_shields_urdu);
				}else{
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view , R.raw.a_cabinet1_weapons_arms_and_shields);
				}
				btn_site.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						ArchaeologicalSitesFragment archaeologicalSitesFragment = new ArchaeologicalSitesFragment();
						Bundle args = new Bundle();
						args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO , 0);
						archaeologicalSitesFragment.setArguments(args);
						
						getFragmentManager().beginTransaction().replace(R.id.main_container , archaeologicalSitesFragment).addToBackStack("ArchaeologicalSitesFragment").commit();
						
					}
				});
				btn_panorama.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						Intent i = new Intent(getContext() , PanoramaActivity.class);
						i.putExtra(PanoramaActivity.ARG_PANORAMA_NO , 0);
						startActivity(i);
						
					}
				});
				
				break;
			}
			// Same targets as object 8, index 1, and the same clip as object 7.
			case 10:{
				
				ImageButton btn_site = view.findViewById(R.id.f_object_open_site);
				ImageButton btn_panorama = view.findViewById(R.id.f_object_open_panorama);
				
				if(GulGlobals.IS_URDU){
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg_urdu));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg_urdu));
					initMediaPlayer(view , R.raw.a_cabinet3_inscriptions_and_writing_material_urdu);
				}else{
					
					btn_panorama.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_panorama_view_btn_bg));
					btn_site.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.f_site_information_btn_bg));
					initMediaPlayer(view , R.raw.a_cabinet3_inscriptions_and_writing_material);
				}
				btn_site.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						ArchaeologicalSitesFragment archaeologicalSitesFragment = new ArchaeologicalSitesFragment();
						Bundle args = new Bundle();
						args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO , 1);
						archaeologicalSitesFragment.setArguments(args);
						
						getFragmentManager().beginTransaction().replace(R.id.main_container , archaeologicalSitesFragment).addToBackStack("ArchaeologicalSitesFragment").commit();
						
					}
				});
				btn_panorama.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						Intent i = new Intent(getContext() , PanoramaActivity.class);
						i.putExtra(PanoramaActivity.ARG_PANORAMA_NO , 1);
						startActivity(i);
					}
				});
				
				if(GulGlobals.IS_URDU){
					str_id = R.string.u_meditating_buddha;
				}else{
					str_id = R.string.object10_writing_material;
				}
				
				break;
			}
		}
		
		// setText with an int resolves it as a string resource, so str_id must be a valid R.string
		// id.
		TextView desc = view.findViewById(R.id.f_object_open_tv_description);
		desc.setText(str_id);
	}
	
	/* Function for media player initialization for each audio*/
	void initMediaPlayer(View view , int tone_id){
		//initialise media player
		iv_play_pause = view.findViewById(R.id.mp_iv_play_pause);
		// The controls are found in the given view, so it must be the fragment's root. Each call
		// rebinds these fields and replaces all three listeners, so only the last player is driven
		// by the UI.
		iv_volume = view.findViewById(R.id.mp_iv_volume);
		tv_start_time = view.findViewById(R.id.mp_tv_start_time);
		// Local, since the total length is set once per player and never changes.
		TextView tv_end_time = view.findViewById(R.id.mp_tv_end_time);
		// MediaPlayer.create returns a player that is already prepared, or null if the resource
		// cannot be prepared. With null, getDuration on the next use throws. onViewCreated and
		// every onResume make a new player, so the one before it is released.
		if(mediaPlayer != null){
			mediaPlayer.release();
		}
		// The given context supplies the resources that tone_id is read from.
		mediaPlayer = MediaPlayer.create(context , tone_id);
		seekbar = view.findViewById(R.id.seekBar);
		//set max progress value to length of audio file
		int endTime = mediaPlayer.getDuration(); //Duration in Milliseconds
		// Progress and position share the same millisecond unit, so the seek bar value can go
		// straight to seekTo.
		seekbar.setMax(endTime);
		//get starting time
		startTime = mediaPlayer.getCurrentPosition(); //Get current Position of mp3 in milliseconds
		//Post delayed is a timer function to update time of audio on timeline
		mHandler.postDelayed(UpdateSongTime , 100); //100 => timer will run every 100 milli seconds
		//update text view with starting time
		tv_start_time.setText(getTimeInString(startTime));
		// The tick posted above runs once after 100 ms even though the player has not started.
		// Since it is not playing, that tick shows position 0, sets self_paused and shows the play
		// icon, then stops rescheduling.
		tv_end_time.setText(getTimeInString(endTime));
		
		//get default volume drawable
		audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		// Only a music stream volume of 0 shows the off icon. Any level of 1 or more shows the on
		// icon.
		if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 1){
			//mute
			iv_volume.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.media_player_volume_off));
		}else{
			//max/unmuted
			iv_volume.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.media_player_volume_on));
		}
		
		//button listeners
		//play/pause button
		iv_play_pause.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				// isPlaying decides the branch, so a clip that ended counts as stopped and a tap
				// starts it again.
				if(mediaPlayer.isPlaying()){
					//pause sound
					mediaPlayer.pause();
					iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.media_player_play));
					// Marks the pause as the user's, so releasing the seek bar does not resume
					// playback.
					self_paused = true;
				}else{
					//play sound
					mediaPlayer.start();
					iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.media_player_pause));
					// Restarts the tick chain, because the runnable stops rescheduling whenever it
					// finds the player not playing.
					mHandler.postDelayed(UpdateSongTime , 100);
					self_paused = false;
				}
			}
		});
		//volume button
		iv_volume.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				// Levels below 5 count as low. Such a tap sets the level to the stream maximum
				// minus 6; for a maximum of 15 that gives 9. At 5 or more it sets 0. Levels 1 to 4
				// show the on icon at setup, yet a tap raises them instead of muting.
				if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 5){
					//unmute
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC ,
							audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 6 , 0);
					iv_volume.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.media_player_volume_on));
				}else{
					//mute
					iv_volume.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.media_player_volume_off));
					// Flags 0 change the level without showing the system volume panel or playing
					// a sound.
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC , 0 , 0);
				}
			}
		});
		//seek bar listener
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			// Left empty, since progress also changes on every tick with fromUser false. Seeking
			// happens only when the touch ends.
			@Override
			public void onProgressChanged(SeekBar seekBar , int i , boolean b){
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar){
				// The tick is stopped during a drag, so it neither moves the thumb while the user
				// holds it nor takes this pause for the user's.
				mHandler.removeCallbacks(UpdateSongTime);
				mediaPlayer.pause();
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar){
				// The progress is already in milliseconds, so it seeks directly. Playback and the
				// tick resume only if the user had started it.
				mediaPlayer.seekTo(seekBar.getProgress());
				// While the user has not started playback, or had paused it, the player stays
				// paused at the new position and no tick is posted.
				if(!self_paused){
					mediaPlayer.start();
					mHandler.postDelayed(UpdateSongTime , 100);
				}
			}
		});
	}
	/* used to update audio file info*/
	private Runnable UpdateSongTime = new Runnable(){
		// Copies the player position to the label and seek bar. It posts itself again only while
		// playing. Otherwise it marks the player paused and shows the play icon, which covers both
		// a user pause and the end of the clip.
		public void run(){
			//get current postion in mili secs
			startTime = mediaPlayer.getCurrentPosition();
			tv_start_time.setText(getTimeInString(startTime));
			seekbar.setProgress(startTime);
			if(mediaPlayer.isPlaying()){
				// Reposting this same runnable keeps one chain going every 100 ms until playback
				// stops.
				mHandler.postDelayed(this , 100);
			}else{
				self_paused = true;
				iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.media_player_play));
			}
		}
	};
	/**
	 * function to get a textual represenation of passed time in Milli Seconds
	 * @param milliSeconds
	 * @return of string in minutes and secs format
	 */
	String getTimeInString(long milliSeconds){
		
		// %02d pads to at least two digits. For 125000 ms, toMinutes gives 2, and toSeconds gives
		// 125 minus 120, which is 5, so the result is "02:05". Minutes are not capped, so 6000000
		// ms gives "100:00".
		return String.format("%02d:%02d" ,
				TimeUnit.MILLISECONDS.toMinutes(milliSeconds) ,
				TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds))
		);
	}
	
	/**
	 * Releases the last player when the fragment is destroyed. Ticks still queued are dropped in
	 * onPause, which always runs before this.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(mediaPlayer != null){
			// Frees the player's native resources. Earlier players were released when replaced.
			mediaPlayer.release();
		}
	}
	
	/**
	 * Stops audio when the screen is covered or replaced. After a return, onResume builds a new
	 * player, and its first tick sets the play icon and self_paused, so the controls start paused.
	 */
	@Override
	public void onPause(){
		super.onPause();
		if(mediaPlayer != null){
			mediaPlayer.pause();
			// A null token removes every pending callback on this handler, so no tick runs against
			// a paused or later released player.
			mHandler.removeCallbacksAndMessages(null);
		}
	}
	
	
}
