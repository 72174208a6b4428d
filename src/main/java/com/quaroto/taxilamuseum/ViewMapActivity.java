/*
 * Displays a zoomable map image chosen by PanoramaActivity and logs its lifecycle transitions
 * under the MapViewer tag.
 */
package com.quaroto.taxilamuseum;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import ortiz.touch.TouchImageView;

public class ViewMapActivity extends AppCompatActivity
{
    TouchImageView mapImageView;
    String TAG = "MapViewer";
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_map);

        mapImageView=findViewById(R.id.imgViewMap);
        // Reads the static resource id once, at creation, so a later change to currentMapImage
        // does not update this screen.
        mapImageView.setImageResource(PanoramaActivity.currentMapImage);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // These lifecycle overrides only call the superclass and log.
        Log.i(TAG, "NewActivity onStart");
    }
    @Override
    public void onPause()
    {
        super.onPause();
        Log.i(TAG, "NewActivity onPause");
    }
    @Override
    public void onStop()
    {
        super.onStop();
        Log.i(TAG, "NewActivity onStop");
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.i(TAG, "NewActivity onDestroy");
    }
}
