/*
 * Drives the gallery side of the app through AppScreens' click, back and shown helpers. Each test
 * starts on home, taps its way to a screen, and checks titles, texts, images, pager pages and the
 * narration player. Tests that loop over several paths call startApp again at each pass, so each
 * pass begins on a fresh activity in English with an empty back stack. The player checks rely on
 * AppScreens giving every narration 125000 ms, which shows as 02:05. They also rely on idling the
 * main looper so the player's progress ticks run.
 */
package com.quaroto.taxilamuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Galleries, a gallery, a cabinet, its objects, an object, collections, the player. */
public class GalleriesTest extends AppScreens {
    /**
     * Index i is gallery i, as galleriesOpenEachGallery checks through ARG_GALLERY_NO.
     */
    static final int[] GALLERY_IMAGES = {R.id.f_galleries_iv_gallery_1, R.id.f_galleries_iv_gallery_2, R.id.f_galleries_iv_gallery_3};
    /**
     * Button positions on a gallery screen. A gallery may hide some of them: gallery 0 shows only
     * the first two.
     */
    static final int[] CABINET_BUTTONS = {R.id.f_open_gallery_btn_cabinet_1, R.id.f_open_gallery_btn_cabinet_2,
            R.id.f_open_gallery_btn_cabinet_3, R.id.f_open_gallery_btn_cabinet_4};

    /**
     * Taps home's galleries button and then the chosen gallery image, returning the opened screen.
     * It assumes home is shown, so it fits only right after startApp.
     */
    Fragment openGallery(int gallery) {
        click(R.id.f_home_btn_galleries);
        return click(GALLERY_IMAGES[gallery]);
    }

