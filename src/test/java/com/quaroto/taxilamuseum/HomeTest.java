package com.quaroto.taxilamuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void startShowsHome() {
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(f instanceof HomeFragment);
        assertEquals("TAXILA MUSEUM", activity.getSupportActionBar().getTitle());
    }
}
