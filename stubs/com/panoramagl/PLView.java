// Stand-in for the panorama renderer com.panoramagl, which no registry serves: a plain view, no OpenGL,
// with only the members this app calls. It shows the current panorama's image and one button per
// hotspot, labelled with the hotspot's identifier.
package com.panoramagl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.panoramagl.hotspots.PLIHotspot;
import com.panoramagl.ios.structs.CGPoint;
import com.panoramagl.loaders.PLILoader;
import com.panoramagl.structs.PLPosition;
import com.panoramagl.transitions.PLITransition;

public class PLView extends Activity implements PLIView {
    private PLViewListener listener;
    private ImageView panoramaImage;
    private LinearLayout hotspotButtons;
    private boolean locked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panoramaImage = new ImageView(this);
        panoramaImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(panoramaImage, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        hotspotButtons = new LinearLayout(this);
        content.addView(hotspotButtons, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(onContentViewCreated(content));
    }

    /** Lets a subclass wrap the panorama view; what it returns becomes the content view. */
    protected View onContentViewCreated(View contentView) {
        return contentView;
    }

    public void setListener(PLViewListener listener) {
        this.listener = listener;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** A locked view takes no hotspot clicks. */
    @Override
    public void setLocked(boolean isLocked) {
        locked = isLocked;
        for (int i = 0; i < hotspotButtons.getChildCount(); i++) {
            hotspotButtons.getChildAt(i).setEnabled(!isLocked);
        }
    }

    /** Resets the camera; the plain view draws no camera, so nothing shows. */
    @Override
    public void reset() {
    }

    @Override
    public void startTransition(PLITransition transition, PLIPanorama panorama) {
        if (listener != null) listener.onDidBeginTransition(this, transition);
        PLSpherical2Panorama shown = (PLSpherical2Panorama) panorama;
        PLImage image = shown.image != null ? shown.image : shown.previewImage;
        panoramaImage.setImageBitmap(image != null ? image.bitmap : null);
        hotspotButtons.removeAllViews();
        for (final PLIHotspot hotspot : shown.hotspots) {
            Button button = new Button(this);
            button.setText(String.valueOf(hotspot.getIdentifier()));
            button.setEnabled(!locked);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no 3D scene, so the scene point is the origin.
                    if (listener != null) listener.onDidClickHotspot(PLView.this, hotspot,
                            new CGPoint(v.getX() + v.getWidth() / 2f, v.getY() + v.getHeight() / 2f),
                            new PLPosition(0f, 0f, 0f));
                }
            });
            hotspotButtons.addView(button);
        }
        if (listener != null) listener.onDidEndTransition(this, transition);
    }

    /** The plain view reads no JSON panoramas. */
    public void load(PLILoader loader, boolean showProgressBar, PLITransition transition) {
        throw new UnsupportedOperationException("the stand-in renderer loads no JSON panoramas");
    }
}
