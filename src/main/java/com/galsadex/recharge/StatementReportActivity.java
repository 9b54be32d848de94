/*
 * Specializes the date-range report screen for statement rows. The Statement command fills the
 * Reports URL, and parseRow copies ten keys into a ModelClassStatement. The statement grid adapter
 * shows the rows. PaymentTypeId is read with getInt, so a value that is not a number fails the
 * row, and load then discards every row.
 */
package com.galsadex.recharge;

import android.widget.BaseAdapter;

import java.util.LinkedList;

import org.json.JSONObject;

/** Statement report: AppUtils.Reports, Cmd=Statement. */
public class StatementReportActivity extends ReportActivityDMR<ModelClassStatement> {

	public StatementReportActivity() {
		super("Statement Report", AppUtils.Reports.replace("<cmd>", "Statement"));
	}

	@Override
	protected ModelClassStatement parseRow(JSONObject jo) throws Exception {
		ModelClassStatement m = new ModelClassStatement();
		m.setCreateDate(jo.getString("CreateDate"));
		m.setRemark(jo.getString("Remark"));
		m.setPaymentType(jo.getString("PaymentType"));
		m.setAmount(jo.getString("Amount"));
		m.setUserAmount(jo.getString("UserAmount"));
		m.setPaymentTypeId(jo.getInt("PaymentTypeId"));
		m.setUserName(jo.getString("UserName"));
		m.setMobileNo(jo.getString("MobileNo"));
		m.setRechargeId(jo.getString("RechargeId"));
		m.setPayTrfId(jo.getString("PayTrfId"));
		return m;
	}

	@Override
	protected BaseAdapter createAdapter(LinkedList<ModelClassStatement> rows) {
		return new LazyAdapterStatementGridView(this, rows);
	}
}
