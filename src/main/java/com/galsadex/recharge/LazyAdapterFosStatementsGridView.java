/*
 * Binds ModelClassFOSstatements items to rows of the activity_lazy_adapter_fos_statements layout.
 * getView copies the item's text fields, puts the amount in the debit or credit column according
 * to the type letter, and maps the numeric transaction type to a label. getItem and getItemId
 * return null and 0 for every position.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Adapter showing FOS statement rows.
 */
public class LazyAdapterFosStatementsGridView extends BaseAdapter {

	/** The activity. */

	private Activity activity;
	
	/** The items. */
	private List<ModelClassFOSstatements> items;
	
	/** The inflater. */
	private static LayoutInflater inflater = null;

	/**
	 * Instantiates a new adapter.
	 */
	public LazyAdapterFosStatementsGridView(Activity a,
			LinkedList<ModelClassFOSstatements> s) {
		activity = a;
		items = s;
		// Static inflater; each constructor call replaces the one that all instances share.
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

		// A recycled row keeps whatever the previous row set, so fields written only in some
		// branches below can carry over.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.activity_lazy_adapter_fos_statements, null);
		}

		/* initialize the views */
		
		TextView txtCreateDate = (TextView) vi.findViewById(R.id.txtCreateDate);
		TextView txtRemark = (TextView) vi.findViewById(R.id.txtRemark);
		TextView txtPaymentBy = (TextView) vi.findViewById(R.id.txtPaymentBy);
		TextView txtDebit = (TextView) vi.findViewById(R.id.txtDebit);
		TextView txtCredit = (TextView) vi.findViewById(R.id.txtCredit);
		TextView txtUserAmount = (TextView) vi.findViewById(R.id.txtUserAmount);
		TextView txtType = (TextView) vi.findViewById(R.id.txtType);
		TextView txtAgainst = (TextView) vi.findViewById(R.id.txtAgainst);
		TextView txtMobileNo = (TextView) vi.findViewById(R.id.txtMobileNo);
		TextView txtRechargeId = (TextView) vi.findViewById(R.id.txtRechargeId);
		TextView txtPaymentTransferId = (TextView) vi.findViewById(R.id.txtPaymentTransferId);
		
		ModelClassFOSstatements vmpMessage = items.get(position);
		
		// Appending "" shows a null value as "null".
		txtCreateDate.setText(vmpMessage.getCreateDate() + "");
		
		txtRemark.setText(vmpMessage.getRemark() + "");
		txtPaymentBy.setText(vmpMessage.getPaymentType() + "");
		
		// "D" or "d" fills debit and puts a dash in credit, and "C" or "c" does the reverse. Any
		// other type sets neither, so a recycled row keeps its previous debit and credit texts,
		// and a null type throws.
		if (vmpMessage.getType().equalsIgnoreCase("D")) {
		
			txtDebit.setText(vmpMessage.getAmount() + "");
			txtCredit.setText("-");
	
		} else if (vmpMessage.getType().equalsIgnoreCase("C")) {
			
			txtDebit.setText("-");
			txtCredit.setText(vmpMessage.getAmount() + "");
		}
			
		txtUserAmount.setText(vmpMessage.getUserAmount() + "");
		
		// Codes 1 to 6 map to Balance, Recharge, Commission, Revert, Refund and Surcharge through
		// separate checks. Any other value leaves txtType unchanged, which on a recycled row is
		// the earlier row's label.
		if (vmpMessage.getTransactionType().equals(1)) {
			
			txtType.setText("Balance");
		}
		if (vmpMessage.getTransactionType().equals(2)) {
			
			txtType.setText("Recharge");
		}
		if (vmpMessage.getTransactionType().equals(3)) {
		
			txtType.setText("Commission");
		}
		if (vmpMessage.getTransactionType().equals(4)) {
		
			txtType.setText("Revert");
		}
		if (vmpMessage.getTransactionType().equals(5)) {
		
			txtType.setText("Refund");
		}
		if (vmpMessage.getTransactionType().equals(6)) {
		
			txtType.setText("Surcharge");
		}

		txtAgainst.setText(vmpMessage.getUserName() + "");
		txtMobileNo.setText(vmpMessage.getMobileNo() + "");
		txtRechargeId.setText(vmpMessage.getRechargeId() + "");
		txtPaymentTransferId.setText(vmpMessage.getPayTrfId() + "");

		return vi;
	}
}
