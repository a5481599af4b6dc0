/*
 * Later button: stores the current time as "code_v_stamp", the stamp UpdateChecker consults before
 * fetching config again.
 */
package com.velrovia.bases.helpers;

import android.content.DialogInterface;

import com.velrovia.utilities.AppUtils;

class UpdateLaterListener implements DialogInterface.OnClickListener
{

  final UpdateChecker checker;

  UpdateLaterListener(UpdateChecker updateChecker)
  {
    checker = updateChecker;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
      AppUtils.saveLong(checker.context, "code_v_stamp", System.currentTimeMillis());
  }

}
