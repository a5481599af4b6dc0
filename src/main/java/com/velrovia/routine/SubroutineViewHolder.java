/*
 * Keeps a row's three text views so SubroutineAdapter can refill recycled rows without looking
 * them up again.
 */
package com.velrovia.routine;

import android.widget.TextView;

class SubroutineViewHolder {
    final SubroutineFragment owner;
    TextView timeView;
    TextView teacherView;
    TextView subjectView;

    SubroutineViewHolder(SubroutineFragment subroutineFragment) {
        owner = subroutineFragment;
    }
}
