package com.velrovia.notices;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrovia.utilities.AppUtils;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticesFragment fragment;

    NoticeItemClickListener(NoticesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), NoticeActivityDescription.class).putExtra("name", ((com.velrovia.notices.model.NoticeItem) this.fragment.notices.get(i)).title).putExtra("date", AppUtils.formatDate(((com.velrovia.notices.model.NoticeItem) this.fragment.notices.get(i)).date)).putExtra("desc", ((com.velrovia.notices.model.NoticeItem) this.fragment.notices.get(i)).description));
    }
}
