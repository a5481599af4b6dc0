/*
 * Handles the picker dialog's Select button by reading both spinners and asking RoutineFragment to
 * load that course and semester.
 */
package com.velrovia.routine;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.velrovia.courses.data.Course;

class ProgramPickListener implements DialogInterface.OnClickListener {
    final RoutineFragment fragment;
    final Spinner courseSpinner, semesterSpinner;

    ProgramPickListener(RoutineFragment fragment, Spinner courseSpinner, Spinner semesterSpinner) {
        this.fragment = fragment;
        this.courseSpinner = courseSpinner;
        this.semesterSpinner = semesterSpinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String courseId = ((Course) fragment.courses.get(courseSpinner.getSelectedItemPosition())).id,
                sem = (semesterSpinner.getSelectedItemPosition() + 1) + "";

        fragment.loadRoutine(courseId, sem);
    }
}
