/*
 * Base for the app's fragments; it shows a short toast on the host activity.
 */
package com.velrovia.bases;

import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
