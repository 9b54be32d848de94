package com.galsadex.recharge;

import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Credit / debit / refund report: each row of Data shown as "Key : value" lines in crdrrow,
 * as the commission reports show theirs (amounts in Rs., .NET dates as the LazyAdapters show them).
 */
public abstract class CrDrReportActivity extends ReportActivityDMR<String> {

	private final String[] keys;

	/**
	 * The date parameters are appended with "&", so url must already carry a query string. Keys
	 * are printed in the order given here.
	 */
	protected CrDrReportActivity(String title, String url, String... keys) {
		super(title, url + "&StartDate=<startdt>&EndDate=<enddt>");
		this.keys = keys;
	}

	@Override
	protected String parseRow(JSONObject jo1) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			// A missing key makes getString throw, which fails the whole row. Keys ending in
			// Amount get the Rs. prefix: Amount 100 shows as "Amount : Rs.100".
			String value = netDate(jo1.getString(key).trim());
			// The newline goes only between lines, so the first line has no leading break.
			sb.append(sb.length() > 0 ? "\n" : "").append(key).append(" : ")
					.append(key.endsWith("Amount") ? "Rs." : "").append(value);
		}
		return sb.toString();
	}

	@Override
	protected BaseAdapter createAdapter(LinkedList<String> rows) {
		return new ArrayAdapter<String>(this, R.layout.crdrrow, rows);
	}
}
