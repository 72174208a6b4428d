/*
 * Shows one museum cabinet, chosen by the integer under ARG_CABINET_NO: a four-page image pager
 * with tappable dot indicators, a narrated audio track with play, volume and seek controls, a
 * title and description in the current language, and a button that opens the cabinet's objects
 * list. onCreateView reads the argument and context, then onViewCreated builds the pager and dots,
 * picks audio, title and text for cabinet 0 or 1 according to GulGlobals.IS_URDU, and wires the
 * listeners. The MediaPlayer, the Handler and the UpdateSongTime runnable share playback state:
 * the runnable polls the player every 100 ms to move the seek bar and time label. self_paused
 * records whether the user stopped playback, as opposed to a seek drag or a lifecycle pause.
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
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class CabinetFragment extends Fragment
{

    /**
     * Argument key for the cabinet index; the switches handle 0 and 1, and the pager adapter
     * derives its image indices from it.
     */
    public static final String ARG_CABINET_NO = "cabinet_no";
    /**
     * Read once in onCreateView; the pager adapter and both switches in onViewCreated depend on
     * it, so it must be set before they run.
     */
    private int cabinet_no;
    Context context;

    /**
     * One dot per pager page, built in loadIndicators; the array index equals the pager position.
     */
    ImageView[] dotsArray;

    ViewPager viewPager;
    GulCabinetFragmentPagerAdapter gulCabinetFragmentPagerAdapter;
    /**
     * Page whose dot currently shows the selected drawable; starts at 0 to match the dot that
     * loadIndicators highlights first.
     */
    int previous_selected = 0;

    private MediaPlayer mediaPlayer;
    /**
     * Bound to the looper of the thread that constructs the fragment; the runnable posted here
     * touches views, so that has to be the main thread.
     */
    private Handler myHandler = new Handler();

    /**
     * Last playback position read, in milliseconds, which is also the seek bar's progress unit.
     */
    private int startTime;

    private TextView tv_start_time;
    private ImageView iv_play_pause, iv_volume;
    private SeekBar seekbar;

    /**
     * True when playback is stopped by the user's tap or when the tick finds the player not
     * playing. It starts true, so nothing restarts before the first tap. Seek drags and onPause
     * leave it alone, which is how the restart paths decide whether to resume.
     */
    boolean self_paused = true;

    AudioManager audioManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A missing argument Bundle makes this throw, so the fragment must be created with one
        // holding ARG_CABINET_NO.
        cabinet_no = getArguments().getInt(ARG_CABINET_NO);
        context = getContext();
        return inflater.inflate(R.layout.fragment_cabinet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The adapter uses the child fragment manager because its page fragments live inside this
        // fragment. It must exist before loadIndicators, which sizes the dot array from
        // getCount().
        gulCabinetFragmentPagerAdapter = new GulCabinetFragmentPagerAdapter(getChildFragmentManager());
        viewPager = view.findViewById(R.id.f_cabinet_vp);
        viewPager.setAdapter(gulCabinetFragmentPagerAdapter);

        TextView tv_description = view.findViewById(R.id.f_cabinet_tv_description);

        // Runs after the adapter is attached so that the dot count and setCurrentItem apply to
        // this pager.
        loadIndicators(view);

        // Any exception from media setup, title or description in this block is caught and only
        // logged, so the listeners below are still wired.
        try
        {
            // Cabinets 0 and 1 each get their own narration, action bar title and description;
            // other values set none of them.
            switch (cabinet_no)
            {
                case 0:
                    if(GulGlobals.IS_URDU)
                    {
                        initMediaPlayer(view, R.raw.a_cabinet2_stone_reliefs_on_the_life_of_buddha_urdu);

                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("کیبنٹ2: بدھا کی زندگی پہ تراشیدہ پتھر:");
                        tv_description.setText(R.string.gallery_1_cabinet_2_stone_relieves_on_the_life_of_buddha_urdu);
                    }
                    else
                    {
                        initMediaPlayer(view, R.raw.a_cabinet2_stone_reliefs_on_the_life_of_buddha);

                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("CABINET 2 - STONE RELIEVES ON THE LIFE OF BUDDHA");
                        tv_description.setText(R.string.gallery_1_cabinet_2_stone_relieves_on_the_life_of_buddha);
                    }
                    break;
                case 1:
                    if(GulGlobals.IS_URDU)
                    {
                        initMediaPlayer(view, R.raw.a_cabinet1_figures_of_buddha_in_the_attitude_of_teaching_and_meditating_urdu);

                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("بدھا کے مجسمے بحالت درس اور مراقبہ ");
                        tv_description.setText(R.string.gallery_2_cabinet_1_figures_of_buddha_in_the_attitude_of_teaching_and_meditating_urdu);
                    }
                    else
                    {
                        initMediaPlayer(view, R.raw.a_cabinet1_figures_of_buddha_in_the_attitude_of_teaching_and_meditating);

                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("CABINET 1 - FIGURES OF BUDDHA IN THE ATTITUDE OF MEDITATION");
                        tv_description.setText(R.string.gallery_2_cabinet_1_figures_of_buddha_in_the_attitude_of_teaching_and_meditating);
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            Log.d("GulTaxilaMuseum", "Error hiding actionbar");
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Moves the highlight from the previously selected dot to the new one and
                // remembers the new position for the next change. Example: going from page 0 to
                // page 2 highlights dot 2, dims dot 0 and stores 2.
                dotsArray[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selecteditem_dot));
                dotsArray[previous_selected].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonselecteditem_dot));
                previous_selected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        Button btn_objects = view.findViewById(R.id.f_cabinet_btn_objects);

        // Only the Urdu label is set in code; otherwise the layout's own text stays.
        if(GulGlobals.IS_URDU)
            btn_objects.setText("اشیاء");

        // Each case hands its own cabinet number to ObjectsFragment under its ARG_CABINET_NO, so the
        // objects list matches the cabinet shown.
        switch (cabinet_no)
        {
            case 0:
                btn_objects.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ObjectsFragment objectsFragment = new ObjectsFragment();

                        Bundle args = new Bundle();
                        args.putInt(ObjectsFragment.ARG_CABINET_NO, 0);
                        objectsFragment.setArguments(args);

                        getFragmentManager().beginTransaction()
                                .replace(R.id.main_container, objectsFragment)
                                .addToBackStack("ObjectsFragment")
                                .commit();
                    }
                });
                break;
            case 1:
                btn_objects.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ObjectsFragment objectsFragment = new ObjectsFragment();

                        Bundle args = new Bundle();
                        args.putInt(ObjectsFragment.ARG_CABINET_NO, 1);
                        objectsFragment.setArguments(args);

                        getFragmentManager().beginTransaction()
                                .replace(R.id.main_container, objectsFragment)
                                .addToBackStack("ObjectsFragment")
                                .commit();
                    }
                });
                break;
        }
    }

    void loadIndicators(View view)
    {
        // Dots are added to this container in page order, so dot i stands for page i.
        LinearLayout dots_layout = view.findViewById(R.id.a_main_ll_dots);

        // Sized from the adapter count, which is 4, giving one ImageView per page.
        dotsArray = new ImageView[gulCabinetFragmentPagerAdapter.getCount()];
        for(short i=0; i<gulCabinetFragmentPagerAdapter.getCount(); i++)
        {
            dotsArray[i] = new ImageView(context);
            dotsArray[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonselecteditem_dot));
            dotsArray[i].setPadding(10, 10, 10, 10);
            dotsArray[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Copied to a final local so each click listener keeps its own page index.
            final short finalI = i;
            dotsArray[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Changing the page fires onPageSelected, which moves the highlight to this
                    // dot.
                    viewPager.setCurrentItem(finalI);
                }
            });
            dots_layout.addView(dotsArray[i]);
        }

        // Page 0 starts highlighted, matching the initial value of previous_selected.
        dotsArray[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selecteditem_dot));
        viewPager.setCurrentItem(0);
    }

    void initMediaPlayer(View view, int tone_id)
    {
        iv_play_pause = view.findViewById(R.id.mp_iv_play_pause);
        iv_volume = view.findViewById(R.id.mp_iv_volume);

        tv_start_time = view.findViewById(R.id.mp_tv_start_time);
        TextView tv_end_time = view.findViewById(R.id.mp_tv_end_time);

        // The seek bar range is the track length in milliseconds, so progress values and seekTo
        // share the same unit. A recreated view makes a new player, so the old one is released.
        if(mediaPlayer != null)
            mediaPlayer.release();
        // MediaPlayer.create returns an already prepared player, so duration and position can be
        // read right away.
        mediaPlayer = MediaPlayer.create(context, tone_id);

        seekbar = view.findViewById(R.id.seekBar);
        int endTime = mediaPlayer.getDuration();
        seekbar.setMax(endTime);

        // A new player reports position 0, so the start label shows 00:00.
        startTime = mediaPlayer.getCurrentPosition();

        // This first tick runs before playback starts, so it finds the player idle, shows the play
        // icon and sets self_paused to true.
        myHandler.postDelayed(UpdateSongTime, 100);

        tv_start_time.setText(getTimeInString(startTime));
        tv_end_time.setText(getTimeInString(endTime));

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The icon reflects the current music-stream volume: 0 shows volume off, and anything
        // higher shows volume on.
        if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 1)
            iv_volume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_volume_off));
        else
            iv_volume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_volume_on));

        iv_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Toggles on the player's own state. Resuming reposts the tick because the
                // runnable stops rescheduling itself whenever the player is not playing.
                if(mediaPlayer.isPlaying())
                {
                    mediaPlayer.pause();
                    iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_play));
                    self_paused = true;
                }
                else
                {
                    mediaPlayer.start();
                    iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_pause));
                    myHandler.postDelayed(UpdateSongTime, 100);
                    self_paused = false;
                }
            }
        });

        iv_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Volume acts as a mute toggle: below 5 it is raised to the stream maximum minus
                // 6, otherwise it is set to 0. Example: with a maximum of 15 and a current volume
                // of 3 it becomes 9, and a tap at 9 mutes it. Flag 0 shows no system volume UI.
                if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 5)
                {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)-6, 0);
                    iv_volume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_volume_on));
                }
                else
                {
                    iv_volume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_volume_off));
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The progress tick is stopped while the thumb is held, so it neither moves the
                // thumb nor takes this pause for the user's. Playback and the tick resume on
                // release only if the user had not paused it.
                myHandler.removeCallbacks(UpdateSongTime);
                mediaPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Progress is in milliseconds because the bar's max is the track duration.
                mediaPlayer.seekTo(seekBar.getProgress());

                if(!self_paused)
                {
                    mediaPlayer.start();
                    myHandler.postDelayed(UpdateSongTime, 100);
                }
            }
        });
    }

    /**
     * Polls every 100 ms while playing: it reads the position, updates the label and seek bar, and
     * reposts itself. Once the player is not playing, whether paused or finished, it stops and
     * resets the controls to play. That is why every path that resumes playback posts it again.
     */
    private Runnable UpdateSongTime = new Runnable()
    {
        public void run()
        {
            startTime = mediaPlayer.getCurrentPosition();
            tv_start_time.setText(getTimeInString(startTime));
            seekbar.setProgress(startTime);
            if(mediaPlayer.isPlaying())
            {
                myHandler.postDelayed(this, 100);
            }
            else
            {
                // Marks the stop as the user's, so onResume and a seek release do not restart
                // playback.
                self_paused = true;
                iv_play_pause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.media_player_play));
            }
        }
    };

    /**
     * Formats milliseconds as whole minutes and leftover seconds, each padded to two digits.
     * Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05". Minutes are not
     * capped at 59.
     */
    String getTimeInString(long time)
    {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time),
                TimeUnit.MILLISECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The player is released, then every pending callback is removed (a null token matches
        // all), so no queued tick reads the released player.
        if(mediaPlayer != null)
            mediaPlayer.release();

        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reposts the tick only if the track is not at its end and the user had not paused it.
        // Because onPause paused the player, that tick finds it idle and switches the controls
        // back to play.
        if(mediaPlayer.getDuration() != mediaPlayer.getCurrentPosition() && !self_paused)
            myHandler.postDelayed(UpdateSongTime, 100);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses without touching self_paused, so onResume can tell a lifecycle pause from a user
        // pause.
        mediaPlayer.pause();
    }

    /**
     * Serves four image pages per cabinet, and each page fragment receives a global image index.
     */
    private class GulCabinetFragmentPagerAdapter extends FragmentPagerAdapter
    {

        GulCabinetFragmentPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Cabinet n covers indices 4n to 4n+3. Example: cabinet 1, page 2 gives 1*4+2 = 6.
            return CabinetImagesViewPagerFragment.newInstance(cabinet_no*4+position);
        }

        @Override
        public int getCount()
        {
            return 4;
        }
    }
}
