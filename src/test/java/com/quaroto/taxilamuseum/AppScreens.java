package com.quaroto.taxilamuseum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Starts the app as a user does and walks its screens; Robolectric plays the device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {
    /**
     * 125000 ms is 2 min 5 s. The player shows this as the end time "02:05".
     */
    static final int DURATION_MS = 125000;

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startApp() {
        // IS_URDU is static and outlives a test within one JVM. The language button flips it, so
        // each start resets it to English. Tests that call startApp again per case rely on this
        // too.
        GulGlobals.IS_URDU = false;
        // Robolectric's player needs to be told how long each narration is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
        // setup() runs create, start and resume, so home's transaction is already committed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment in main_container, once pending transactions have run. */
    Fragment shown() {
        idle();
        // commit() only posts the transaction. Idling the looper and then executing pending ones
        // makes the shown fragment current.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    <T extends View> T find(int id) {
        return shown().getView().findViewById(id);
    }

    /** Clicks the view with this id on the shown screen and returns the screen it leads to. */
    Fragment click(int id) {
        find(id).performClick();
        return shown();
    }

    Fragment back() {
        // With an empty back stack this does nothing, and the current screen stays shown.
        activity.getSupportFragmentManager().popBackStackImmediate();
        return shown();
    }

    CharSequence title() {
        return activity.getSupportActionBar().getTitle();
    }

    /** The drawable resource an image view shows, waiting for Picasso where it loads it. */
    static int imageOf(ImageView view) {
        // Picasso decodes off the main thread and posts the result back. Both looper time (50 ms)
        // and real time (5 ms) must pass, for up to 400 rounds, about 20 s of looper time.
        for (int i = 0; i < 400 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Drawable drawable = view.getDrawable();
        // A bitmap made from a resource carries its id. Otherwise the drawable's own id is used,
        // and 0 means neither came from a resource.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            int id = shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId();
            if (id > 0) return id;
        }
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Page n of a FragmentPagerAdapter in the pager vpId of host. */
    static Fragment page(Fragment host, int vpId, int n) {
        // FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>". A page not yet
        // created gives null.
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + vpId + ":" + n);
    }

    static int colorOf(View view) {
        // The background must be a plain ColorDrawable, or this throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The activity that the last click started, checked to be cls. */
    Intent started(Class<?> cls) {
        // This takes the intent off the queue, so each start is checked once. If nothing was
        // started it is null and the test fails here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static int arg(Fragment fragment, String key) {
        return fragment.getArguments().getInt(key);
    }
}
