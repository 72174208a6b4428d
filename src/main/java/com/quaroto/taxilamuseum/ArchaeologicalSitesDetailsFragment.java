/*
 * Shows one archaeological site page: a description and an image button that opens
 * PanoramaActivity for that site. newInstance stores the site number in the arguments, and
 * onCreateView reads it into mNum. onViewCreated chooses the Urdu or English button image, then
 * picks the description by mNum and binds the button to the same number through
 * setPanoramaButtonListener. Site numbers 0 to 4 follow the tab order of
 * ArchaeologicalSitesFragment, whose pager passes its page position here.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

public class ArchaeologicalSitesDetailsFragment extends Fragment {
    /**
     * Key written by newInstance and read back in onCreateView.
     */
    private static final String ARG_NUM = "arg_num";
    private int mNum;
    ImageButton btn_panorama;
    /**
     * Set in onCreateView and used by ContextCompat.getDrawable in onViewCreated.
     */
    Context context;

    static ArchaeologicalSitesDetailsFragment newInstance(int num) {
        ArchaeologicalSitesDetailsFragment f = new ArchaeologicalSitesDetailsFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt(ARG_NUM, num);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Without arguments this falls back to 1, Sirkap, while the museum pages fall back to 0.
        mNum = getArguments() != null ? getArguments().getInt(ARG_NUM) : 1;
        return inflater.inflate(R.layout.fragment_archaeological_sites_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tv_description;

        tv_description = view.findViewById(R.id.f_archaeological_sites_details_tv_description);
        // Kept as a field because setPanoramaButtonListener attaches its listener to it.
        btn_panorama = view.findViewById(R.id.f_archaeological_sites_details_ib_panorama);

        //set button image
        if (GulGlobals.IS_URDU)
            btn_panorama.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_panorama_view_btn_bg_urdu));
        else
            btn_panorama.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_panorama_view_btn_bg));

        // An mNum outside 0..4 leaves the description empty and the button without a listener.
        switch (mNum) {
            case 0://Bhir Mound
                setPanoramaButtonListener(0);

                if (GulGlobals.IS_URDU)
                    tv_description.setText(R.string.archaeological_sites_bhir_mound_urdu);
                else
                    tv_description.setText(R.string.archaeological_sites_bhir_mound);
                break;
            case 1://Sirkap
                setPanoramaButtonListener(1);

                if (GulGlobals.IS_URDU)
                    tv_description.setText(R.string.archaeological_sites_sirkap_urdu);
                else
                    tv_description.setText(R.string.archaeological_sites_sirkap);
                break;
            case 2://Jaulian
                setPanoramaButtonListener(2);

                if (GulGlobals.IS_URDU)
                    tv_description.setText(R.string.archaeological_sites_bhir_jaulian_urdu);
                else
                    tv_description.setText(R.string.archaeological_sites_bhir_jaulian);
                break;
            case 3://Mohra Moradu
                setPanoramaButtonListener(3);

                if (GulGlobals.IS_URDU)
                    tv_description.setText(R.string.archaeological_sites_mohra_moradu_urdu);
                else
                    tv_description.setText(R.string.archaeological_sites_mohra_moradu);
                break;
            case 4://Dharmarajika
                setPanoramaButtonListener(4);

                if (GulGlobals.IS_URDU)
                    tv_description.setText(R.string.archaeological_sites_dharmarajika_urdu);
                else
                    tv_description.setText(R.string.archaeological_sites_dharmarajika);
                break;
        }
    }

    /**
     * to_open travels as the ARG_PANORAMA_NO extra, and every case passes its own site number. A
     * second call replaces the earlier listener.
     */
    void setPanoramaButtonListener(final int to_open) {
        btn_panorama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is read at click time, not from the stored context field.
                Intent i = new Intent(getContext(), PanoramaActivity.class);
                i.putExtra(PanoramaActivity.ARG_PANORAMA_NO, to_open);
                startActivity(i);
            }
        });
    }
}
