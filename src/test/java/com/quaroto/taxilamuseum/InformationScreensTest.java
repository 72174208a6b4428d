/*
 * Walks the four information screens opened from home. About the museum, Plan your visit and
 * Archaeological sites each hold a ViewPager with a row of tabs, and Map of the museum is an image
 * with gallery buttons. assertSelectedTab ties pager and tabs together: it checks the current page
 * and that only that page's tab has the selected colour. Pages are reached through page(), which
 * finds a FragmentPagerAdapter page by its tag, or through the fragment1 and fragment3 fields of
 * AboutMuseumFragment.
 */
package com.quaroto.taxilamuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

/** About the museum, Map of the museum, Plan your visit, Archaeological sites. */
public class InformationScreensTest extends AppScreens {
    /**
     * SELECTED marks the current tab and NOT_SELECTED every other one. colorOf reads them from
     * each tab's ColorDrawable background.
     */
    static final int SELECTED = Color.parseColor("#F79C1F");
    static final int NOT_SELECTED = Color.parseColor("#B92226");

    /**
     * tabs is how many tab children to check, one per pager page: 3 or 5 in these tests.
     */
    void assertSelectedTab(int selected, int tabs) {
        LinearLayout ll_tabs = find(R.id.ll_tabs);
        assertEquals(selected, ((ViewPager) find(R.id.vp)).getCurrentItem());
        for (int i = 0; i < tabs; i++) {
            assertEquals("tab " + i, i == selected ? SELECTED : NOT_SELECTED, colorOf(ll_tabs.getChildAt(i)));
        }
    }

    @Test
    public void aboutMuseumShowsThreePagesWithImageTextAndMap() {
        AboutMuseumFragment about = (AboutMuseumFragment) click(R.id.f_home_btn_about_museum);
        assertEquals("ABOUT TAXILA MUSEUM", title());
        assertEquals("TAXILA MUSEUM", ((TextView) find(R.id.f_about_museum_tv_about_taxila_museum)).getText());
        assertEquals(3, ((ViewPager) find(R.id.vp)).getAdapter().getCount());
        assertSelectedTab(0, 3);

        View page = about.fragment1.getView();
        assertEquals(R.drawable.f_about_museum_taxila_museum, imageOf(page.findViewById(R.id.f_information_details_iv_image)));
        assertEquals(activity.getString(R.string.about_taxila_museum),
                ((TextView) page.findViewById(R.id.f_information_details_tv_description)).getText().toString());
        // Each page opens with its map INVISIBLE, not GONE, so the map keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.f_information_details_iv_map_image).getVisibility());

        // MAP swaps the text for the map.
        page.findViewById(R.id.f_information_details_btn_map).performClick();
        // The map becomes visible and the text block is hidden in its place.
        assertEquals(View.VISIBLE, page.findViewById(R.id.f_information_details_iv_map_image).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.f_information_details_rl_view).getVisibility());

        // A tab tap turns the page and recolours the tabs; the other pages' maps hide.
        ((LinearLayout) find(R.id.ll_tabs)).getChildAt(2).performClick();
        idle();
        assertSelectedTab(2, 3);
        // page still holds page 0's view, whose map was open. Turning away from it hides the map
        // again and brings the text back.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.f_information_details_iv_map_image).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.f_information_details_rl_view).getVisibility());
        assertEquals(activity.getString(R.string.about_gandhara_civilization), ((TextView) about.fragment3.getView()
                .findViewById(R.id.f_information_details_tv_description)).getText().toString());

