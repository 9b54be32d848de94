/*
 * parseRow turns one JSON object into a ModelClassFOSstatements, and createAdapter wraps the list
 * of parsed rows in LazyAdapterFosStatementsGridView.
 */
package com.galsadex.recharge;

import android.widget.BaseAdapter;

import java.util.LinkedList;

import org.json.JSONObject;

/** FOS statements: AppUtils.FOS_Statements (Cmd=FosStatement). */
public class FOSstatementsActivityDMR extends ReportActivityDMR<ModelClassFOSstatements> {

	public FOSstatementsActivityDMR() {
		super("FOS Statements", AppUtils.FOS_Statements);
	}

	@Override
	protected ModelClassFOSstatements parseRow(JSONObject jo) throws Exception {
		ModelClassFOSstatements m = new ModelClassFOSstatements();
		// Only CreateDate passes through netDate, the same converter the CrDr rows use. The other
		// string fields are kept exactly as sent.
		m.setCreateDate(netDate(jo.getString("CreateDate")));
		m.setMobileNo(jo.getString("MobileNo"));
		m.setUserName(jo.getString("UserName"));
		m.setPayTrfId(jo.getString("PayTrfId"));
		m.setPaymentType(jo.getString("PaymentType"));
		m.setRechargeId(jo.getString("RechargeId"));
		m.setRemark(jo.getString("Remark"));
		m.setAmount(jo.getString("Amount"));
		m.setUserAmount(jo.getString("UserAmount"));
		m.setType(jo.getString("Type"));
		// getInt throws if TransactionType is absent or can't be read as an int. On success the
		// value is boxed into the Integer setter, so this path never stores null.
		m.setTransactionType(jo.getInt("TransactionType"));
		return m;
	}

	@Override
	protected BaseAdapter createAdapter(LinkedList<ModelClassFOSstatements> rows) {
		return new LazyAdapterFosStatementsGridView(this, rows);
	}
}
