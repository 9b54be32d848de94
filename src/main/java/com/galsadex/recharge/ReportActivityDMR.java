/*
 * Shows a date-range report screen that subclasses specialize by supplying a title, a URL
 * template, a row parser and a list adapter. onCreate inflates the layout, puts today in
 * MM-dd-yyyy into both date fields and wires the date pickers and the submit button. Submit checks
 * both dates, fills the template and builds the reply on a worker thread, then posts it to the UI
 * thread. There load parses the reply into the rows list that the adapter from createAdapter
 * displays. In this class rows is changed only in load, on the UI thread.
 */
package com.galsadex.recharge;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Date range report screen: start/end date (MM-dd-yyyy) as the date wise commission report,
 * request with the account's mobile and PIN, reply {"Status","Message","Data":"[rows]"} shown in ListViewCrDr.
 */
public abstract class ReportActivityDMR<T> extends BaseActivityDMR {

	/**
	 * title labels the header and the empty-result dialog; the submit handler replaces
	 * placeholders in a copy for each request, so urlTemplate itself is never altered.
	 */
	private final String title, urlTemplate;
	/**
	 * Shared with the adapter from createAdapter: load clears and refills this same list and then
	 * notifies the adapter, so the list object must not be replaced.
	 */
	protected final LinkedList<T> rows = new LinkedList<T>();
	/**
	 * Set once in onCreate; load calls notifyDataSetChanged on it, so load cannot run before
	 * onCreate.
	 */
	private BaseAdapter adapter;
	private EditText edtStartDT, edtEndDT;

	/** urlTemplate: <mobileno>/<mobile_number>, <pinnumber>, <startdt>, <enddt> are filled in. */
	protected ReportActivityDMR(String title, String urlTemplate) {
		this.title = title;
		this.urlTemplate = urlTemplate;
	}

	/** One row of Data. */
	protected abstract T parseRow(JSONObject jo) throws Exception;

	/**
	 * Called once from onCreate with the shared rows list; the adapter must read that list,
	 * because load refills it in place.
	 */
	protected abstract BaseAdapter createAdapter(LinkedList<T> rows);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout goes into the base class's content area, so all later view lookups go through
		// linearContentLayout.
		ViewGroup.inflate(this, R.layout.fragment_commreport, linearContentLayout);

		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(this);
		// Server choice stored at login: 2 adds a DMR suffix, and any other value keeps the plain
		// title (1 when nothing is stored). For example, the title Recharge Report with server 2
		// shows Recharge Report (DMR).
		int serverpos = sharedPrefsdd.getInt(AppUtils.SERVER_PREFERENCE, 1); // default Server one
		String header = serverpos == 2 ? title + " (DMR)" : title;
		txtHeader.setText(header);
		// The inner header and the two total fields belong to the shared layout but are hidden;
		// the title shows in the base class's txtHeader instead.
		TextView txtHeaderInner = (TextView) linearContentLayout.findViewById(R.id.txtHeader);
		txtHeaderInner.setText(header);
		txtHeaderInner.setVisibility(View.GONE);
		linearContentLayout.findViewById(R.id.textttlrechamt).setVisibility(View.GONE);
		linearContentLayout.findViewById(R.id.textttlcommamt).setVisibility(View.GONE);

		final ListView ListViewcrdr = (ListView) linearContentLayout.findViewById(R.id.ListViewCrDr);
		edtStartDT = (EditText) linearContentLayout.findViewById(R.id.edtStartDT);
		edtEndDT = (EditText) linearContentLayout.findViewById(R.id.edtEndDT);
		// Made visible explicitly because this screen asks for both a start and an end date.
		edtEndDT.setVisibility(View.VISIBLE);
		Button btnSubmit = (Button) linearContentLayout.findViewById(R.id.btnSubmit);

		// The adapter gets the live rows list, so changes made by load appear after
		// notifyDataSetChanged.
		adapter = createAdapter(rows);
		ListViewcrdr.setAdapter(adapter);

