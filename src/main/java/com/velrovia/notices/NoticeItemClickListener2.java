package com.velrovia.notices;

import android.view.View;
import android.widget.AdapterView;

import com.velrovia.notices.model.Notification;
import com.velrovia.utilities.AppUtils;

/**
 * Listener to any notice list item click event
 */
class NoticeItemClickListener2 implements AdapterView.OnItemClickListener {

    final NoticeListFragment fragment;

    NoticeItemClickListener2(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        // pos indexes fragment.notices, the same list the adapter displays, so the two stay
        // aligned.
        Notification post = (Notification) fragment.notices.get(pos);
        // The data field is passed as the link to open.
        AppUtils.openLink(fragment.getActivity(), post.data);
    }
}
