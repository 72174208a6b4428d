/*
 * Shows one of three museum topic pages: a picture loaded by Picasso, a description and a zoomable
 * map behind a button. newInstance stores the page number in the fragment arguments. onCreateView
 * reads it back into mNum, and onViewCreated picks the image, map and text by it, using the Urdu
 * strings when GulGlobals.IS_URDU is set. The map and the text block rl swap visibility: the
 * button shows the map, and hide_map shows the text again. AboutMuseumFragment calls hide_map when
 * its pager changes page.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;

public class AboutMuseumDetailsFragment extends Fragment {
    /**
     * Key shared by newInstance, which writes the page number, and onCreateView, which reads it.
     */
    private static final String ARG_NUM = "arg_num";
    private int mNum;
    /**
     * Kept so onViewCreated can hand it to Picasso.
     */
    Context context;
    /**
     * iv_map and rl are fields so the click listener and hide_map can reach them, and they stay
     * null until onViewCreated runs.
     */
    SubsamplingScaleImageView iv_map;
    RelativeLayout rl;

    /**
     * num picks the content: 0 is the museum, 1 is ancient Taxila and 2 is the Gandhara
     * civilization. Any other value leaves the image, map and text unset.
     */
    static AboutMuseumDetailsFragment newInstance(int num) {
        AboutMuseumDetailsFragment f = new AboutMuseumDetailsFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt(ARG_NUM, num);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Without arguments, for example after the no-argument constructor, mNum falls back to 0,
        // the museum page.
        mNum = getArguments() != null ? getArguments().getInt(ARG_NUM) : 0;
        return inflater.inflate(R.layout.fragment_about_museum_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rl = view.findViewById(R.id.f_information_details_rl_view);
        TextView tv_description = view.findViewById(R.id.f_information_details_tv_description);
        ImageView iv_image = view.findViewById(R.id.f_information_details_iv_image);
        Button btn_map = view.findViewById(R.id.f_information_details_btn_map);
        iv_map = view.findViewById(R.id.f_information_details_iv_map_image);

        // Showing the map hides the whole text block rl, so the two never show at once.
        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_map.setVisibility(View.VISIBLE);
                rl.setVisibility(View.INVISIBLE);
            }
        });
        // Each new view starts on the text with the map hidden; INVISIBLE keeps the map's layout
        // space.
        iv_map.setVisibility(View.INVISIBLE);
        rl.setVisibility(View.VISIBLE);


        switch (mNum) {
            case 0:
                Picasso.with(context).load(R.drawable.f_about_museum_taxila_museum).into(iv_image);
                iv_map.setImage(ImageSource.resource(R.drawable.f_map));

                if (GulGlobals.IS_URDU)
                    tv_description.setText(R.string.about_taxila_museum_urdu);
                else
                    tv_description.setText(R.string.about_taxila_museum);
                break;
            case 1:
                Picasso.with(context).load(R.drawable.f_about_museum_ancient_taxila).into(iv_image);
                iv_map.setImage(ImageSource.resource(R.drawable.f_about_museum_ancient_taxila_map));

                if (GulGlobals.IS_URDU)
                    tv_description.setText(R.string.about_ancient_taxila_urdu);
                else
                    tv_description.setText(R.string.about_ancient_taxila);
                break;
            case 2:
                Picasso.with(context).load(R.drawable.f_about_museum_gandhara_civilization).into(iv_image);
                iv_map.setImage(ImageSource.resource(R.drawable.f_about_museum_gandhara_civilization_map));

                if (GulGlobals.IS_URDU)
                    tv_description.setText(R.string.about_gandhara_civilization_urdu);
                else
                    tv_description.setText(R.string.about_gandhara_civilization);
                break;
        }
        // Only the button label is changed here; the description already came from an Urdu string
        // resource above.
        if (GulGlobals.IS_URDU){
            btn_map.setText("نقشہ");
        }
    }

    /**
     * The null checks let the parent call this before the page's view exists, and in that case
     * nothing happens.
     */
    void hide_map() {
        if (iv_map != null)
            iv_map.setVisibility(View.INVISIBLE);
        if (rl != null)
            rl.setVisibility(View.VISIBLE);
    }
}
