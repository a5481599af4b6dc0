package com.velrovia.notices;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrovia.utilities.AppUtils;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), NewsActivityDescription.class).putExtra("name", ((com.velrovia.notices.model.NoticeItem) this.fragment.items.get(i)).title).putExtra("date", AppUtils.formatDate(((com.velrovia.notices.model.NoticeItem) this.fragment.items.get(i)).date)).putExtra("desc", ((com.velrovia.notices.model.NoticeItem) this.fragment.items.get(i)).description));
    }
}
