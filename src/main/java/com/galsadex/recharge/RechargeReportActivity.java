/*
 * Specializes the date-range report screen for recharge rows. The constructor fills the
 * RechargeReport command into the Reports URL. parseRow copies seventeen keys of one Data entry
 * into a ModelClassRechargeReport, and createAdapter shows the rows in the recharge grid adapter.
 */
package com.galsadex.recharge;

import android.widget.BaseAdapter;

import java.util.LinkedList;

import org.json.JSONObject;

/** Recharge report: AppUtils.Reports, Cmd=RechargeReport. */
public class RechargeReportActivity extends ReportActivityDMR<ModelClassRechargeReport> {

	public RechargeReportActivity() {
		// Only <cmd> is filled here; the login and date placeholders stay in the template for the
		// submit handler.
		super("Recharge Report", AppUtils.Reports.replace("<cmd>", "RechargeReport"));
	}

	@Override
	protected ModelClassRechargeReport parseRow(JSONObject jo) throws Exception {
		// Every key is read with getString, so a row missing any of them throws, and
		// ReportActivityDMR.load then drops the whole result.
		ModelClassRechargeReport m = new ModelClassRechargeReport();
		m.setId(jo.getString("Id"));
		m.setMobileNo(jo.getString("MobileNo"));
		m.setAmount(jo.getString("Amount"));
		m.setServiceName(jo.getString("ServiceName"));
		m.setOpeningBal(jo.getString("OpeningBal"));
		m.setClosingBal(jo.getString("ClosingBal"));
		m.setCommission(jo.getString("Commission"));
		m.setSurcharge(jo.getString("Surcharge"));
		m.setPSurcharge(jo.getString("PSurcharge"));
		m.setIncentive(jo.getString("Incentive"));
		m.setRechargeType(jo.getString("RechargeType"));
		m.setRequestDate(jo.getString("RequestDate"));
		m.setTransactionId(jo.getString("TransactionId"));
		m.setClientTxid(jo.getString("ClientTxid"));
		m.setSource(jo.getString("Source"));
		m.setCircle(jo.getString("Circle"));
		m.setStatus(jo.getString("Status"));
		return m;
	}

	@Override
	protected BaseAdapter createAdapter(LinkedList<ModelClassRechargeReport> rows) {
		return new LazyAdapterRechargeReportGridView(this, rows);
	}
}
