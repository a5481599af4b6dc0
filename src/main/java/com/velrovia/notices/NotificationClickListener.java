package com.velrovia.notices;

import android.view.View;
import android.widget.AdapterView;

import com.velrovia.notices.model.Notification;
import com.velrovia.utilities.AppUtils;

/**
 * Opens the link of the tapped notification
 */
class NotificationClickListener implements AdapterView.OnItemClickListener {

    final NoticeListFragment fragment;

    NotificationClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes fragment.notices, the same list the adapter displays, so the two stay
        // aligned.
        Notification post = (Notification) fragment.notices.get(position);
        // The data field is passed as the link to open.
        AppUtils.openLink(fragment.getActivity(), post.data);
    }
}
