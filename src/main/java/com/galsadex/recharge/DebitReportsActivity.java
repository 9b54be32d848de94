/*
 * Debit report screen whose rows show these six keys, in this order, through CrDrReportActivity.
 */
package com.galsadex.recharge;

/** Debit report: MydownLinePayment rows. */
public class DebitReportsActivity extends CrDrReportActivity {

	public DebitReportsActivity() {
		super("Debit Report", AppUtils.DEBIT_URL_PARAMETERS,
				"CreateDate", "UserName", "MobileNo", "Amount", "PaymentType", "Remark");
	}
}
