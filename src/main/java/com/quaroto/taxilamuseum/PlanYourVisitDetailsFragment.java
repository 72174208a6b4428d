/*
 * Shows one page of the visit-planning screen, chosen by an index argument. Pages 0 and 1 set an
 * English or Urdu text according to GulGlobals.IS_URDU, and page 2 swaps the text container for a
 * map image. newInstance stores the index, onCreateView reads it and onViewCreated switches on it.
 */
package com.quaroto.taxilamuseum;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlanYourVisitDetailsFragment extends Fragment {
    private static final String ARG_NUM = "arg_num";

    private int mNum;


    static PlanYourVisitDetailsFragment newInstance(int num) {
        PlanYourVisitDetailsFragment f = new PlanYourVisitDetailsFragment();

        // Supply num input as an argument.
        Bundle b = new Bundle();
        b.putInt(ARG_NUM, num);
        f.setArguments(b);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without an arguments Bundle this falls back to page 1, the hours-and-admission text.
        mNum = getArguments() != null ? getArguments().getInt(ARG_NUM) : 1;

        return inflater.inflate(R.layout.fragment_plan_your_visit_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tv_description = view.findViewById(R.id.f_plan_your_visit_details_tv);
        // Any index other than 0, 1 or 2 leaves the layout as inflated.
        switch (mNum) {
            case 0:
                if (GulGlobals.IS_URDU) {
                    tv_description.setText(R.string.plan_your_visit_tickets_urdu);
                } else {
                    tv_description.setText(R.string.plan_your_visit_tickets);
                }
                break;
            case 1:
                if (GulGlobals.IS_URDU) {
                    tv_description.setText(R.string.plan_your_visit_hours_and_admission_urdu);
                } else {
                    tv_description.setText(R.string.plan_your_visit_hours_and_admission);
                }
                break;
            case 2:
                // INVISIBLE rather than GONE keeps the text container's space in the layout while
                // the map is shown.
                view.findViewById(R.id.f_plan_your_visit_rl).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.f_plan_your_visit_details_iv_map_image).setVisibility(View.VISIBLE);
                break;
        }
    }
}
