/*
 * Displays the HTML passed in the "html" fragment argument inside a WebView. The markup is loaded
 * as inline data with no base URL, so it is rendered directly rather than fetched from a site.
 */
package com.velrovia.bases;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

public class HtmlFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.webview_simple, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This default text is kept when reading the arguments throws, for example when the
        // fragment was created without an arguments bundle.
        String htmlData = "No data available";
        try {
            htmlData = getArguments().getString("html");
        } catch (Exception es) {
            es.printStackTrace();
        }

        WebView webView = (WebView) getView().findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is on for the loaded page, and the markup is first passed through
        // AppUtils.toHtml.
        webView.loadDataWithBaseURL(null, AppUtils.toHtml(getActivity(), htmlData),
                "text/html", "UTF-8", null);
    }
}
