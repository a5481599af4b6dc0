/*
 * Shows one department. It reads the department's fields from the launching intent, titles the
 * screen with the name, builds a two-tab pager and loads the cover image. The pager adapter reads
 * description and faculties straight from this activity's fields, so those fields must be set
 * before the adapter builds its pages.
 */
package com.velrovia.departments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.picasso.Picasso;
import com.velrovia.bases.BaseActivity;
import com.velrovia.sgcollege.R;

public class DepartmentActivity extends BaseActivity
{
    private DepartmentPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    String departmentId, departmentName, description, imageUrl, faculties;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These extra keys must match the ones DepartmentClickListener puts; the description
        // travels under "desc".
        departmentId = getIntent().getStringExtra("id");
        departmentName = getIntent().getStringExtra("name");
        description = getIntent().getStringExtra("desc");
        imageUrl = getIntent().getStringExtra("image");
        faculties = getIntent().getStringExtra("faculties");

        setTitle(departmentName);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new DepartmentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // A null or empty URL skips Picasso and leaves img_cover as the layout defines it.
        // Otherwise img_loading shows until the download ends, and img_no_image shows on error.
        if (!(imageUrl == null || imageUrl.isEmpty()))
        {
            Picasso.with(this)
                    .load(imageUrl)
                    .error(R.drawable.img_no_image)
                    .placeholder(R.drawable.img_loading)
                    .into((ImageView) findViewById(R.id.img_cover));
        }
    }
}
