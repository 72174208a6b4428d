/*
 * Shows one of three museum galleries, picked by the gallery_no argument, with a title,
 * description, image, cabinet buttons and a narration clip. onCreateView reads the index and sets
 * the action-bar title; onViewCreated then picks the language-specific text, image and audio, and
 * wires each cabinet button to push an ObjectOpenFragment or CabinetFragment onto the back stack.
 * initMediaPlayer builds the MediaPlayer and its controls. A Handler-posted Runnable polls the
 * player every 100 ms and ends itself once playback stops. The play button, seek bar, poll loop
 * and onResume share self_paused to decide whether playback and polling should resume, while
 * onPause and onDestroy pause and release the player.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

public class OpenGalleryFragment extends Fragment {
    /**
     * Key under which callers put the gallery index in the arguments Bundle; indices 0, 1 and 2
     * have content.
     */
    static final String ARG_GALLERY_NO = "arg_gallery_no";
    Context context;
    FragmentManager fragmentManager;

    /**
     * Read in onCreateView and switched on in onViewCreated, so onCreateView must run first; if
     * reading fails it keeps its old value, 0 on a new instance.
     */
    int gallery_no = 0;

    //media player components
    private ImageView iv_play_pause;
    private ImageView iv_volume;
    AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * Last polled playback position in milliseconds, written by initMediaPlayer and
     * UpdateSongTime.
     */
    private int startTime;
    private SeekBar seekbar;
    /**
     * Every post and removal of UpdateSongTime goes through this one Handler, so onDestroy can
     * clear them all with a single call.
     */
    private Handler myHandler = new Handler();
    private TextView tv_start_time;
    //if user paused the media player
    boolean self_paused = true;
    TextView tv_test;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        fragmentManager = getFragmentManager();

        // Any exception here, from missing arguments, a null action bar or a host that is not an
        // AppCompatActivity, is logged and skipped so the view is still inflated.
        try {
            gallery_no = getArguments().getInt(ARG_GALLERY_NO);
            // Only indices 0 to 2 set a title; any other index leaves the action bar title
            // unchanged.
            switch (gallery_no) {
                case 0:
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(GulGlobals.IS_URDU ? "\u0642\u062f\u06cc\u0645 \u06af\u0646\u062f\u06be\u0627\u0631\u0627 \u0627\u0653\u0631\u0679 \u06af\u06cc\u0644\u0631\u06cc" : "EARLY GANDHARA ART GALLERY");
                    break;
                case 1:
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(GulGlobals.IS_URDU ? "\u0686\u0648\u0646\u06d2 \u06a9\u06d2 \u0645\u062c\u0633\u0645\u06d2" : "STUCCO ART GALLERY");
                    break;
                case 2:
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(GulGlobals.IS_URDU ? "\u06af\u06be\u0631 \u0628\u0644\u0648 \u0627\u0634\u06cc\u0627 \u0627\u0648\u0632\u0627\u0631 \u0627\u0648\u0631 \u06c1\u062a\u06be\u06cc\u0627\u0631" : "HOUSEHOLD OBJECTS GALLERY");
                    break;
            }


        } catch (Exception e) {
            Log.d("GulTaxilaMuseum", "Error hidding actionbar");
        }

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_open_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btn_cabinet_1 = view.findViewById(R.id.f_open_gallery_btn_cabinet_1);
        Button btn_cabinet_2 = view.findViewById(R.id.f_open_gallery_btn_cabinet_2);
        Button btn_cabinet_3 = view.findViewById(R.id.f_open_gallery_btn_cabinet_3);
        Button btn_cabinet_4 = view.findViewById(R.id.f_open_gallery_btn_cabinet_4);
        ImageView iv = view.findViewById(R.id.f_open_gallery_iv);
        TextView tv_description = view.findViewById(R.id.f_open_gallery_tv_description);

        // Only the button labels change in Urdu mode; in English the labels come from the layout.
        if (GulGlobals.IS_URDU) {
            btn_cabinet_1.setText("\u0627\u0644\u0645\u0627\u0631\u06cc 1");
            btn_cabinet_2.setText("\u0627\u0644\u0645\u0627\u0631\u06cc 2");
            btn_cabinet_3.setText("\u0627\u0644\u0645\u0627\u0631\u06cc 3");
            btn_cabinet_4.setText("\u0627\u0644\u0645\u0627\u0631\u06cc 4");
        }

        // Galleries 0 and 1 hide cabinet buttons 3 and 4 and so offer two targets, while gallery 2
        // wires all four; each case also loads its own description, image and narration clip.
        switch (gallery_no) {
            case 0:
                if (GulGlobals.IS_URDU) {
                    tv_description.setText(R.string.galleries_gandhara_art_urdu);
                    // Picasso loads the drawable asynchronously into iv, using the context
                    // captured in onCreateView.
                    Picasso.with(context).load(R.drawable.f_gallery_open_img_gallery1_urdu).into(iv);
                    initMediaPlayer(view, R.raw.a_gallery1_early_gandhara_art_urdu);
                } else {
                    tv_description.setText(R.string.galleries_gandhara_art);
                    Picasso.with(context).load(R.drawable.f_gallery_open_img_gallery1).into(iv);
                    initMediaPlayer(view, R.raw.a_gallery1_early_gandhara_art);
                }

                btn_cabinet_3.setVisibility(View.GONE);
                btn_cabinet_4.setVisibility(View.GONE);

                // Replacing main_container and adding to the back stack lets Back return here,
                // which rebuilds this view and calls initMediaPlayer again for a fresh player.
                btn_cabinet_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ObjectOpenFragment objectOpenFragment = new ObjectOpenFragment();
                        Bundle args = new Bundle();
                        args.putInt(ObjectOpenFragment.ARG_OBJECT_NO, 4);
                        objectOpenFragment.setArguments(args);
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.main_container, objectOpenFragment)
                                .addToBackStack("ObjectOpenFragment")
                                .commit();
                    }
                });

                // In gallery 0 the second button lists cabinet 0, while the first button opens
                // single object 4.
                btn_cabinet_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CabinetFragment cabinetFragment = new CabinetFragment();
                        Bundle args = new Bundle();
                        args.putInt(CabinetFragment.ARG_CABINET_NO, 0);
                        cabinetFragment.setArguments(args);
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.main_container, cabinetFragment)
                                .addToBackStack("CabinetFragment")
                                .commit();
                    }
                });
                break;
            case 1:
                if (GulGlobals.IS_URDU) {
                    tv_description.setText(R.string.galleries_stucco_sculptures_urdu);
                    Picasso.with(context).load(R.drawable.f_gallery_open_img_gallery2_urdu).into(iv);
                    initMediaPlayer(view, R.raw.a_gallery2_stucco_sculptures_urdu);
                } else {
                    tv_description.setText(R.string.galleries_stucco_sculptures);
                    Picasso.with(context).load(R.drawable.f_gallery_open_img_gallery2).into(iv);
                    initMediaPlayer(view, R.raw.a_gallery2_stucco_sculptures);
                }


                btn_cabinet_3.setVisibility(View.GONE);
                btn_cabinet_4.setVisibility(View.GONE);

                // Gallery 1 reverses gallery 0's pattern: button 1 opens cabinet 1 and button 2
                // opens object 5.
                btn_cabinet_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CabinetFragment cabinetFragment = new CabinetFragment();
                        Bundle args = new Bundle();
                        args.putInt(CabinetFragment.ARG_CABINET_NO, 1);
                        cabinetFragment.setArguments(args);
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.main_container, cabinetFragment)
                                .addToBackStack("CabinetFragment")
                                .commit();
                    }
                });

                btn_cabinet_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ObjectOpenFragment objectOpenFragment = new ObjectOpenFragment();
                        Bundle args = new Bundle();
                        args.putInt(ObjectOpenFragment.ARG_OBJECT_NO, 5);
                        objectOpenFragment.setArguments(args);
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.main_container, objectOpenFragment)
                                .addToBackStack("ObjectOpenFragment")
                                .commit();
                    }
                });

                break;
            case 2:
                if (GulGlobals.IS_URDU) {
                    tv_description.setText(R.string.galleries_gallery3_description_urdu);
                    Picasso.with(context).load(R.drawable.f_gallery_open_img_gallery3_urdu).into(iv);
                    initMediaPlayer(view, R.raw.a_gallery3_household_objects_tools_and_weapons_urdu);
                } else {
                    tv_description.setText(R.string.galleries_gallery3_description);
                    Picasso.with(context).load(R.drawable.f_gallery_open_img_gallery3).into(iv);
                    initMediaPlayer(view, R.raw.a_gallery3_household_objects_tools_and_weapons);
                }


                // Gallery 2 maps buttons 1 to 4 to objects 7, 10, 8 and 9 in that order, not
                // ascending.
                btn_cabinet_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ObjectOpenFragment objectOpenFragment = new ObjectOpenFragment();
                        Bundle args = new Bundle();
                        args.putInt(ObjectOpenFragment.ARG_OBJECT_NO, 7);
                        objectOpenFragment.setArguments(args);
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.main_container, objectOpenFragment)
                                .addToBackStack("ObjectOpenFragment")
                                .commit();
                    }
                });

                btn_cabinet_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ObjectOpenFragment objectOpenFragment = new ObjectOpenFragment();
                        Bundle args = new Bundle();
                        args.putInt(ObjectOpenFragment.ARG_OBJECT_NO, 10);
                        objectOpenFragment.setArguments(args);
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.main_container, objectOpenFragment)
                                .addToBackStack("ObjectOpenFragment")
                                .commit();
                    }
                });


                btn_cabinet_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ObjectOpenFragment objectOpenFragment = new ObjectOpenFragment();
                        Bundle args = new Bundle();
                        args.putInt(ObjectOpenFragment.ARG_OBJECT_NO, 8);
                        objectOpenFragment.setArguments(args);
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.main_container, objectOpenFragment)
                                .addToBackStack("ObjectOpenFragment")
                                .commit();
                    }
                });


                btn_cabinet_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ObjectOpenFragment objectOpenFragment = new ObjectOpenFragment();
                        Bundle args = new Bundle();
                        args.putInt(ObjectOpenFragment.ARG_OBJECT_NO, 9);
                        objectOpenFragment.setArguments(args);
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.main_container, objectOpenFragment)
                                .addToBackStack("ObjectOpenFragment")
                                .commit();
                    }
                });


                break;
        }

    }

    /**
     * Binds the player controls found in view, which must contain the mp_* ids and seekBar, then
     * replaces the player with one for the tone_id raw resource. It fills the elapsed and total
     * time labels, sets the volume icon and attaches the control listeners. Playback is not
     * started here.
     */
    void initMediaPlayer(View view, int tone_id) {
        iv_play_pause = view.findViewById(R.id.mp_iv_play_pause);
        iv_volume = view.findViewById(R.id.mp_iv_volume);
        tv_start_time = view.findViewById(R.id.mp_tv_start_time);
        TextView tv_end_time = view.findViewById(R.id.mp_tv_end_time);

        // create returns an already prepared player or null on failure; a null here makes
        // getDuration throw. A recreated view makes a new player, so the old one is released.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, tone_id);
        seekbar = view.findViewById(R.id.seekBar);


        // The seek bar's max is the duration in milliseconds, so progress and player position
        // share units and seekTo can take getProgress directly.
        int endTime = mediaPlayer.getDuration();
        seekbar.setMax(endTime);

        // Read once to fill the elapsed-time label before any polling.
        startTime = mediaPlayer.getCurrentPosition();

        // The player is not started yet, so this first poll sees it idle, shows the play icon,
        // sets self_paused and ends the loop.
        myHandler.postDelayed(UpdateSongTime, 100);
        tv_start_time.setText(getTimeInString(startTime));

        tv_end_time.setText(getTimeInString(endTime));

        // Kept in a field for the volume click handler below.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The icon shows off only when STREAM_MUSIC is at 0 on entry.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 1) {
            iv_volume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_volume_off));
        } else {
            iv_volume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_volume_on));
        }

        // Starting must repost the poll loop, because the loop stops itself whenever it finds the
        // player not playing.
        iv_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_play));
                    self_paused = true;
                } else {
                    mediaPlayer.start();
                    iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_pause));
                    myHandler.postDelayed(UpdateSongTime, 100);
                    self_paused = false;
                }

            }
        });

        iv_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any level below 5 counts as low and is raised to max minus 6; for example, a max
                // of 15 gives 9. Levels of 5 or more are muted to 0. Flag 0 shows no system volume
                // UI.
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 5) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 6, 0);
                    iv_volume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_volume_on));
                } else {
                    iv_volume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_volume_off));
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }

            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress changes are not used; the time label follows the bar only through the poll
            // loop.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The loop is stopped while the thumb is dragged, so it neither moves the bar under
                // the finger nor takes this pause for the user's.
                myHandler.removeCallbacks(UpdateSongTime);
                mediaPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is already in milliseconds because max was set to the duration.
                mediaPlayer.seekTo(seekBar.getProgress());
                // Playback and the loop resume only when it was playing before, not when the user
                // had paused it.
                if (!self_paused) {
                    mediaPlayer.start();
                    myHandler.postDelayed(UpdateSongTime, 100);
                }
            }
        });


    }

    /**
     * Formats milliseconds as minutes and leftover seconds; 125000 ms gives minutes 2 and seconds
     * 125 - 120 = 5, so "02:05". Minutes are not capped, so 3725000 ms gives "62:05".
     */
    String getTimeInString(long time) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time),
                TimeUnit.MILLISECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        );
    }

    /**
     * Polls every 100 ms: it updates the elapsed label and seek bar, and reposts itself only while
     * playing. Once playback has stopped, whether at the end of the clip or after the pause in
     * onPause, it records self_paused and shows the play icon, so onResume does not restart
     * polling.
     */
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            // The player is read through the field, so after initMediaPlayer swaps players the
            // loop follows the new one.
            startTime = mediaPlayer.getCurrentPosition();
            tv_start_time.setText(getTimeInString(startTime));
            seekbar.setProgress(startTime);
            if (mediaPlayer.isPlaying()) {
                myHandler.postDelayed(this, 100);
            } else {
                self_paused = true;
                iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_play));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending post right after release keeps the loop from touching the
        // released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only the polling, not playback, and only when the clip has not reached its end
        // and the user had not paused it.
        if (mediaPlayer.getDuration() != mediaPlayer.getCurrentPosition() && !self_paused) {
            myHandler.postDelayed(UpdateSongTime, 100);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment leaves the foreground; the next poll then marks it
        // as paused.
        mediaPlayer.pause();
    }

}
