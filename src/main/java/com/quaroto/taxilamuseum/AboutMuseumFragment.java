/*
 * Hosts the three About pages in a ViewPager under a row of three TextView tabs. Each new view
 * makes the pages with newInstance(0), (1) and (2) and holds them in fragment1 to fragment3. The
 * adapter hands these out and refreshes them, so a page change can call hide_map on them. Tab
 * clicks and swipes both recolour the tabs, with prev_selected_Tab holding the one tab that has
 * the selected colour. The action-bar title and the tab labels switch to Urdu when
 * GulGlobals.IS_URDU is set.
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

public class AboutMuseumFragment extends Fragment {

    /**
     * Must equal both the number of children in ll_tabs and the adapter's page count, because tab
     * i is read with getChildAt(i) and indexed by page position.
     */
    final int NO_OF_TABS = 3;
    final String TAB_NOT_SELECTED_COLOR = "#B92226";
    final String TAB_SELECTED_COLOR = "#F79C1F";
    /**
     * Index of the tab now painted in TAB_SELECTED_COLOR; the next change paints this index back
     * to TAB_NOT_SELECTED_COLOR.
     */
    int prev_selected_Tab = 0;
    TextView[] tv_tabs_array;
    AboutMuseumDetailsFragment fragment1;
    AboutMuseumDetailsFragment fragment2;
    AboutMuseumDetailsFragment fragment3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //modify appbar
        try {
            // A failed cast or a missing action bar throws here, and the catch only logs it, so
            // the layout is still inflated.
            if (GulGlobals.IS_URDU)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("ٹیکسلا میوزیم کے بارے میں");
            else
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("ABOUT TAXILA MUSEUM");
        } catch (Exception e) {
            Log.d("GulTaxilaMuseum", "Error changing actionbar's title");
        }

        return inflater.inflate(R.layout.fragment_about_museum, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ViewPager viewPager;
        LinearLayout ll_tabs;

        viewPager = view.findViewById(R.id.vp);
        // New instances are made each time the view is made; instantiateItem swaps in any pages
        // the child fragment manager already kept.
        fragment1 = AboutMuseumDetailsFragment.newInstance(0);
        fragment2 = AboutMuseumDetailsFragment.newInstance(1);
        fragment3 = AboutMuseumDetailsFragment.newInstance(2);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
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
                    // Example: tab 0 is selected and tab 2 is clicked. setCurrentItem calls
                    // onPageSelected(2), which paints tab 0 unselected and tab 2 selected and sets
                    // prev to 2. The next two lines then repaint tab 2 unselected and selected
                    // again, leaving prev at 2.
                    viewPager.setCurrentItem(finalI, true);
                    tv_tabs_array[prev_selected_Tab].setBackgroundColor(Color.parseColor(TAB_NOT_SELECTED_COLOR));
                    tv_tabs_array[finalI].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
                    prev_selected_Tab = finalI;
                }
            });
        }
        //default tab:
        tv_tabs_array[0].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
        // Matches the tab just painted, so the first change clears tab 0.
        prev_selected_Tab = 0;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position comes from the pager and lies in 0..2, so it indexes tv_tabs_array
                // directly.
                tv_tabs_array[prev_selected_Tab].setBackgroundColor(Color.parseColor(TAB_NOT_SELECTED_COLOR));
                tv_tabs_array[position].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
                prev_selected_Tab = position;
                switch (position) {

                    case 0:
                        fragment2.hide_map();
                        fragment3.hide_map();

                    case 1:
                        fragment1.hide_map();
                        fragment3.hide_map();

                    case 2:
                        fragment1.hide_map();
                        fragment2.hide_map();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(0);

        if (GulGlobals.IS_URDU) {
            ((TextView) view.findViewById(R.id.f_about_museum_tv_about_ancient_taxila)).setText("قدیم ٹیکسلا کے بارے میں");
            ((TextView) view.findViewById(R.id.f_about_museum_tv_about_gandhara_civilization)).setText("گندھارا تمدن کے بارے میں");
            ((TextView) view.findViewById(R.id.f_about_museum_tv_about_taxila_museum)).setText("ٹیکسلا میوزیم کے بارے میں");
        }
    }

    /**
     * Maps page positions to the held fragment1 to fragment3 instead of making new pages.
     */
    private class GulFragmentPagerAdapter extends FragmentPagerAdapter {
        GulFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment f;
            switch (pos) {
                case 0:
                    f = fragment1;
                    break;
                case 1:
                    f = fragment2;
                    break;
                case 2:
                    f = fragment3;
                    break;
                default:
                    // getCount limits positions to 0..2, so this branch is not reached by the
                    // pager.
                    f = fragment1;
                    break;
            }
            return f;
        }

        /**
         * A recreated view gets back the pages the child fragment manager kept, without getItem;
         * the fields are pointed at the pages shown, so hide_map reaches them.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // The superclass returns the fragment the child manager kept for this position, or
            // calls getItem when there is none.
            Object f = super.instantiateItem(container, pos);
            switch (pos) {
                case 0:
                    fragment1 = (AboutMuseumDetailsFragment) f;
                    break;
                case 1:
                    fragment2 = (AboutMuseumDetailsFragment) f;
                    break;
                case 2:
                    fragment3 = (AboutMuseumDetailsFragment) f;
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Shares NO_OF_TABS so the page and tab counts stay equal.
            return NO_OF_TABS;
        }
    }
}
