/*
 * Shows a course and semester timetable as one tab per entry of AppUtils.pages, with a dialog to
 * choose the program. onActivityCreated finds the views and loads the course list. It then loads
 * the signed-in student's own program, the last saved pick, or opens the picker. loadRoutine
 * stores the found routine in the static currentRoutine, which each SubroutineFragment page reads
 * when created, so it is set before the pager adapter is attached. Without a user token, the
 * chosen course and semester are saved for the next visit.
 */
package com.velrovia.routine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.astuetz.PagerSlidingTabStrip;
import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.courses.data.Course;
import com.velrovia.timetable.Routine;
import com.velrovia.timetable.RoutineDb;
import com.velrovia.sgcollege.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RoutineFragment extends BaseFragment {
    /**
     * Indexed by semester number minus one, so semester "2" gives "Second".
     */
    public static String[] semesterNames = {"First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Nineth", "Tenth"};
    /**
     * Shared with the SubroutineFragment pages, which read it directly instead of through
     * arguments; it becomes null after a failed lookup.
     */
    static Routine currentRoutine;

    List courses, courseNames;
    SettingsPreferences prefs;
    RoutineDb repository;
    Calendar calendar;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private RoutinePagerAdapter pagerAdapter;
    View contentView, emptyView;

    /**
     * Taken from the "fromUSER" argument; it selects the student routines table and, for a
     * signed-in user, hides the edit action.
     */
    boolean fromUser = false;

    /**
     * The program last requested, kept so that the picker can preselect it.
     */
    String courseId, semester;

    /**
     * Show a dialog to pick course and semester
     */
    private void showProgramPicker() {
        View pickerView = LayoutInflater.from(getActivity()).inflate(R.layout.spinner_double, null);
        Spinner spCourse = (Spinner) pickerView.findViewById(R.id.spinner);
        Spinner spSemester = (Spinner) pickerView.findViewById(R.id.spinner_secondary);

        // Fill Course Spinner
        spCourse.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                courseNames));

        // Fill Semester Spinner
        spSemester.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                semesterNames));

        // Preselects only once a program has been requested; indexOfCourse falls back to the first
        // course when the id is not listed.
        if (semester != null && !semester.isEmpty()) {
            spCourse.setSelection(indexOfCourse(courseId));
            // The semester is 1-based, so "3" selects position 2.
            spSemester.setSelection(Integer.parseInt(semester) - 1);
        }

        // Show Dialog
        new AlertDialog.Builder(getActivity())
                .setView(pickerView)
                .setTitle("Select your program")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Select", new ProgramPickListener(this, spCourse, spSemester))
                .create()
                .show();
    }

    private void hideEditAction(Menu menu) {
        menu.findItem(R.id.action_edit).setVisible(false);
    }

    /**
     * Loads the routine for the given course and semester.
     */
    final void loadRoutine(String cId, String sem) {
        // Stored before the lookup, so the picker preselects the requested program even when no
        // routine was found.
        courseId = cId;
        semester = sem;
        // My Routine reads the routines synced for the student's own course and semester.
        currentRoutine = repository.findRoutine(fromUser ? RoutineDb.stRoutinesTable : RoutineDb.routinesTable, cId, sem);

        // Nothing found: the tabs are hidden and the empty view and message are shown instead.
        if (currentRoutine == null) {
            getActivity().setTitle("Routines");

            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            showMessage("Routine not found :(");
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            currentRoutine.parseSchedule();

            // The title joins the course slug and the semester name; semester "2" gives "<slug> -
            // Second Semester".
            getActivity().setTitle(repository.findCourse(currentRoutine.courseId).slug + " - " + semesterNames[Integer.valueOf(sem) - 1] + " Semester");

            // A fresh adapter replaces any earlier one each time a routine loads.
            pagerAdapter = new RoutinePagerAdapter(this, getActivity().getSupportFragmentManager());

            pager.setAdapter(pagerAdapter);

            tabs.setViewPager(pager);

            // The pick is saved only for users without a token; signed-in users always load their
            // own stored course and semester instead.
            if (!prefs.hasUserToken()) {
                prefs.setString("courseId", cId);
                prefs.setString("sem", sem);
            }
        }
    }

    /**
     * Returns the position of the course with the given id, or 0, the first course, when none
     * matches.
     */
    private int indexOfCourse(String id) {
        for (int i = 0; i < courses.size(); i++) {
            if (((Course) courses.get(i)).id.equals(id)) return i;
        }

        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tabs = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
        pager = (ViewPager) getView().findViewById(R.id.pager);
        contentView = getView().findViewById(R.id.contents);
        emptyView = getView().findViewById(R.id.no_data);

        // Missing arguments count as not from the user.
        fromUser = getArguments() != null ? getArguments().getBoolean("fromUSER", false) : false;

        repository = new RoutineDb(getActivity());
        prefs = new SettingsPreferences(getActivity());
        calendar = Calendar.getInstance();

        courses = repository.listCourses();
        courseNames = new ArrayList();
        // courseNames follows the order of courses, so one spinner position indexes both lists.
        for (int i = 0; i < courses.size(); i++) {
            courseNames.add(((Course) courses.get(i)).name);
        }

        if (prefs.hasUserToken()) {
            loadRoutine(prefs.getString("u_course_id"), prefs.getString("u_sem"));
        } else if (prefs.getString("courseId").isEmpty()) {
            showProgramPicker();
        } else {
            loadRoutine(prefs.getString("courseId"), prefs.getString("sem"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_routine, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            showProgramPicker();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The edit action is hidden only for a signed-in user in My Routine mode; elsewhere the
        // picker stays reachable.
        if (prefs.hasUserToken() && fromUser) {
            hideEditAction(menu);
        }

        super.onPrepareOptionsMenu(menu);
    }
}
