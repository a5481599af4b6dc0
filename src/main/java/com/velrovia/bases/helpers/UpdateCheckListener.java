/*
 * UpdateChecker reports true after a config response and false when it skips checking.
 */
package com.velrovia.bases.helpers;

public interface UpdateCheckListener {
    public void onUpdateChecked(boolean connected);
}
