/*
 * Lists the objects of one cabinet as a three-column grid of thumbnails and opens an object's
 * detail screen on tap. onCreateView reads the cabinet number from the arguments and sets the
 * action bar title. onViewCreated then builds objectNumbers for that cabinet, copies it into the
 * list behind GulRecyclerViewAdapterImages and attaches the adapter. The adapter binds each
 * thumbnail from GulGlobals by the object number an item holds, and each click maps its adapter
 * position back through objectNumbers to the number passed to ObjectOpenFragment.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.os.Bundle;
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

public class ObjectsFragment extends Fragment {

    /**
     * Callers put the cabinet index under this key; 0 and 1 are the cabinets this class gives
     * titles and object lists.
     */
    public static final String ARG_CABINET_NO = "object_no";

    Context context;

    private int cabinet_no;

    String[] objectNumbers;

    RecyclerView.Adapter imagesRecyclerAdapter;
    RecyclerView imagesRecyclerView;
    ArrayList imagesDataArrayList;

    public ObjectsFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();

        // getArguments() must be set with ARG_CABINET_NO before the fragment is shown, or this call
        // throws; a missing key reads as 0.
        cabinet_no = getArguments().getInt(ARG_CABINET_NO);


        try {

            // Only cabinets 0 and 1 set a title; any other number keeps the action bar's current
            // title.
            switch (cabinet_no) {
                case 0:
                    ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("CABINET 1 - LIFE OF BUDDHA - OBJECTS");
                    break;

                case 1:
                    ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("CABINET 1 - FIGURES OF BUDDHA IN THE ATTITUDE OF MEDITATION AND TEACHING - OBJECTS");
                default:
                    break;
            }

        } catch (Exception e){
            Log.d("GulTaxilaMuseum", "Error hidding actionbar");
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_objects, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeImagesRecyclerView(view);

    }

    void initializeImagesRecyclerView(View view) {
        imagesRecyclerView = view.findViewById(R.id.f_main_rv);

        // The number of Columns
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        imagesRecyclerView.setLayoutManager(mLayoutManager);


        switch (cabinet_no) {
            case 0:
                // Object numbers are kept as strings and parsed back to ints on bind and on click;
                // cabinet 0 yields items 0 to 3 and cabinet 1 a single item 6.
                objectNumbers = new String[4];
                objectNumbers[0] = "0";
                objectNumbers[1] = "1";
                objectNumbers[2] = "2";
                objectNumbers[3] = "3";
                break;

            case 1:
                objectNumbers = new String[1];
                objectNumbers[0] = "6";
                break;
        }

        // Wrapping in a new ArrayList gives a resizable list, which imagesRecyclerAddItem needs;
        // the list from Arrays.asList alone is fixed-size and add on it throws.
        imagesDataArrayList = new ArrayList(Arrays.asList(objectNumbers));
        imagesRecyclerAdapter = new GulRecyclerViewAdapterImages(imagesDataArrayList);
        imagesRecyclerView.setAdapter(imagesRecyclerAdapter);

    }

    /**
     * The item must be a numeric string, since onBindViewHolder parses it with Integer.parseInt
     * and uses it as a thumbnail index.
     */
    public void imagesRecyclerAddItem(String item) {
        imagesDataArrayList.add(item);
        imagesRecyclerAdapter.notifyDataSetChanged();
    }

    class GulRecyclerViewAdapterImages extends RecyclerView.Adapter<GulRecyclerViewAdapterImages.ViewHolder> {
        /**
         * Highest position faded in so far by setAnimation; it starts at 0, so position 0 is never
         * animated.
         */
        int lastPosition = 0;
        private ArrayList<String> imagesDataArrayList;

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;
            ImageView mIcon;

            ViewHolder(View v) {
                super(v);
                mTextView = v.findViewById(R.id.rv_item_tv);
                mIcon = v.findViewById(R.id.rv_item_iv);
            }

        }

        GulRecyclerViewAdapterImages(ArrayList<String> _imagesDataArrayList) {
            imagesDataArrayList = _imagesDataArrayList;
        }

        @Override
        public GulRecyclerViewAdapterImages.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.collections_rv_item, null);
            // The listener looks up its position at click time through getChildAdapterPosition
            // rather than capturing one, because a holder is reused for different positions as the
            // grid scrolls.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Open Object on click

                    ObjectOpenFragment objectOpenFragment = new ObjectOpenFragment();

                    Bundle args = new Bundle();
                    // Example: tapping the only item of cabinet 1 gives position 0,
                    // objectNumbers[0] is "6", so object 6 opens.
                    args.putInt(ObjectOpenFragment.ARG_OBJECT_NO, Integer.parseInt(objectNumbers[imagesRecyclerView.getChildAdapterPosition(view)]));
                    objectOpenFragment.setArguments(args);

                    getFragmentManager().beginTransaction().replace(R.id.main_container, objectOpenFragment).addToBackStack("ObjectOpenFragment").commit();

                }
            });

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Thumbnails are indexed by the object number the item holds, so cabinet 1 shows
            // object 6's thumbnail.
            int object_no = Integer.parseInt(imagesDataArrayList.get(position));
            // The number indexes both thumbnail arrays, so it must lie within whichever array the
            // language flag selects.
            if(GulGlobals.IS_URDU)
                Picasso.with(context).load(GulGlobals.OBJECT_IMAGE_THUMB_IDS_URDU[object_no]).into(holder.mIcon);
            else
                Picasso.with(context).load(GulGlobals.OBJECT_IMAGE_THUMB_IDS[object_no]).into(holder.mIcon);
        }

        /**
         * Fades in a view the first time its position is reached
         */
        private void setAnimation(View viewToAnimate, int position)
        {
            // If the bound view wasn't previously displayed on screen, it's animated
            if (position > lastPosition)
            {
                // The fade lasts 1000 ms, and recording the position means scrolling back to
                // earlier items does not replay it.
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                animation.setDuration(1000);
                viewToAnimate.startAnimation(animation);
                lastPosition = position;
            }
        }

        @Override
        public int getItemCount() {
            // Size of the adapter's own list, which includes any items added through
            // imagesRecyclerAddItem.
            return imagesDataArrayList.size();
        }

    }

}
