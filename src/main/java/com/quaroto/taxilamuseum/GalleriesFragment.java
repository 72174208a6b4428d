/*
 * Shows three gallery cover images in the current language and opens OpenGalleryFragment with
 * gallery number 0, 1 or 2 for the tapped image. onCreateView sets the localized action bar title
 * and keeps the context. onViewCreated then uses that context for Picasso to load the covers, and
 * it wires the taps.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class GalleriesFragment extends Fragment
{
    /**
     * Kept from onCreateView for the Picasso loads in onViewCreated.
     */
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getContext();

        // Title failures are only logged, so the layout is still inflated.
        try
        {
            if(GulGlobals.IS_URDU)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("گیلری");
            else
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("GALLERIES");
        }
        catch (Exception e)
        {
            Log.d("GulTaxilaMuseum", "Error hidding actionbar");
        }
        return inflater.inflate(R.layout.fragment_galleries, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The three views correspond, in order, to galleries 0, 1 and 2.
        ImageView iv_gallery_1 = view.findViewById(R.id.f_galleries_iv_gallery_1);
        ImageView iv_gallery_2 = view.findViewById(R.id.f_galleries_iv_gallery_2);
        ImageView iv_gallery_3 = view.findViewById(R.id.f_galleries_iv_gallery_3);

        // Each view gets its cover drawable in Urdu or English, in the same order as the gallery
        // numbers passed below.
        if(GulGlobals.IS_URDU)
        {
            Picasso.with(context).load(R.drawable.f_galleries_gandhara_art_urdu).into(iv_gallery_1);
            Picasso.with(context).load(R.drawable.f_galleries_stucco_art_urdu).into(iv_gallery_2);
            Picasso.with(context).load(R.drawable.f_galleries_ancient_utensils_urdu).into(iv_gallery_3);
        }
        else
        {
            Picasso.with(context).load(R.drawable.f_galleries_gandhara_art).into(iv_gallery_1);
            Picasso.with(context).load(R.drawable.f_galleries_stucco_art).into(iv_gallery_2);
            Picasso.with(context).load(R.drawable.f_galleries_ancient_utensils).into(iv_gallery_3);
        }

        // All three listeners share one fragment instance and one Bundle. Each tap overwrites
        // ARG_GALLERY_NO before the fragment is shown again.
        final OpenGalleryFragment openGalleryFragment = new OpenGalleryFragment();

        final Bundle args = new Bundle();

        iv_gallery_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first image opens gallery 0. The arguments are set again on every tap, then
                // the same fragment instance replaces this one and is put on the back stack.
                args.putInt(OpenGalleryFragment.ARG_GALLERY_NO, 0);
                openGalleryFragment.setArguments(args);

                getFragmentManager().beginTransaction()
                        .replace(R.id.main_container, openGalleryFragment)
                        .addToBackStack("OpenGalleryFragment")
                        .commit();
            }
        });

        iv_gallery_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second image opens gallery 1 in the same way.
                args.putInt(OpenGalleryFragment.ARG_GALLERY_NO, 1);
                openGalleryFragment.setArguments(args);

                getFragmentManager().beginTransaction()
                        .replace(R.id.main_container, openGalleryFragment)
                        .addToBackStack("OpenGalleryFragment")
                        .commit();
            }
        });

        iv_gallery_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third image opens gallery 2 in the same way.
                args.putInt(OpenGalleryFragment.ARG_GALLERY_NO, 2);
                openGalleryFragment.setArguments(args);

                getFragmentManager().beginTransaction()
                        .replace(R.id.main_container, openGalleryFragment)
                        .addToBackStack("OpenGalleryFragment")
                        .commit();
            }
        });
    }
}
