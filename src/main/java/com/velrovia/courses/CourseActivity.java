/*
 * Shows one course. It reads the course extras from the launching intent and uses the name as the
 * screen title. It pages between an About tab and a Testimonials tab through CourseTabsAdapter,
 * which reads this activity's courseDesc and courseId fields. A cover image is loaded only when an
 * image URL is present.
 */
package com.velrovia.courses;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.picasso.Picasso;
import com.velrovia.bases.BaseActivity;
import com.velrovia.sgcollege.R;

public class CourseActivity extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private CourseTabsAdapter adapter;

    /**
     * These fields are package-private so CourseTabsAdapter can read courseDesc and courseId; each
     * is null if the intent lacked that extra.
     */
    String courseName, courseId, courseDesc, courseImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These keys match the extras put by CourseItemClickListener.
        courseId = getIntent().getStringExtra("id");
        courseName = getIntent().getStringExtra("name");
        courseDesc = getIntent().getStringExtra("desc");
        courseImage = getIntent().getStringExtra("image");

        setTitle(courseName);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new CourseTabsAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);

        // Null or empty URLs are skipped, leaving the cover view as laid out. Otherwise Picasso
        // shows img_loading while it fetches and img_no_image if the load fails.
        if (courseImage != null && !courseImage.isEmpty()) {
            Picasso.with(this).load(courseImage).error(R.drawable.img_no_image).placeholder(R.drawable.img_loading).into((ImageView) findViewById(R.id.img_cover));
        }
    }
}
