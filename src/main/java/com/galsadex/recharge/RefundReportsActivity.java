/*
 * Configures CrDrReportActivity with a refund title, the refund URL parameters and six row key
 * names.
 */
package com.galsadex.recharge;

/** Refund report: RefundReport rows. */
public class RefundReportsActivity extends CrDrReportActivity {

	public RefundReportsActivity() {
		super("Refund Report", AppUtils.REFUND_URL_PARAMETERS,
				"CreateDate", "RechargeId", "MobileNo", "ServiceName", "Amount", "Remark");
	}
}
