/*
 * Shows one news item's title, date and HTML description. The values start as the name, date and
 * desc extras that NewsItemClickListener sends. When isAppLink accepts the intent data, the news
 * row whose id matches the link's id query parameter is read from the cache database, and its
 * values replace them. A date that comes from the link is shown as stored, while the list sends it
 * already formatted. The description goes through AppUtils.toHtml into a WebView, and the title
 * also becomes the screen title.
 */
package com.velrovia.notices;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrovia.bases.BaseActivity;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.notices.model.NewsItem;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

public class NewsActivityDescription extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticedescription);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("name");
        String date = getIntent().getStringExtra("date");
        String desc = getIntent().getStringExtra("desc");
        Uri data = getIntent().getData();
        if (isAppLink(data)) {
            String itemId = data.getQueryParameter("id");
            CacheDatabase cacheDb = new CacheDatabase(this);
            NewsItem item = new NewsItem(cacheDb.findById("news", itemId));
            if (item != null) {
                title = item.title;
                date = item.date;
                desc = item.description;
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_date)).setText(date);
        WebView webView = (WebView) findViewById(R.id.wv_notice);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, AppUtils.toHtml(this, desc), "text/html", "UTF-8", null);
        setTitle(title);
    }
}