		// Both fields start at today, so submitting without picking a date requests a one-day
		// range.
		String today = format(Calendar.getInstance());
		edtStartDT.setText(today);
		edtEndDT.setText(today);
		edtStartDT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickDate(edtStartDT);
			}
		});
		edtEndDT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickDate(edtEndDT);
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String start = edtStartDT.getText().toString().trim();
				String end = edtEndDT.getText().toString().trim();
				// parse accepts only exactly ten characters forming a real date, so a one-digit
				// day or a month of 13 shows the toast and no request is sent.
				if (parse(start) == null || parse(end) == null) {
					Toast.makeText(ReportActivityDMR.this, "Invalid Date.", Toast.LENGTH_LONG).show();
					return;
				}
				// Both spellings of the mobile placeholder get the logged-in mobile, so a template
				// may use either. The DMR extra parameters are appended after the replacements, so
				// they are not subject to substitution.
				final String fnlurl = urlTemplate.replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO)
						.replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
						.replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
						.replace("<startdt>", start).replace("<enddt>", end) + AppUtils.DMR_EXTRA_PARAMETERS;
				// Modal while the request runs; it is dismissed only after load has run on the UI
				// thread.
				final ProgressDialog progressDialog = ProgressDialog.show(ReportActivityDMR.this,
						"Sending Request!!!", "Please Wait...");
				// the request on a worker thread, then the reply is handled on the UI thread
				new Thread() {
					public void run() {
						// Built off the UI thread; load reads it later with get() inside a try
						// block.
						final CustomHttpClient.Reply reply = new CustomHttpClient.Reply(fnlurl);
						// Posting to the main looper lets load touch views and the rows list that
						// the adapter reads.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								load(reply);
								progressDialog.dismiss();
							}
						});
					}
				}.start();
			}
		});
	}

	/**
	 * Turns a reply into rows. An empty reply or a failed read leaves rows empty. A Status of
	 * True, in any case, reads Data as text, parses it as a JSON array and passes each entry
	 * through parseRow. Any other Status toasts Message. When no rows remain, an info dialog says
	 * the report is not available, and the adapter is refreshed in every case.
	 */
	private void load(CustomHttpClient.Reply reply) {
		String res = "";
		try {
			res = reply.get();
			System.out.println(res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared before parsing, so a new request replaces the previous result instead of
		// extending it, even when the reply is empty.
		rows.clear();
		if (res != null && !res.equals("")) {
			try {
				JSONObject jo = new JSONObject(res);
				String result1 = jo.getString("Status").trim();
				String msg1 = jo.getString("Message").trim();
				String data1 = jo.getString("Data").trim();
				if (result1.equalsIgnoreCase("True")) {
					JSONArray ja1 = new JSONArray(data1);
					for (int i = 0; i < ja1.length(); i++) {
						rows.add(parseRow(ja1.getJSONObject(i)));
					}
				} else {
					Toast.makeText(this, "" + msg1, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A missing key or a row that parseRow rejects drops every row parsed so far, so
				// no partial list is shown.
				rows.clear();
			}
		}
		if (rows.size() <= 0) {
			infoDialog(title + " not available.");
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Opens a date picker that starts on the field's current date when it parses, otherwise on
	 * today, and writes the chosen day back in MM-dd-yyyy.
	 */
	private void pickDate(final EditText edt) {
		final Calendar c = Calendar.getInstance();
		Date d = parse(edt.getText().toString().trim());
		if (d != null) {
			c.setTime(d);
		}
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
				// The picker's month is zero-based like Calendar's, so it passes through
				// unchanged; selectedMonth 0 formats as 01.
				c.set(selectedYear, selectedMonth, selectedDay);
				edt.setText(format(c));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	private static String format(Calendar c) {
		// Locale.US keeps the output independent of the device locale and matches the pattern that
		// parse reads.
		return new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(c.getTime());
	}

	/** MM-dd-yyyy, or null when it is not a date. */
	private static Date parse(String dt) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
		// Non-lenient parsing refuses rollovers such as month 13 or day 32. The length check
		// refuses short forms such as 1-5-yyyy, which the pattern would otherwise accept. Any
		// failure yields null.
		sdf.setLenient(false);
		try {
			return dt.length() == 10 ? sdf.parse(dt) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** "/Date(<ms>+0530)/" as the LazyAdapters show it; other text unchanged. */
	protected static String netDate(String str) {
		if (str.startsWith("/Date(") && str.lastIndexOf("+") > 0) {
			// Takes the digits between the last ( and the last +, so /Date(1000+0530)/ gives 1000
			// ms after the epoch. The offset is dropped and the time is formatted in the device's
			// zone. Text without a + after its first character is returned unchanged, and
			// non-digits between the brackets throw NumberFormatException.
			long millisecond = Long.parseLong(str.substring(str.lastIndexOf("(") + 1, str.lastIndexOf("+")));
			return DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date(millisecond)).toString();
		}
		return str;
	}

	@Override
	public void onBackPressed() {
		// Finishes this report and starts the home screen, so Back leads to home rather than to
		// the previous screen.
		finish();
		startActivity(new Intent(this, HomeScreenActivityDMR.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
