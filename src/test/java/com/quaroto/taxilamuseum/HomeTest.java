package com.quaroto.taxilamuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;

public class HomeTest extends AppScreens {
    @Test
    public void startShowsHome() {
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("TAXILA MUSEUM", title());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void probe() {
        click(R.id.f_home_btn_galleries);
        assertEquals(R.drawable.f_galleries_gandhara_art, imageOf(find(R.id.f_galleries_iv_gallery_1)));
        click(R.id.f_galleries_iv_gallery_1);
        assertEquals(R.drawable.media_player_volume_on, imageOf(find(R.id.mp_iv_volume)));
        assertEquals(R.drawable.f_gallery_open_img_gallery1, imageOf(find(R.id.f_open_gallery_iv)));
    }
}
