/*
 * Reads the name, date, image and desc extras of the launching intent and fills the title, date
 * line, cover picture and a WebView with them. The description goes through AppUtils.toHtml, which
 * turns a missing desc extra into an empty page body, so the WebView then shows an empty page.
 */
package com.velrovia.admissions;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.bases.BaseActivity;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

/**
 * One admission: name, dates, picture and description, from the extras AdmissionItemClickListener
 * sends.
 */
public class AdmissionDescriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_description);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String name = getIntent().getStringExtra("name");
        String image = getIntent().getStringExtra("image");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("date"));
        // Without an image address the cover view is left as the layout draws it. Otherwise
        // Picasso shows the loading drawable while it fetches, and the no-image drawable if the
        // load fails.
        if (!isNullOrEmpty(image)) {
            Picasso.with(this).load(image).error(R.drawable.img_no_image).placeholder(R.drawable.img_loading)
                    .into((ImageView) findViewById(R.id.img_cover));
        }
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, AppUtils.toHtml(this, getIntent().getStringExtra("desc")),
                "text/html", "UTF-8", null);
        // The toolbar title repeats the admission name shown in tv_title.
        setTitle(name);
    }
}
