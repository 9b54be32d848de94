/*
 * Credit report screen whose rows show these six keys, in this order, through CrDrReportActivity.
 */
package com.galsadex.recharge;

/** Credit report: MyTopUp rows. */
public class CreditReportsActivity extends CrDrReportActivity {

	public CreditReportsActivity() {
		super("Credit Report", AppUtils.CREDIT_URL_PARAMETERS,
				"CreateDate", "UserName", "MobileNo", "Amount", "PaymentType", "Remark");
	}
}
