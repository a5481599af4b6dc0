/*
 * Shows a fixed disclaimer. onCreateView joins three hard-coded paragraphs with blank lines
 * between them and sets the result on the layout's text view before returning the inflated view.
 * Nothing is read from the cache or the network.
 */
package com.velrovia.statics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.sgcollege.R;

public class DisclaimerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_disclaimer, container, false);
        TextView disclaimerText = (TextView) view.findViewById(R.id.textView);

        String message = "This is official app of Example Valley college, Riverton. All the logos, trademark and other symbols are the properties of their respective owners.";
        message += "\n\nThis app\'s users and third parties, agree to indemnify and hold harmless this app\'s creator and it\'s agents, from any damages claimed as a result of information, resources, products or services, or third party links obtained from this app. ";
        message += "\n\nInformation provided through this app is controlled by Example Valley College Administration, if anyone find inappropriate/error, they must send a request discrepancy.";
        // Set inside onCreateView, so the text is in place before the view is attached.
        disclaimerText.setText(message);
        return view;
    }
}
