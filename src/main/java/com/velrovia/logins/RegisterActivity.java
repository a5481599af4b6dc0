/*
 * Serves both registration and profile editing, chosen by the IS_EDITMODE extra. onCreate binds
 * the form, prefills it from SettingsPreferences in edit mode and hides the password fields there,
 * loads courses, then fills the four spinners. A tap reaches attemptRegister through
 * RegisterClickListener, which validates the fields in a fixed order. Once all checks pass,
 * submitRequest sets inProgress and shows the loader, and RegisterResponseListener clears both
 * when the reply arrives.
 */
package com.velrovia.logins;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.velrovia.bases.BaseActivity;
import com.velrovia.bases.helpers.LoadingDialog;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.bases.http.ApiClient;
import com.velrovia.bases.http.ServerRequest;
import com.velrovia.courses.data.Course;
import com.velrovia.courses.data.CourseDao;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class RegisterActivity extends BaseActivity
{
    EditText fullNameEdit, emailEdit, phoneEdit, passwordEdit, confirmPasswordEdit, rollNumberEdit;
    Spinner yearSpinner, programSpinner, sectionSpinner, semSpinner;
    TextInputLayout fullNameLayout, emailLayout, passwordLayout, confirmPasswordLayout, phoneLayout, rollNumberLayout;

    SettingsPreferences prefs;
    LoadingDialog loader;
    /**
     * Course objects from CourseDao. The program spinner lists their names in the same order, so a
     * spinner position indexes this list.
     */
    List courses;
    /**
     * inProgress blocks a second submit until RegisterResponseListener resets it. editMode hides
     * password entry and prefills the form from saved user fields.
     */
    boolean inProgress = false, editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_register);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        // Any exception while reading the extra is logged and leaves editMode false, so the screen
        // falls back to registration.
        try
        {
            editMode = getIntent().getBooleanExtra("IS_EDITMODE", false);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        setTitle(editMode ? "Edit Profile" : "Register");

        prefs = new SettingsPreferences(getApplicationContext());
        loader = new LoadingDialog(this);

        fullNameLayout = (TextInputLayout) findViewById(R.id.fullname);
        emailLayout = (TextInputLayout) findViewById(R.id.email);
        phoneLayout = (TextInputLayout) findViewById(R.id.phone);
        passwordLayout = (TextInputLayout) findViewById(R.id.pass);
        confirmPasswordLayout = (TextInputLayout) findViewById(R.id.cpass);
        rollNumberLayout = (TextInputLayout) findViewById(R.id.roll);

        yearSpinner = (Spinner) findViewById(R.id.spinner_year);
        programSpinner = (Spinner) findViewById(R.id.spinner_program);
        sectionSpinner = (Spinner) findViewById(R.id.spinner_section);
        semSpinner = (Spinner) findViewById(R.id.spinner_sem);

        fullNameEdit = (EditText) findViewById(R.id.edt_fullname);
        emailEdit = (EditText) findViewById(R.id.edt_email);
        // Prefilled with the saved email; in edit mode this is replaced by u_email below.
        emailEdit.setText(AppUtils.getSavedEmail(getApplicationContext()));
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        passwordEdit = (EditText) findViewById(R.id.edt_pass);
        confirmPasswordEdit = (EditText) findViewById(R.id.edt_cpass);
        rollNumberEdit = (EditText) findViewById(R.id.edt_roll);

        if (editMode)
        {
            fullNameEdit.setText(prefs.getString("u_name"));
            emailEdit.setText(prefs.getString("u_email"));
            phoneEdit.setText(prefs.getString("u_phone"));
            // In edit mode both password inputs and their layouts are gone, and attemptRegister
            // skips the password checks.
            passwordEdit.setVisibility(View.GONE);
            confirmPasswordEdit.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            confirmPasswordLayout.setVisibility(View.GONE);
            rollNumberEdit.setText(prefs.getString("u_roll_no"));
        } else
        {
            passwordLayout.setVisibility(View.VISIBLE);
            confirmPasswordLayout.setVisibility(View.VISIBLE);
            passwordEdit.setVisibility(View.VISIBLE);
            confirmPasswordEdit.setVisibility(View.VISIBLE);
        }

        // Must be loaded before populateSpinners, which reads courses to build the program list.
        courses = new CourseDao(this).getCourseNames();

        populateSpinners();

        Button button = (Button) findViewById(R.id.btn_signup);
        button.setText(editMode ? "SAVE" : "REGISTER");
        button.setOnClickListener(new RegisterClickListener(this));

    }

    private void populateSpinners()
    {

        List courseList = new ArrayList();
        for (int i = 0; i < courses.size(); i++)
        {
            courseList.add(((Course) courses.get(i)).name);
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, courseList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        programSpinner.setAdapter(adapter);
        if (editMode)
        {
            // The saved value is a course id, while the spinner lists course names
            String courseId = prefs.getString("u_course_id");
            // The loop doesn't break, so if ids repeat, the last match is selected. With no match,
            // the spinner keeps its default position.
            for (int i = 0; i < courses.size(); i++)
                if (String.valueOf(((Course) courses.get(i)).id).equals(courseId))
                    programSpinner.setSelection(i);
        }

        List yearList = new ArrayList();
        // Adds 57 to the calendar year, then lists five years downward. For calendar year Y the
        // entries are Y+57 down to Y+53, newest first.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR) + 57;
        for (int i = 0; i < 5; i++)
        {
            yearList.add("" + (currentYear - i));

        }
        yearSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, yearList));
        if (editMode)
            yearSpinner.setSelection(yearList.indexOf(prefs.getString("u_year")));

        List sectionList = new ArrayList();
        // Index 0 is "None"; chars 65 to 90 add "A" through "Z", giving 27 entries.
        sectionList.add("None");
        for (int i = 0; i < 26; i++)
            sectionList.add(Character.toString((char) (i + 65)));
        sectionSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sectionList));
        if (editMode)
            sectionSpinner.setSelection(sectionList.indexOf(prefs.getString("u_section")));
        // Entries are the strings "1" to "10", so indexOf finds a saved u_sem only when it is an
        // equal string.
        List semList = new ArrayList();
        for (int i = 1; i < 11; i++)
            semList.add("" + i);
        semSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, semList));
        if (editMode)
            semSpinner.setSelection(semList.indexOf(prefs.getString("u_sem")));

    }

    private void submitRequest(HashMap params)
    {
        // Sets the flag and shows the loader before sending; RegisterResponseListener undoes both
        // after any reply.
        inProgress = true;
        loader.showLoading();
        new ApiClient(this, new RegisterResponseListener(this)).postTable(params);
    }

    final void attemptRegister()
    {
        // Only the first failing check is reported, and each error goes on its own field. The
        // order is: in progress, connectivity, name, phone, email, passwords when registering,
        // then roll number.
        if (inProgress)
            showSnackbar(findViewById(R.id.wrapper), "Request is in progress");
        else if (!ServerRequest.isOnline(getApplicationContext()))
        {
            showSnackbar(findViewById(R.id.wrapper), "No Internet Connection");
        } else
        {
            String fullName = fullNameEdit.getText().toString();
            // The name needs at least 3 characters; for example, "Al" fails and "Ali" passes.
            if (fullName.length() < 3)
                fullNameLayout.setError("Min 3 characters required");
            else
            {
                String phone = phoneEdit.getText().toString();
                // The phone must be at least 10 characters and start with "98". "9812345678"
                // passes, while "9712345678" and "981234" fail.
                if (phone.length() < 10 || !phone.startsWith("98"))
                    phoneEdit.setError("Invalid phone number");
                else
                {

                    String email = emailEdit.getText().toString();
                    if (!AppUtils.isValidEmail(email))
                        emailLayout.setError("Invalid email");
                    else
                    {

                        HashMap params = new HashMap();
                        // Passwords are checked only when registering. Both errors land on the
                        // confirm field, and return leaves the method with nothing sent.
                        if (!editMode)
                        {
                            String pass = passwordEdit.getText().toString();
                            String cpass = confirmPasswordEdit.getText().toString();
                            if (pass.length() < 3)
                            {
                                confirmPasswordEdit.setError("Min 3 characters required");
                                return;
                            }
                            if (!pass.equals(cpass))
                            {
                                confirmPasswordEdit.setError("Password do not matched");
                                return;
                            }
                            params.put("password", pass);
                        }

                        // Trimmed before the check, so a roll number made only of spaces counts as
                        // empty.
                        String rollNo = rollNumberEdit.getText().toString().trim();
                        if (rollNo.length() == 0)
                            rollNumberEdit.setError("Roll number must not be empty");
                        else
                        {

                            String section = sectionSpinner.getSelectedItem().toString();
                            // Choosing "None" sends an empty section.
                            if (section.equals("None")) section = "";

                            // The same "register" action is sent in edit mode too, only without a
                            // password.
                            params.put("action", "register");
                            params.put("name", fullName);
                            params.put("email", email);
                            params.put("phone", phone);
                            params.put("year", yearSpinner.getSelectedItem().toString());
                            // The selected position indexes courses directly, which relies on
                            // populateSpinners building the names in the same order.
                            params.put("course_id", ((Course) courses.get(programSpinner.getSelectedItemPosition())).id);
                            params.put("roll_no", rollNo);
                            params.put("section", section);
                            params.put("sem", semSpinner.getSelectedItem().toString());
                            params.put("deviceID", AppUtils.getDeviceId(this));

                            submitRequest(params);
                        }
                    }
                }
            }
        }
    }

}
