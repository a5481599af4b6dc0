package com.velrovia.medias;

import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velrovia.bases.BaseActivity;
import com.velrovia.sgcollege.R;

/**
 * Shows the picture at the "path" extra on the whole screen, zoomable with a pinch.
 */
public class FullScreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        Picasso.with(this).load(getIntent().getStringExtra("path")).error(R.drawable.img_no_image)
                .placeholder(R.drawable.img_loading).into((ImageView) findViewById(R.id.image));
    }
}
