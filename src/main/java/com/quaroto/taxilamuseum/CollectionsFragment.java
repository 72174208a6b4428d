/*
 * Shows every museum object as a three-column grid of names and thumbnails, and opens the tapped
 * one in ObjectOpenFragment. onCreateView sets the action bar title in the current language, and
 * onViewCreated builds the grid from GulGlobals.OBJECT_NAMES. The inner adapter binds each name
 * with the thumbnail at the same index in the English or Urdu thumbnail array. One shared click
 * listener turns the tapped item's adapter position into the object number that is passed on.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class CollectionsFragment extends Fragment
{

    RecyclerView imagesRecyclerView;
    /**
     * The adapter holds this same list object, so items added here appear after
     * notifyDataSetChanged.
     */
    ArrayList imagesDataArrayList;
    RecyclerView.Adapter imagesRecyclerAdapter;

    Context context;

    /**
     * Shared by every item view. The object number is the tapped view's adapter position, which
     * equals its index in OBJECT_NAMES.
     */
    View.OnClickListener itemsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            ObjectOpenFragment objectOpenFragment = new ObjectOpenFragment();

            Bundle args = new Bundle();
            args.putInt(ObjectOpenFragment.ARG_OBJECT_NO, imagesRecyclerView.getChildAdapterPosition(view));
            objectOpenFragment.setArguments(args);

            getFragmentManager().beginTransaction()
                    .replace(R.id.main_container, objectOpenFragment)
                    .addToBackStack("ObjectOpenFragment")
                    .commit();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getContext();

        // A failure getting or setting the action bar title is only logged, and the layout is
        // still inflated and returned.
        try
        {
            if(GulGlobals.IS_URDU)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("مجموعے");
            else
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("COLLECTIONS");
        }
        catch (Exception e)
        {
            Log.d("GulTaxilaMuseum", "Error hidding actionbar");
        }
        return inflater.inflate(R.layout.fragment_collections, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initializeImagesRecyclerView(view);
    }

    void initializeImagesRecyclerView(View view)
    {
        // Copied into a new ArrayList so that items can be added, since Arrays.asList alone gives
        // a fixed-size list.
        imagesDataArrayList = new ArrayList<String>(Arrays.asList(GulGlobals.OBJECT_NAMES));

        imagesRecyclerView = view.findViewById(R.id.f_main_rv);
        // Three items per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        imagesRecyclerView.setLayoutManager(mLayoutManager);

        imagesRecyclerAdapter = new GulRecyclerViewAdapterImages(imagesDataArrayList);
        imagesRecyclerView.setAdapter(imagesRecyclerAdapter);
    }

    /**
     * Must be called after initializeImagesRecyclerView, because the list and adapter are null
     * before then. Binding looks up thumbnails by position, so each added item needs a matching
     * thumbnail entry.
     */
    public void imagesRecyclerAddItem(String string)
    {
        imagesDataArrayList.add(string);
        imagesRecyclerAdapter.notifyDataSetChanged();
    }

    class GulRecyclerViewAdapterImages extends RecyclerView.Adapter<GulRecyclerViewAdapterImages.ViewHolder> {

        private ArrayList<String> imagesDataArrayList;
        /**
         * Highest position animated so far by setAnimation.
         */
        int lastPosition = 0;


        GulRecyclerViewAdapterImages(ArrayList<String> imagesData) {
            imagesDataArrayList = imagesData;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = getActivity().getLayoutInflater()
                    .inflate(R.layout.collections_rv_item, null);
            // The listener is attached once per created view and stays in place when the holder is
            // rebound to another position.
            v.setOnClickListener(itemsClickListener);
            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {

            // Name and thumbnail share one position index, so the thumbnail arrays must be at
            // least as long as the name list.
            holder.mTextView.setText(imagesDataArrayList.get(position));

            // Urdu mode takes thumbnails from the Urdu array, otherwise from the English one, and
            // Picasso loads the resource into the holder's ImageView.
            if(GulGlobals.IS_URDU)
            {
                Picasso.with(context).
                        load(GulGlobals.OBJECT_IMAGE_THUMB_IDS_URDU[position]).
                        into(holder.mIcon);
            }
            else
            {
                Picasso.with(context).
                        load(GulGlobals.OBJECT_IMAGE_THUMB_IDS[position]).
                        into(holder.mIcon);
            }
        }

        /**
         * Fades a view in over 10 seconds only when its position is beyond the last one animated,
         * so scrolling back up does not replay the animation.
         */
        private void setAnimation(View viewToAnimate, int position)
        {
            // If the bound view wasn't previously displayed on screen, it's animated
            if (position > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                animation.setDuration(10000);
                viewToAnimate.startAnimation(animation);
                lastPosition = position;
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return imagesDataArrayList.size();
        }

        // Provide a reference to the views for each data item
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;
            ImageView mIcon;

            ViewHolder(View v) {
                super(v);
                mTextView = v.findViewById(R.id.rv_item_tv);
                mIcon = v.findViewById(R.id.rv_item_iv);
            }
        }
    }
}
