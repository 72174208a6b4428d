/*
 * Hosts a three-page ViewPager of PlanYourVisitDetailsFragment pages under a row of TextView tabs
 * and keeps the highlighted tab in step with the page. A tab click moves the pager and recolors
 * tabs directly, and a swipe recolors them through onPageSelected. Both paths reset only the tab
 * in prev_selected_Tab and then store the new index there. It also sets the action bar title by
 * language.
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

public class PlanYourVisitFragment extends Fragment {
    /**
     * The first NO_OF_TABS children of ll_tabs must be TextViews, because each is cast, and their
     * order maps to page indices.
     */
    final int NO_OF_TABS = 3;
    /**
     * Both colors are parsed with Color.parseColor on every tab change.
     */
    final String TAB_NOT_SELECTED_COLOR = "#B92226";
    final String TAB_SELECTED_COLOR = "#F79C1F";
    TextView[] tv_tabs_array;
    /**
     * Tracks which tab is highlighted so only that one is reset on change; each new view starts
     * it at tab 0, which is highlighted first.
     */
    int prev_selected_Tab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any failure setting the title, such as a null action bar, is logged and the view is
        // still inflated.
        try {
            if (GulGlobals.IS_URDU) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u062f\u0648\u0631\u06d2 \u06a9\u0627 \u0622\u063a\u0627\u0632");
            } else {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("PLAN YOUR VISIT");
            }
        } catch (Exception e) {
            Log.d("GulTaxilaMuseum", "Error hidding actionbar");
        }

        return inflater.inflate(R.layout.fragment_plan_your_visit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager viewPager = view.findViewById(R.id.vp);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        GulFragmentPagerAdapter gulFragmentPagerAdapter = new GulFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(gulFragmentPagerAdapter);

        LinearLayout ll_tabs = view.findViewById(R.id.ll_tabs);
        tv_tabs_array = new TextView[NO_OF_TABS];


        for (int i = 0; i < NO_OF_TABS; i++) {
            tv_tabs_array[i] = (TextView) ll_tabs.getChildAt(i);

            if (GulGlobals.IS_URDU) {
                switch (i) {
                    case 0:
                        tv_tabs_array[i].setText("\u0679\u06a9\u0679");
                        break;
                    case 1:
                        tv_tabs_array[i].setText("\u06af\u06be\u0646\u0679\u06d2 \u0627\u0648\u0631 \u062f\u0627\u062e\u0644\u06c1");
                        break;
                    case 2:
                        tv_tabs_array[i].setText("\u0631\u0627\u0628\u0637\u06c1");
                        break;
                }
            }

            // The listener needs a final copy of the loop index; viewPager is captured the same
            // way as an effectively final local.
            final int finalI = i;
            tv_tabs_array[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(finalI, true);
                    tv_tabs_array[prev_selected_Tab].setBackgroundColor(Color.parseColor(TAB_NOT_SELECTED_COLOR));
                    tv_tabs_array[finalI].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
                    prev_selected_Tab = finalI;
                }
            });
        }

        // Page 0 is where the pager starts, so tab 0 is highlighted by hand before any page change
        // fires.
        tv_tabs_array[0].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
        prev_selected_Tab = 0;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping from page 0 to page 1 gives tab 0 the unselected color,
                // gives tab 1 the selected color and stores 1.
                tv_tabs_array[prev_selected_Tab].setBackgroundColor(Color.parseColor(TAB_NOT_SELECTED_COLOR));
                tv_tabs_array[position].setBackgroundColor(Color.parseColor(TAB_SELECTED_COLOR));
                prev_selected_Tab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each position is built as a PlanYourVisitDetailsFragment whose index equals that position.
     */
    private class GulFragmentPagerAdapter extends FragmentPagerAdapter {
        GulFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlanYourVisitDetailsFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // NO_OF_TABS pages, matching the cases in PlanYourVisitDetailsFragment.
            return NO_OF_TABS;
        }
    }

}
