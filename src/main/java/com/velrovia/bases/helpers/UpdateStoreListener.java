/*
 * Go to Store button of the update dialog: hands the checker's context to AppUtils.openStore and
 * saves no stamp, unlike the Later button.
 */
package com.velrovia.bases.helpers;

import android.content.DialogInterface;

import com.velrovia.utilities.AppUtils;

class UpdateStoreListener implements DialogInterface.OnClickListener
{

  final UpdateChecker checker;

  UpdateStoreListener(UpdateChecker updateChecker)
  {
    checker = updateChecker;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    AppUtils.openStore(checker.context);
  }

}