    /** Scrolls the shown grid to the item at position and taps it. */
    void tapItem(int position) {
        RecyclerView grid = find(R.id.f_main_rv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // grid scrolls first and the looper runs the layout before the tap.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the transaction the tap queued, so the caller's next find or arg sees the screen
        // the item opened.
        shown();
    }

    /** Plays, holds the seek bar's thumb at 01:00 for 300 ms, and checks that playback goes on from there. */
    void dragWhilePlaying() {
        ImageView playPause = find(R.id.mp_iv_play_pause);
        playPause.performClick();
        SeekBar seekBar = find(R.id.seekBar);
        // The bar's max equals the faked duration, so progress is in milliseconds and 60000 is
        // 01:00.
        assertEquals(DURATION_MS, seekBar.getMax());
        SeekBar.OnSeekBarChangeListener seeking = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The start and stop calls stand in for a finger on the thumb. The 300 ms idle between
        // them lets progress ticks fire while it is held.
        seeking.onStartTrackingTouch(seekBar);
        seekBar.setProgress(60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        seeking.onStopTrackingTouch(seekBar);
        // Playback resumes from 60000, so 3000 ms later the time reads about 01:03. The check
        // accepts 01:02 to 01:03 because the tick that writes the text may land a little before
        // the 3000 ms mark. Comparing the strings works because mm:ss is fixed width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        String time = text(R.id.mp_tv_start_time);
        assertTrue(time, time.compareTo("01:02") >= 0 && time.compareTo("01:03") <= 0);
        // The button still shows the pause icon, so the drag left playback running.
        assertEquals(R.drawable.media_player_pause, imageOf(playPause));
    }

    String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void galleriesOpenEachGallery() {
        click(R.id.f_home_btn_galleries);
        assertEquals("GALLERIES", title());
        int[] images = {R.drawable.f_galleries_gandhara_art, R.drawable.f_galleries_stucco_art, R.drawable.f_galleries_ancient_utensils};
        for (int i = 0; i < 3; i++) {
            assertEquals(images[i], imageOf(find(GALLERY_IMAGES[i])));
            Fragment gallery = click(GALLERY_IMAGES[i]);
            assertTrue(gallery instanceof OpenGalleryFragment);
            assertEquals(i, arg(gallery, OpenGalleryFragment.ARG_GALLERY_NO));
            assertTrue(back() instanceof GalleriesFragment);
        }
    }

    @Test
    public void galleryShowsItsContentAndPlayer() {
        openGallery(0);
        assertEquals("EARLY GANDHARA ART GALLERY", title());
        assertEquals(activity.getString(R.string.galleries_gandhara_art), text(R.id.f_open_gallery_tv_description));
        assertEquals(R.drawable.f_gallery_open_img_gallery1, imageOf(find(R.id.f_open_gallery_iv)));
        assertEquals("00:00", text(R.id.mp_tv_start_time));
        assertEquals("02:05", text(R.id.mp_tv_end_time));
        assertEquals(View.GONE, find(R.id.f_open_gallery_btn_cabinet_3).getVisibility());
        assertEquals(View.GONE, find(R.id.f_open_gallery_btn_cabinet_4).getVisibility());
    }

    @Test
    public void eachGallerysButtonsOpenItsObjectsAndCabinets() {
        // {gallery, button, 0 for an object or 1 for a cabinet, its number}
        int[][] leads = {{0, 0, 0, 4}, {0, 1, 1, 0}, {1, 0, 1, 1}, {1, 1, 0, 5},
                {2, 0, 0, 7}, {2, 1, 0, 10}, {2, 2, 0, 8}, {2, 3, 0, 9}};
        // Each row starts a new app, so no screen from the previous row stays on the back stack.
        // For example, {1, 0, 1, 1} says gallery 1's first button opens cabinet 1, and {2, 1, 0,
        // 10} says gallery 2's second button opens object 10.
        for (int[] lead : leads) {
            startApp();
            openGallery(lead[0]);
            Fragment opened = click(CABINET_BUTTONS[lead[1]]);
            if (lead[2] == 0) {
                assertTrue(opened instanceof ObjectOpenFragment);
                assertEquals(lead[3], arg(opened, ObjectOpenFragment.ARG_OBJECT_NO));
            } else {
                assertTrue(opened instanceof CabinetFragment);
                assertEquals(lead[3], arg(opened, CabinetFragment.ARG_CABINET_NO));
            }
        }
    }

    @Test
    public void cabinetPagesImagesWithDotsAndOpensItsObjects() {
        openGallery(0);
        // Gallery 0's second button opens cabinet 0, per the leads table, even though its title
        // reads CABINET 2.
        Fragment cabinet = click(R.id.f_open_gallery_btn_cabinet_2);
        assertEquals("CABINET 2 - STONE RELIEVES ON THE LIFE OF BUDDHA", title());
        assertEquals(activity.getString(R.string.gallery_1_cabinet_2_stone_relieves_on_the_life_of_buddha),
                text(R.id.f_cabinet_tv_description));
        assertEquals("02:05", text(R.id.mp_tv_end_time));
        ViewPager pager = find(R.id.f_cabinet_vp);
        assertEquals(4, pager.getAdapter().getCount());
        // Cabinet 0, page 1: 0*4+1 = 1, so the page shows OBJECT_IMAGE_IDS[1].
        assertEquals(GulGlobals.OBJECT_IMAGE_IDS[1],
                imageOf(page(cabinet, R.id.f_cabinet_vp, 1).getView().findViewById(R.id.f_cabinet_images_iv)));

        LinearLayout dots = find(R.id.a_main_ll_dots);
        // One dot per page, with dot 0 selected while the pager is on page 0.
        assertEquals(4, dots.getChildCount());
        assertEquals(R.drawable.selecteditem_dot, imageOf((ImageView) dots.getChildAt(0)));
        // Tapping dot 2 turns the pager to page 2. The idle runs the page change so the dots can
        // repaint.
        dots.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.selecteditem_dot, imageOf((ImageView) dots.getChildAt(2)));
        assertEquals(R.drawable.nonselecteditem_dot, imageOf((ImageView) dots.getChildAt(0)));
        // Setting the page directly, as a swipe does, must also move the selected dot and clear
        // the one the tap selected.
        pager.setCurrentItem(3);
        idle();
        assertEquals(R.drawable.selecteditem_dot, imageOf((ImageView) dots.getChildAt(3)));
        assertEquals(R.drawable.nonselecteditem_dot, imageOf((ImageView) dots.getChildAt(2)));

        Fragment objects = click(R.id.f_cabinet_btn_objects);
        assertTrue(objects instanceof ObjectsFragment);
        // The cabinet's objects grid has one entry per page. Position 3 opens object 3, matching
        // the page images 0 to 3 of cabinet 0.
        assertEquals(4, ((RecyclerView) find(R.id.f_main_rv)).getAdapter().getItemCount());
        tapItem(3);
        assertEquals(3, arg(shown(), ObjectOpenFragment.ARG_OBJECT_NO));
    }

    @Test
    public void secondCabinetListsObjectSix() {
        openGallery(1);
        click(R.id.f_open_gallery_btn_cabinet_1);
        assertEquals("CABINET 1 - FIGURES OF BUDDHA IN THE ATTITUDE OF MEDITATION", title());
        click(R.id.f_cabinet_btn_objects);
        RecyclerView grid = find(R.id.f_main_rv);
        assertEquals(1, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(GulGlobals.OBJECT_IMAGE_THUMB_IDS[6], imageOf(item.findViewById(R.id.rv_item_iv)));
        item.performClick();
        assertEquals(6, arg(shown(), ObjectOpenFragment.ARG_OBJECT_NO));
    }

    @Test
    public void collectionsListEveryObjectAndOpenTheOneTapped() {
        click(R.id.f_home_btn_collections);
        assertEquals("COLLECTIONS", title());
        RecyclerView grid = find(R.id.f_main_rv);
        assertEquals(GulGlobals.OBJECT_NAMES.length, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(GulGlobals.OBJECT_NAMES[5], ((TextView) item.findViewById(R.id.rv_item_tv)).getText());
        assertEquals(GulGlobals.OBJECT_IMAGE_THUMB_IDS[5], imageOf(item.findViewById(R.id.rv_item_iv)));
        item.performClick();
        Fragment object = shown();
        assertTrue(object instanceof ObjectOpenFragment);
        assertEquals(5, arg(object, ObjectOpenFragment.ARG_OBJECT_NO));
    }

    @Test
    public void everyObjectShowsItsContentAndLeadsToItsSiteAndPanorama() {
        // The site and panorama each object leads to; -1 where it has no buttons.
        int[] sites = {-1, 4, -1, -1, 3, 2, 3, 2, 1, 0, 1};
        // Each object starts a fresh app, so only one object screen is ever on the stack.
        for (int object = 0; object < sites.length; object++) {
            startApp();
            click(R.id.f_home_btn_collections);
            tapItem(object);
            // The title is the object's English name in upper case.
            assertEquals(GulGlobals.OBJECT_NAMES[object].toUpperCase(), title());
            assertEquals(GulGlobals.OBJECT_IMAGE_IDS[object], imageOf(find(R.id.f_object_open_iv)));
            assertTrue(text(R.id.f_object_open_tv_description).length() > 0);
            assertEquals("02:05", text(R.id.mp_tv_end_time));
            View site = find(R.id.f_object_open_site);
            View panorama = find(R.id.f_object_open_panorama);
            if (sites[object] < 0) {
                // Objects 0 and 3 use a layout without the buttons; object 2 hides them.
                assertTrue(site == null || site.getVisibility() == View.GONE);
                assertTrue(panorama == null || panorama.getVisibility() == View.GONE);
                continue;
            }
            // The site button is an ImageView whose image is the site information background.
            assertEquals(R.drawable.f_site_information_btn_bg, imageOf((ImageView) site));
            // The panorama button starts PanoramaActivity with the number as an extra. The site
            // button then opens the sites screen turned to that same page.
            panorama.performClick();
            assertEquals(sites[object], started(PanoramaActivity.class).getIntExtra(PanoramaActivity.ARG_PANORAMA_NO, -1));
            Fragment siteScreen = click(R.id.f_object_open_site);
            assertTrue(siteScreen instanceof ArchaeologicalSitesFragment);
            assertEquals(sites[object], ((ViewPager) find(R.id.vp)).getCurrentItem());
        }
    }

    @Test
    public void seekingKeepsCabinetAndObjectNarrationPlaying() {
        openGallery(0);
        click(R.id.f_open_gallery_btn_cabinet_2);
        dragWhilePlaying();
        click(R.id.f_cabinet_btn_objects);
        tapItem(0);
        dragWhilePlaying();
    }

    @Test
    public void screensReleaseTheNarrationPlayerTheyReplace() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every player created from here on, in creation order, so the list below can be
        // checked by position.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openGallery(0);
        click(R.id.f_open_gallery_btn_cabinet_2);
        click(R.id.f_cabinet_btn_objects);
        tapItem(0);
        back();
        back();
        back();
        // Gallery, cabinet, object twice (view made, then resumed), cabinet and gallery again:
        // only the last is still in use.
        assertEquals(6, players.size());
        // END is the state ShadowMediaPlayer reaches after release(), so each of the first five
        // players must have been released.
        for (ShadowMediaPlayer player : players.subList(0, 5)) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void playerPlaysPausesSeeksAndSetsVolume() {
        openGallery(0);
        ImageView playPause = find(R.id.mp_iv_play_pause);
        TextView start = find(R.id.mp_tv_start_time);
        dragWhilePlaying();

        // A second click pauses, and the icon turns back to play.
        playPause.performClick();
        assertEquals(R.drawable.media_player_play, imageOf(playPause));
        // The tick already queued shows where the pause fell; after it the time stands still.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        String paused = start.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(paused, start.getText().toString());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Fixes the stream's maximum at 15 so the levels the button sets are known.
        shadowOf(audio).setStreamMaxVolume(15);
        ImageView volume = find(R.id.mp_iv_volume);
        // From level 4 a click sets 9 and shows the volume-on icon. From level 5 a click sets 0
        // and shows volume-off.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        volume.performClick();
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.media_player_volume_on, imageOf(volume));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        volume.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.media_player_volume_off, imageOf(volume));
    }
}
