/*
 * Shows the college's name, address and contact rows, all taken from the first cached college
 * record. onActivityCreated loads the record, wires the website and map buttons, and then fills
 * ll_contact with one row per non-empty field. Each listener keeps this fragment and reads college
 * when tapped. Phone taps go through dial.
 */
package com.velrovia.statics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.main.dashboard.CollegeInfo;
import com.velrovia.sgcollege.R;

/**
 * Fragment showing the college's contact details
 *
 */
public class ContactFragment extends BaseFragment {

    /**
     * Loaded in onActivityCreated and read at click time by the listeners built below.
     */
    CollegeInfo college;
    LinearLayout contactLayout;

    /**
     * Rows are added in a fixed order: email, website, phone, fax, then the social links. An empty
     * field gets no row, and each field must be non-null because isEmpty is called on it. The fax
     * row gets no listener, so tapping it does nothing.
     */
    private void addContactRows() {

        if (!college.email.isEmpty())
            addContactRow(college.email, R.drawable.ic_email_black_24dp, new EmailClickListener(this));

        if (!college.website.isEmpty())
            addContactRow(college.website, R.drawable.icon_web, new WebsiteClickListener(this));

        if (!college.phone.isEmpty())
            addContactRow(college.phone, R.drawable.ic_phone_black_24dp, new PhoneClickListener(this));

        if (!college.fax.isEmpty()) addContactRow("Fax : " + college.fax, R.drawable.icon_fax, null);


        if (!college.facebook.isEmpty())
            addContactRow("Facebook", R.drawable.icon_fb, new FacebookClickListener(this));

        if (!college.twitter.isEmpty())
            addContactRow("Twitter", R.drawable.icon_twitter, new TwitterClickListener(this));

        if (!college.googlePlus.isEmpty())
            addContactRow("Google+", R.drawable.icon_gplus, new GooglePlusClickListener(this));

        if (!college.youtube.isEmpty())
            addContactRow("Youtube", R.drawable.icon_youtube, new YoutubeClickListener(this));

    }


    /**
     * ACTION_CALL places the call directly rather than opening the dialer. Called by
     * PhoneClickListener for a single number or by PhoneDialogListener for a picked one. Without
     * telephony only a message is shown.
     */
    final void dial(String number) {
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        else
            showMessage("It seems that there is no call feature in this device.");
    }

    /**
     * A null listener leaves the row without click handling. Rows are appended, so running
     * addContactRows twice would add every row again.
     */
    private void addContactRow(String text, int icon, View.OnClickListener listener) {

        View row = LayoutInflater.from(getActivity()).inflate(R.layout.row_contact, null);

        ((TextView) row.findViewById(R.id.text)).setText(text);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(icon);
        row.setOnClickListener(listener);

        contactLayout.addView(row);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        contactLayout = (LinearLayout) getView().findViewById(R.id.ll_contact);

        CacheDatabase database = new CacheDatabase(getActivity());
        college = new CollegeInfo(database.queryAllOrdered("college").optJSONObject(0));

        ((TextView) getView().findViewById(R.id.txt_name)).setText(college.name);
        ((TextView) getView().findViewById(R.id.txt_address)).setText(college.address);
        // The website button is wired even when the website field is empty, unlike the website
        // row.
        getView().findViewById(R.id.btn_website).setOnClickListener(new OpenWebsiteListener(this));
        getView().findViewById(R.id.btn_map).setOnClickListener(new MapClickListener(this));
        addContactRows();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_contact, container, false);
    }


}
