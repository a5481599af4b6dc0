/*
 * Shows one faculty member's profile from intent extras. The screen holds the name, the
 * designation, a qualification line with the employment type, a circular photo and an HTML
 * description in a WebView. Each value is read once in onCreate and placed into its view; nothing
 * is refreshed later.
 */
package com.velrovia.departments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.bases.BaseActivity;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;
import com.velrovia.utilities.CircleTransform;

public class MemberDescActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_testimonialdesc);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String name = getIntent().getStringExtra("name");
        String designation = getIntent().getStringExtra("designation");
        String description = getIntent().getStringExtra("description");
        String qualification = getIntent().getStringExtra("qualification");
        String image = getIntent().getStringExtra("image");
        // An absent full_timer extra counts as true, so the qualification line then says "Full
        // time".
        boolean fullTimer = getIntent().getBooleanExtra("full_timer", true);

        ImageView iv_img = (ImageView) findViewById(R.id.iv_img);
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        ((TextView) findViewById(R.id.tv_designation)).setText(designation);
        ((TextView) findViewById(R.id.tv_qualification)).setText(qualification + " | " + (fullTimer ? "Full time" : "Part time"));
        // The qualification line is forced visible here. For example, qualification "MSc" with
        // full_timer false reads "MSc | Part time".
        findViewById(R.id.tv_qualification).setVisibility(View.VISIBLE);

        if (!image.isEmpty())
        {
            // The downloaded photo passes through CircleTransform before it lands in iv_img; no
            // placeholder or error image is set.
            Picasso.with(this)
                    .load(image)
                    .transform(new CircleTransform())
                    .into(iv_img);
        }

        // A missing or empty description is replaced by a centred notice, so the WebView has HTML
        // to show.
        if (isNullOrEmpty(description)) description = "<br/><h4 align='center'>Description not available</h4>";
        WebView wv_message = (WebView) findViewById(R.id.tv_message);
        wv_message.getSettings().setJavaScriptEnabled(true);
        // The body goes through AppUtils.toHtml first and is loaded as UTF-8 HTML with no base
        // URL.
        wv_message.loadDataWithBaseURL(null, AppUtils.toHtml(this, description), "text/html", "UTF-8", null);

        setTitle("Faculty Member");


    }
}
