/*
 * Shows one image of a cabinet's pager. newInstance stores the image index in the arguments
 * bundle, onCreateView inflates the page layout, and onViewCreated reads the index back and has
 * Picasso load OBJECT_IMAGE_IDS at that index into the page's ImageView.
 */
package com.quaroto.taxilamuseum;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * One page of CabinetFragment's image pager. Image n is cabinet_no*4+page, and a cabinet's pages
 * show its objects, so n indexes GulGlobals.OBJECT_IMAGE_IDS.
 */
public class CabinetImagesViewPagerFragment extends Fragment {
    /**
     * Key under which newInstance stores n and onViewCreated reads it back.
     */
    private static final String ARG_IMAGE_NO = "arg_image_no";

    /**
     * n goes in the arguments rather than a field because the fragment manager keeps the arguments
     * when it recreates the page through the no-argument constructor.
     */
    static CabinetImagesViewPagerFragment newInstance(int n) {
        CabinetImagesViewPagerFragment f = new CabinetImagesViewPagerFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_NO, n);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cabinet_images_view_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView iv = view.findViewById(R.id.f_cabinet_images_iv);
        // The index must lie in 0 to 10, the eleven entries of OBJECT_IMAGE_IDS, or the lookup
        // throws. For example, cabinet 0 and page 1 give 0*4+1 = 1.
        Picasso.with(getContext()).load(GulGlobals.OBJECT_IMAGE_IDS[getArguments().getInt(ARG_IMAGE_NO)]).into(iv);
    }
}
