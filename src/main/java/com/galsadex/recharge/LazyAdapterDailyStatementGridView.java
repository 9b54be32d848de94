/*
 * Binds ModelClassDailyStatements items to rows of the activity_lazy_adapter_daily_statements
 * layout, showing a formatted creation time and thirteen amount fields for each item. getView
 * parses an epoch millisecond value out of the created-date string and formats it. Every other
 * field is written as its getter value with "" appended, and getItem and getItemId return null and
 * 0 for every position.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.sql.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Adapter showing daily statement rows.
 */
public class LazyAdapterDailyStatementGridView extends BaseAdapter {

	/** The activity. */

	private Activity activity;
	
	/** The items. */
	private List<ModelClassDailyStatements> items;
	
	/** The inflater. */
	private static LayoutInflater inflater = null;

	/**
	 * Instantiates a new adapter.
	 */
	public LazyAdapterDailyStatementGridView(Activity a,
			LinkedList<ModelClassDailyStatements> s) {
		// Keeps the passed list itself; getCount and getView read it on each call.
		activity = a;
		items = s;
		// The inflater field is static, so this replaces the one shared by every instance.
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		// Gives null for every position, as getItemId gives 0; rows are reached only through
		// getView's position.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// Recycled rows keep their views, and all fourteen text views are set below, so none shows
		// an earlier row's data.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.activity_lazy_adapter_daily_statements, null);
		}

		/* initialize the views */
		
		TextView txtCreatedDate = (TextView) vi.findViewById(R.id.txtCreatedDate);
		TextView txtOpeningBal = (TextView) vi.findViewById(R.id.txtOpeningBal);
		TextView txtCompayIn = (TextView) vi.findViewById(R.id.txtCompayIn);
		TextView txtCompayOut = (TextView) vi.findViewById(R.id.txtCompayOut);
		TextView txtBookingIn = (TextView) vi.findViewById(R.id.txtBookingIn);
		TextView txtSurchargeIn = (TextView) vi.findViewById(R.id.txtSurchargeIn);
		TextView txtSurchargeOut = (TextView) vi.findViewById(R.id.txtSurchargeOut);
		TextView txtPaymentIn = (TextView) vi.findViewById(R.id.txtPaymentIn);
		TextView txtPaymentOut = (TextView) vi.findViewById(R.id.txtPaymentOut);
		TextView txtRevertIn = (TextView) vi.findViewById(R.id.txtRevertIn);
		TextView txtRevertOut = (TextView) vi.findViewById(R.id.txtRevertOut);
		TextView txtRefundIn = (TextView) vi.findViewById(R.id.txtRefundIn);
		TextView txtRefundOut = (TextView) vi.findViewById(R.id.txtRefundOut);
		TextView txtClosingBal = (TextView) vi.findViewById(R.id.txtClosingBal);
		
		ModelClassDailyStatements vmpMessage = items.get(position);
		
		
		String createdDate = vmpMessage.getCreatedDate();
		
		// milliseconds between "(" and "+" of the date string
		String datetime = createdDate.substring(createdDate.lastIndexOf("(") + 1, createdDate.lastIndexOf("+"));
		
		// The text between the last "(" and the last "+" must be a plain long: "x(1234+0000)"
		// yields 1234 ms. A string with no "+", or with non-digits in that span, throws here, and
		// the offset after "+" is dropped.
		long millisecond = Long.parseLong(datetime);
		
		// Formats in the device's default time zone with a 24-hour clock and zero-padded fields.
		String finaldt = DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date(millisecond)).toString();
		
		txtCreatedDate.setText(finaldt + "");
		
		// Appending "" makes a null getter value show as "null".
		txtOpeningBal.setText(vmpMessage.getOpeningbal() + "");
		txtCompayIn.setText(vmpMessage.getCompayin() + "");
		txtCompayOut.setText(vmpMessage.getCompayout() + "");
		txtBookingIn.setText(vmpMessage.getBookingin() + "");
		txtSurchargeIn.setText(vmpMessage.getSurchargein() + "");
		txtSurchargeOut.setText(vmpMessage.getSurchargeout() + "");
		txtPaymentIn.setText(vmpMessage.getPaymentin() + "");
		txtPaymentOut.setText(vmpMessage.getPaymentout() + "");
		txtRevertIn.setText(vmpMessage.getRevertin() + "");
		txtRevertOut.setText(vmpMessage.getRevertout() + "");
		txtRefundIn.setText(vmpMessage.getRefundin() + "");
		txtRefundOut.setText(vmpMessage.getRefundout() + "");
		txtClosingBal.setText(vmpMessage.getClosingbal() + "");
		
		

		return vi;
	}
}
