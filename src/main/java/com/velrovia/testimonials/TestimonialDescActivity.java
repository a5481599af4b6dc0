/*
 * Shows one testimonial in full: its name, its designation, a circular image, and the message
 * rendered as HTML in a WebView. Values come first from the intent extras set by the list's click
 * listener. When the intent's data passes isAppLink, the record whose id is in the "id" query
 * parameter is looked up in the cache and, if found, replaces them. The back key and the toolbar's
 * up button both just finish the activity.
 */
package com.velrovia.testimonials;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.bases.BaseActivity;
import com.velrovia.sgcollege.R;
import com.velrovia.testimonials.data.Testimonial;
import com.velrovia.testimonials.data.TestimonialLoader;
import com.velrovia.utilities.AppUtils;
import com.velrovia.utilities.CircleTransform;

public class TestimonialDescActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_testimonialdesc);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String name = getIntent().getStringExtra("name");
        String faculty = getIntent().getStringExtra("faculty");
        String message = getIntent().getStringExtra("message");
        String imageUrl = getIntent().getStringExtra("image");

        // The cached record overrides the extras only when findById returns one. If no record
        // matches, the extra values stay in use.
        if (isAppLink(getIntent().getData())) {
            String testimonialId = getIntent().getData().getQueryParameter("id");
            TestimonialLoader testimonialLoader = new TestimonialLoader(this);

            Testimonial testimonial = testimonialLoader.findById(testimonialId);
            if (testimonial != null) {
                name = testimonial.name;
                faculty = testimonial.achievement;
                message = testimonial.message;
                imageUrl = testimonial.image;
            }
        }

        ImageView profile = (ImageView) findViewById(R.id.iv_img);

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        TextView facultyView = (TextView) findViewById(R.id.tv_designation);

        titleView.setText(name);
        facultyView.setText(faculty);

        // getStringExtra returns null when the extra is absent, for example on a link launch whose
        // id was not found. Both null and empty skip the image load, leaving the layout's default.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.with(this)
                .load(imageUrl)
                .transform(new CircleTransform())
                .into(profile);
        }
        WebView messageView = (WebView) findViewById(R.id.tv_message);
        // JavaScript is turned off, so the message markup is only displayed.
        messageView.getSettings().setJavaScriptEnabled(false);
        messageView.loadDataWithBaseURL(null, AppUtils.toHtml(this, message), "text/html", "UTF-8", null);
        setTitle("Testimonial");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // True is returned for every item, so all menu selections are treated as handled here.
        return true;
    }
}