        // A swipe does the same.
        ((ViewPager) find(R.id.vp)).setCurrentItem(1);
        idle();
        assertSelectedTab(1, 3);
    }

    @Test
    public void aboutMuseumStillHidesAnOpenMapAfterRotation() {
        click(R.id.f_home_btn_about_museum);
        // recreate() destroys the old activity, so the field must be replaced. The pages are then
        // looked up again through page() on the restored pager.
        activity = controller.recreate().get();
        View page = page(shown(), R.id.vp, 0).getView();
        // Opens the map on the restored page 0 and turns to tab 1. The map must still hide as it
        // does before recreation.
        page.findViewById(R.id.f_information_details_btn_map).performClick();
        ((LinearLayout) find(R.id.ll_tabs)).getChildAt(1).performClick();
        idle();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.f_information_details_iv_map_image).getVisibility());
    }

    @Test
    public void planYourVisitShowsTicketsHoursAndMap() {
        // Page 0 holds the tickets text, page 1 the hours, and page 2 a map shown at once with its
        // text hidden.
        Fragment plan = click(R.id.f_home_btn_plan_your_visit);
        assertEquals("PLAN YOUR VISIT", title());
        assertSelectedTab(0, 3);
        assertEquals(activity.getString(R.string.plan_your_visit_tickets), ((TextView) page(plan, R.id.vp, 0).getView()
                .findViewById(R.id.f_plan_your_visit_details_tv)).getText().toString());

        ((LinearLayout) find(R.id.ll_tabs)).getChildAt(1).performClick();
        idle();
        assertSelectedTab(1, 3);
        assertEquals(activity.getString(R.string.plan_your_visit_hours_and_admission), ((TextView) page(plan, R.id.vp, 1)
                .getView().findViewById(R.id.f_plan_your_visit_details_tv)).getText().toString());

        ((ViewPager) find(R.id.vp)).setCurrentItem(2);
        idle();
        assertSelectedTab(2, 3);
        View map = page(plan, R.id.vp, 2).getView();
        assertEquals(View.INVISIBLE, map.findViewById(R.id.f_plan_your_visit_rl).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.f_plan_your_visit_details_iv_map_image).getVisibility());
    }

    @Test
    public void archaeologicalSitesShowFiveSitesAndTheirPanoramas() {
        Fragment sites = click(R.id.f_home_btn_archaeological_sites);
        assertEquals("ARCHAEOLOGICAL SITES", title());
        // Five site pages. A page's panorama button starts PanoramaActivity with that page's
        // number.
        assertEquals(5, ((ViewPager) find(R.id.vp)).getAdapter().getCount());
        assertSelectedTab(0, 5);
        View page = page(sites, R.id.vp, 0).getView();
        assertEquals(activity.getString(R.string.archaeological_sites_bhir_mound),
                ((TextView) page.findViewById(R.id.f_archaeological_sites_details_tv_description)).getText().toString());
        assertEquals(R.drawable.f_panorama_view_btn_bg, imageOf(page.findViewById(R.id.f_archaeological_sites_details_ib_panorama)));

        page.findViewById(R.id.f_archaeological_sites_details_ib_panorama).performClick();
        assertEquals(0, started(PanoramaActivity.class).getIntExtra(PanoramaActivity.ARG_PANORAMA_NO, -1));

        ((TextView) find(R.id.f_archaeological_sites_details_tab_tv_jaulian)).performClick();
        idle();
        assertSelectedTab(2, 5);
        page(sites, R.id.vp, 2).getView().findViewById(R.id.f_archaeological_sites_details_ib_panorama).performClick();
        assertEquals(2, started(PanoramaActivity.class).getIntExtra(PanoramaActivity.ARG_PANORAMA_NO, -1));
    }

    @Test
    public void archaeologicalSitesOpenOnTheSiteAsked() {
        ArchaeologicalSitesFragment sites = new ArchaeologicalSitesFragment();
        Bundle args = new Bundle();
        args.putInt(ArchaeologicalSitesFragment.ARG_SITE_NO, 3);
        sites.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, sites).commit();
        // shown() runs the commit, so the fragment's view and pager exist before the checks.
        shown();
        assertSelectedTab(3, 5);
        View page = page(sites, R.id.vp, 3).getView();
        assertEquals(activity.getString(R.string.archaeological_sites_mohra_moradu),
                ((TextView) page.findViewById(R.id.f_archaeological_sites_details_tv_description)).getText().toString());
        page.findViewById(R.id.f_archaeological_sites_details_ib_panorama).performClick();
        assertEquals(3, started(PanoramaActivity.class).getIntExtra(PanoramaActivity.ARG_PANORAMA_NO, -1));
    }

    @Test
    public void mapOfMuseumOpensGalleriesOneZeroAndTwo() {
        click(R.id.f_home_btn_map_of_museum);
        assertEquals("MAP", title());
        assertEquals(R.drawable.f_map, imageOf(find(R.id.f_map_iv_map)));
        int[] buttons = {R.id.f_map_of_museum_btn_gallery_left, R.id.f_map_of_museum_btn_gallery_center,
                R.id.f_map_of_museum_btn_gallery_right};
        // The map's left, centre and right buttons open galleries 1, 0 and 2. Each is pushed on
        // the back stack above the map.
        int[] galleries = {1, 0, 2};
        for (int i = 0; i < 3; i++) {
            Fragment gallery = click(buttons[i]);
            assertTrue(gallery instanceof OpenGalleryFragment);
            assertEquals(galleries[i], arg(gallery, OpenGalleryFragment.ARG_GALLERY_NO));
            assertTrue(back() instanceof MapOfMuseumFragment);
        }
    }
}
