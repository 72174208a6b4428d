/*
 * Checks the home screen at start, that each section button opens its screen and back returns
 * home, and that the language button switches home and the screens opened from it to Urdu and back
 * to English. Each test runs after AppScreens' startApp, which sets IS_URDU to false, so the
 * language test begins in English.
 */
package com.quaroto.taxilamuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

/** The start and the choice of language. */
public class HomeTest extends AppScreens {
    @Test
    public void startShowsHomeWithActionBar() {
        // Start lands on HomeFragment, whose onCreateView shows the action bar and sets the
        // English title.
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("TAXILA MUSEUM", title());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void eachHomeButtonOpensItsScreenOnTheBackStack() {
        int[] buttons = {R.id.f_home_btn_about_museum, R.id.f_home_btn_galleries, R.id.f_home_btn_collections,
                R.id.f_home_btn_map_of_museum, R.id.f_home_btn_plan_your_visit, R.id.f_home_btn_archaeological_sites};
        Class<?>[] screens = {AboutMuseumFragment.class, GalleriesFragment.class, CollectionsFragment.class,
                MapOfMuseumFragment.class, PlanYourVisitFragment.class, ArchaeologicalSitesFragment.class};
        // buttons[i] must open screens[i] on the back stack. Back pops it, so the next click
        // starts from home again.
        for (int i = 0; i < buttons.length; i++) {
            Fragment screen = click(buttons[i]);
            assertEquals(screens[i], screen.getClass());
            assertTrue(back() instanceof HomeFragment);
        }
    }

    @Test
    public void languageButtonSwitchesEveryScreenToUrdu() {
        // The toggle replaces home without a back stack entry, so the rebuilt home is shown at
        // once with Urdu labels and title.
        click(R.id.f_home_btn_language);
        assertTrue(GulGlobals.IS_URDU);
        assertEquals("ٹیکسلا میوزیم", title());
        assertEquals("گیلری", ((Button) find(R.id.f_home_btn_galleries)).getText());

        AboutMuseumFragment about = (AboutMuseumFragment) click(R.id.f_home_btn_about_museum);
        assertEquals("ٹیکسلا میوزیم کے بارے میں", title());
        View page = about.fragment1.getView();
        assertEquals(activity.getString(R.string.about_taxila_museum_urdu),
                ((TextView) page.findViewById(R.id.f_information_details_tv_description)).getText().toString());
        assertEquals("نقشہ", ((Button) page.findViewById(R.id.f_information_details_btn_map)).getText());
        back();

        // The galleries screen reads IS_URDU too and shows the Urdu gallery image.
        click(R.id.f_home_btn_galleries);
        assertEquals(R.drawable.f_galleries_gandhara_art_urdu, imageOf(find(R.id.f_galleries_iv_gallery_1)));
        back();

        // Toggling again rebuilds home in English, so the button keeps its label from the layout.
        click(R.id.f_home_btn_language);
        assertEquals(false, GulGlobals.IS_URDU);
        assertEquals("TAXILA MUSEUM", title());
        assertEquals("GALLERIES", ((Button) find(R.id.f_home_btn_galleries)).getText());
    }
}
