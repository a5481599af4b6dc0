/*
 * Renders the navigation drawer list and handles the two links on its profile row. getView picks
 * one of three layouts from each DrawerItem's id: 0 gives a divider, 1 gives the profile header,
 * and any other id gives a normal row with an icon and a title. Taps on the profile links come
 * back to onClick, which either opens profile editing or reports a logout to the
 * DrawerActionListener.
 */
package com.velrovia.main.dashboard;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.courses.data.CourseDao;
import com.velrovia.logins.RegisterActivity;
import com.velrovia.sgcollege.R;

import java.util.List;

public class DrawerAdapter extends ArrayAdapter implements View.OnClickListener {
	/**
	 * Told about logout requests from the profile row.
	 */
	DrawerActionListener listener;
	Context context;
	LayoutInflater inflater;
	SettingsPreferences prefs;

	public DrawerAdapter(Context context, List<DrawerItem> items,
			DrawerActionListener listener) {
		super(context, R.layout.drawer_list_item, items);

		this.context = context;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
		this.prefs = new SettingsPreferences(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		DrawerItem item = (DrawerItem) getItem(position);
		View view;
		// Each call inflates a fresh view and never reuses convertView.
		if (item.id == 0) {
			view = inflater.inflate(R.layout.drawer_list_item_divider, null);
		} else if (item.id == 1) {
			view = inflater.inflate(R.layout.drawer_list_item_profile, null);
			TextView txtLogout, txtName, txtEmail;
            LinearLayout linearLayout;
			txtLogout = (TextView) view.findViewById(R.id.txt_logout);
			txtName = (TextView) view.findViewById(R.id.txt_name);
			txtEmail = (TextView) view.findViewById(R.id.txt_email);

			linearLayout = (LinearLayout) view.findViewById(R.id.ll_login);

            if (prefs.hasUserToken()) {
                linearLayout.setVisibility(View.VISIBLE);
                txtName.setText("Welcome " + prefs.getString("u_name"));
				try {

					CourseDao courseDao = new CourseDao(context);
					// The second line reads year/course name/roll number, for example "2/BBA/15"
					// for year 2, course BBA and roll 15; any exception from the course lookup is
					// printed and leaves the layout's text in place.
					txtEmail.setText(prefs.getString("u_year") + "/"
							+ courseDao.findCourse(prefs
									.getString("u_course_id")).name
							+ "/" + prefs.getString("u_roll_no"));
				} catch (Exception e) {
					e.printStackTrace();
				}
                view.findViewById(R.id.txt_editprofile).setOnClickListener(this);
                txtLogout.setOnClickListener(this);

            } else {
                txtName.setText("Welcome Guest");
                txtEmail.setText(context.getString(R.string.app_name));

                // Guests get no click handlers on the profile links, and the login section is
                // hidden.
                linearLayout.setVisibility(View.GONE);
            }
		} else {
			view = inflater.inflate(R.layout.drawer_list_item, null);

			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			icon.setImageResource(item.iconRes);
			TextView title = (TextView) view.findViewById(R.id.txt_name);
			title.setText(item.title);
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_editprofile:
			// FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity;
			// IS_EDITMODE set to true opens the registration screen for editing.
			context.startActivity(new Intent(context, RegisterActivity.class)
					.putExtra("IS_EDITMODE", true).addFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK));
			break;
		case R.id.txt_logout:
			listener.onStateChanged(true);
			break;
		}

	}
}
