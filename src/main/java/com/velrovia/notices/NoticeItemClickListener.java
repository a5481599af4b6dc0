/*
 * Opens NoticeActivityDescription for the tapped row. It sends the title, formatted date and
 * description as the name, date and desc extras. The row position indexes the fragment's notices
 * list, which is the same list NoticesAdapter shows.
 */
package com.velrovia.notices;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrovia.notices.model.NoticeItem;
import com.velrovia.utilities.AppUtils;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticesFragment fragment;

    NoticeItemClickListener(NoticesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeItem item = (NoticeItem) this.fragment.notices.get(position);
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), NoticeActivityDescription.class).putExtra("name", item.title).putExtra("date", AppUtils.formatDate(item.date)).putExtra("desc", item.description));
    }
}
