/*
 * Shows a museum floor map image and three buttons that each open a gallery screen. onCreateView
 * sets the action bar title from GulGlobals.IS_URDU and inflates the layout. onViewCreated then
 * picks the map drawable from map_type and the language flag, relabels the buttons in Urdu when
 * that flag is set, and wires their clicks. Each click builds an OpenGalleryFragment with a
 * gallery number in its arguments and swaps it into main_container on the back stack, so Back
 * returns to the map. The context field is captured in onCreateView and read later in
 * onViewCreated, so that order is required.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class MapOfMuseumFragment extends Fragment {

    /**
     * Read only in onViewCreated, where 0 to 3 each choose a map image; any other value sets no
     * drawable, leaving whatever the layout gives the image view.
     */
    int map_type = 0; // Selects which map image is shown

    /**
     * Captured in onCreateView so onViewCreated, which runs after it, can resolve drawables
     * through ContextCompat.
     */
    Context context;

    ImageView iv_map;

    public MapOfMuseumFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();

        // The cast fails if the host is not an AppCompatActivity, and getSupportActionBar() can
        // return null when there is no action bar; the catch only logs, so the layout is still
        // inflated and returned.
        try {
            if(GulGlobals.IS_URDU)
                ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("نقشہ");
            else
                ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("MAP");
        } catch (Exception e){
            Log.d("GulTaxilaMuseum", "Error hidding actionbar");
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_map_of_museum, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        iv_map = view.findViewById(R.id.f_map_iv_map);

        // Each case pairs an English drawable with its _urdu variant and the language flag picks
        // one, e.g. map_type 2 with IS_URDU true loads f_map_2_urdu.
        switch (map_type) {
            case 0:
                if(GulGlobals.IS_URDU)
                    iv_map.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_map_urdu));
                else
                    iv_map.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_map));
                break;
            case 1:
                if(GulGlobals.IS_URDU)
                    iv_map.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_map_1_urdu));
                else
                    iv_map.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_map_1));
                break;

            case 2:
                if(GulGlobals.IS_URDU)
                    iv_map.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_map_2_urdu));
                else
                    iv_map.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_map_2));
                break;

            case 3:
                if(GulGlobals.IS_URDU)
                    iv_map.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_map_3_urdu));
                else
                    iv_map.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_map_3));
                break;
        }

        Button btn_left = view.findViewById(R.id.f_map_of_museum_btn_gallery_left);
        Button btn_center = view.findViewById(R.id.f_map_of_museum_btn_gallery_center);
        Button btn_right = view.findViewById(R.id.f_map_of_museum_btn_gallery_right);

        // Only the Urdu case replaces the text; otherwise the labels defined in the layout stay.
        if(GulGlobals.IS_URDU) {
            btn_left.setText("چونے کے مجسمے");
            btn_center.setText("\u0642\u062f\u06cc\u0645 \u06af\u0646\u062f\u06be\u0627\u0631\u0627 \u0627\u0653\u0631\u0679 \u06af\u06cc\u0644\u0631\u06cc");
            btn_right.setText("گھریلو اشیا اوزار اور ہتھیار");
        }

        // The left button opens gallery number 1, the center button 0 and the right button 2, so
        // on-screen order does not follow gallery numbering.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGalleryFragment openGalleryFragment = new OpenGalleryFragment();

                Bundle args = new Bundle();
                args.putInt(OpenGalleryFragment.ARG_GALLERY_NO, 1);
                openGalleryFragment.setArguments(args);

                // replace takes this fragment's view out of main_container, and addToBackStack
                // lets Back restore it, which runs onCreateView and onViewCreated again and
                // rebuilds the map and listeners.
                getFragmentManager().beginTransaction().replace(R.id.main_container, openGalleryFragment).addToBackStack("OpenGalleryFragment").commit();
            }
        });

        btn_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGalleryFragment openGalleryFragment = new OpenGalleryFragment();

                Bundle args = new Bundle();
                args.putInt(OpenGalleryFragment.ARG_GALLERY_NO, 0);
                openGalleryFragment.setArguments(args);

                getFragmentManager().beginTransaction().replace(R.id.main_container, openGalleryFragment).addToBackStack("OpenGalleryFragment").commit();
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGalleryFragment openGalleryFragment = new OpenGalleryFragment();

                Bundle args = new Bundle();
                args.putInt(OpenGalleryFragment.ARG_GALLERY_NO, 2);
                openGalleryFragment.setArguments(args);

                getFragmentManager().beginTransaction().replace(R.id.main_container, openGalleryFragment).addToBackStack("OpenGalleryFragment").commit();
            }
        });

    }
}
