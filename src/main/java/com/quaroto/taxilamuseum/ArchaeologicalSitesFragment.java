/*
 * Shows five archaeological site pages in a ViewPager under a row of five TextView tabs, opening
 * on the site given by ARG_SITE_NO. The adapter makes a new detail page per position, with the
 * site number equal to the position. Tab clicks move the pager and recolour the tabs, and swipes
 * recolour them through onPageSelected. prev_selected_Tab tracks the single tab in the selected
 * colour. The action-bar title and the tab labels switch to Urdu when GulGlobals.IS_URDU is set.
 */
package com.quaroto.taxilamuseum;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArchaeologicalSitesFragment extends Fragment {

    /**
     * Must equal the number of children in ll_tabs, because tab i is read with getChildAt(i), and
     * it is also the adapter's page count.
     */
    final int NO_OF_TABS = 5;
    final String TAB_NOT_SELECTED_COLOR = "#B92226";
    final String TAB_SELECTED_COLOR = "#F79C1F";
    /**
     * Set to site_no when the view is made, so the first selection clears the preselected tab.
     */
    int prev_selected_Tab = 0;
    TextView[] tv_tabs_array;
    /**
     * Callers put a site index from 0 to 4 under this key in the fragment arguments.
     */
    public static final String ARG_SITE_NO = "arg_site_no";
    /**
     * Stays 0, the first tab, when there are no arguments.
     */
    private int site_no = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //modify appbar
        try {
            // A failed cast or a missing action bar throws here, and the catch only logs it, so
            // inflation still happens.
            if (GulGlobals.IS_URDU)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("آرکیویولوجیکل سائٹس");
            else
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("ARCHAEOLOGICAL SITES");
        } catch (Exception e) {
            Log.d("GulTaxilaMuseum", "Error hiding actionbar");
        }
        return inflater.inflate(R.layout.fragment_archaeological_sites, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ViewPager viewPager;
        LinearLayout ll_tabs;

        if (GulGlobals.IS_URDU) {
            ((TextView) view.findViewById(R.id.f_archaeological_sites_details_tab_tv_bhir_mound)).setText("بھڑماؤنڈ");
            ((TextView) view.findViewById(R.id.f_archaeological_sites_details_tab_tv_jaulian)).setText("جولیاں");
            ((TextView) view.findViewById(R.id.f_archaeological_sites_details_tab_tv_dharmarajika)).setText("دھرما راجیکا");
            ((TextView) view.findViewById(R.id.f_archaeological_sites_details_tab_tv_sirkap)).setText("سر کپ");
            ((TextView) view.findViewById(R.id.f_archaeological_sites_details_tab_tv_mohra_moradu)).setText("موہرا مرادو");
        }

        if (getArguments() != null) {
            // getInt gives 0 for a missing key. A value outside 0..4 would index past
            // tv_tabs_array below.
            site_no = getArguments().getInt(ARG_SITE_NO);
        }

        viewPager = view.findViewById(R.id.vp);
        // Pages belong to this fragment through its child fragment manager.
        viewPager.setAdapter(new GulFragmentPagerAdapter(getChildFragmentManager()));

        ll_tabs = view.findViewById(R.id.ll_tabs);
        tv_tabs_array = new TextView[NO_OF_TABS];
        for (int i = 0; i < NO_OF_TABS; i++) {
            tv_tabs_array[i] = (TextView) ll_tabs.getChildAt(i);
            // The listener needs an effectively final copy of the loop index.
            final int finalI = i;
            tv_tabs_array[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tab 3 is selected and tab 1 is clicked. setCurrentItem calls
                    // onPageSelected(1), which clears tab 3, paints tab 1 and sets prev to 1.
                    // These lines then repaint tab 1 off and on, leaving prev at 1.
                    viewPager.setCurrentItem(finalI, true);
                    tv_tabs_array[prev_selected_Tab].setBackgroundColor(Color.parseColor(TAB_NOT_SELECTED_COLOR));
                    tv_tabs_array[finalI].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
                    prev_selected_Tab = finalI;
                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position from the pager lies in 0..4 and indexes tv_tabs_array directly.
                tv_tabs_array[prev_selected_Tab].setBackgroundColor(Color.parseColor(TAB_NOT_SELECTED_COLOR));
                tv_tabs_array[position].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
                prev_selected_Tab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //default tab:
        tv_tabs_array[site_no].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
        // site_no = 3, for example, paints tab 3 and records it, so the next selection clears tab
        // 3 instead of tab 0.
        prev_selected_Tab = site_no;
        // With site_no other than 0 this calls onPageSelected, which colours site_no again.
        viewPager.setCurrentItem(site_no);
    }

    private class GulFragmentPagerAdapter extends FragmentPagerAdapter {
        GulFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Called only for positions with no page kept by the child manager, and the position
            // is passed on as the site number.
            return ArchaeologicalSitesDetailsFragment.newInstance(pos);
        }

        @Override
        public int getCount() {
            // Shares NO_OF_TABS so pages and tabs stay equal in number.
            return NO_OF_TABS;
        }
    }
}
