/*
 * parseRow maps one JSON object to a ModelClassDailyStatements, copying each key into the setter
 * of the same name. createAdapter wraps the list of parsed rows in
 * LazyAdapterDailyStatementGridView for display.
 */
package com.galsadex.recharge;

import android.widget.BaseAdapter;

import java.util.LinkedList;

import org.json.JSONObject;

/** Daily statement report: AppUtils.Reports, Cmd=DailyStatement. */
public class DailyStatementReportsActivity extends ReportActivityDMR<ModelClassDailyStatements> {

	public DailyStatementReportsActivity() {
		// String.replace swaps every occurrence of the <cmd> placeholder in the template for
		// DailyStatement.
		super("Daily Statement", AppUtils.Reports.replace("<cmd>", "DailyStatement"));
	}

	@Override
	protected ModelClassDailyStatements parseRow(JSONObject jo) throws Exception {
		ModelClassDailyStatements m = new ModelClassDailyStatements();
		// getString throws JSONException when a key is missing, so a row lacking any of these
		// fourteen keys fails to parse. CreatedDate is kept raw, unlike the FOS screen, which
		// passes its date through netDate.
		m.setCreatedDate(jo.getString("CreatedDate"));
		m.setOpeningbal(jo.getString("Openingbal"));
		m.setClosingbal(jo.getString("Closingbal"));
		m.setPaymentin(jo.getString("Paymentin"));
		m.setPaymentout(jo.getString("Paymentout"));
		m.setRevertin(jo.getString("Revertin"));
		m.setRevertout(jo.getString("Revertout"));
		m.setRefundin(jo.getString("Refundin"));
		m.setRefundout(jo.getString("Refundout"));
		m.setCompayin(jo.getString("Compayin"));
		m.setCompayout(jo.getString("Compayout"));
		m.setSurchargein(jo.getString("Surchargein"));
		m.setSurchargeout(jo.getString("Surchargeout"));
		m.setBookingin(jo.getString("Bookingin"));
		return m;
	}

	@Override
	protected BaseAdapter createAdapter(LinkedList<ModelClassDailyStatements> rows) {
		return new LazyAdapterDailyStatementGridView(this, rows);
	}
}
