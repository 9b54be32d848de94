/*
 * Tests the report screens opened from the home screen grid: commission reports shown in dialogs,
 * the daily statement, statement, recharge, credit, debit and refund report activities, and the
 * FOS statement screen. Each test first records movements in the backend, either directly through
 * backend.move (recharge, moneyTransfer, refund) or as TFR and RET commands sent with send. It
 * then logs in, taps a grid item, picks a report entry and submits a date range, and compares the
 * list's rows field by field with what the backend recorded. The default time zone is Asia/Kolkata
 * during each test and is restored after it, because the day limits and shown times depend on it.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reports (Home -> Reports, FOS home -> FOS Statements) against the stand-in backend. */
public class ReportsTest extends BackendTest {

    /**
     * DEALER pays SHOP and FOS with TFR and takes money back with RET. FOS in turn pays a further
     * account.
     */
    private static final String DEALER = "9000000002", SHOP = "9000000004", FOS = "9000000006";
    /**
     * The default zone before the test, kept so restoreTime can put it back.
     */
    private TimeZone zone;
    private HomeScreenActivityDMR home;

    // The user's device keeps Indian time, as the operator's server does.
    @Before
    public void indianTime() {
        // Saved before the override. Otherwise later tests in the same JVM would run in Indian
        // time.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    // ---- helpers ----

    /** Logged in as LoginActivity leaves it (server 2): the home screen. */
    private void logIn(String mob) {
        // The home screen is built after loggedIn and stored in home, which tap and screen use.
        loggedIn(mob);
        home = Robolectric.buildActivity(HomeScreenActivityDMR.class).setup().get();
        settle();
    }

    /** Taps a grid item of the home screen. */
    private void tap(String item) {
        // Finds the item by comparing each adapter item with the label, and the last match wins. A
        // label that is not in the grid leaves pos at -1.
        GridView gv = home.findViewById(R.id.gridView1);
        int pos = -1;
        for (int i = 0; i < gv.getAdapter().getCount(); i++) if (item.equals(gv.getAdapter().getItem(i))) pos = i;
        // performItemClick calls the grid's item listener directly, as a tap on that cell would.
        gv.performItemClick(gv.getAdapter().getView(pos, null, gv), pos, pos);
        settle();
    }

    /** Home -> Reports -> the entry: the dialog it shows. */
    private Dialog report(String mob, int entry) {
        // The Reports item shows a dialog of report entries.
        logIn(mob);
        tap("Reports");
        // An entry either shows another dialog, such as a commission report, which the second
        // getLatestDialog returns, or it starts a report activity that screen then picks up.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The report screen an entry starts, built from the started intent. */
    private <T extends Activity> T screen(Class<T> type) {
        // The started intent is checked for the expected class, then the activity is built from
        // that intent, so it gets the same extras the home screen passed.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return a;
    }

    private <T extends Activity> T screen(String mob, int entry, Class<T> type) {
        report(mob, entry);
        return screen(type);
    }

    /** Start and end date picked (null: as shown), Submit, the reply shown: the list. */
    private ListView submit(View v, String start, String end) {
        // A null date leaves the field's default: start date today and, where shown, end date
        // today.
        if (start != null) pick(v.findViewById(R.id.edtStartDT), start);
        if (end != null) pick(v.findViewById(R.id.edtEndDT), end);
        v.findViewById(R.id.btnSubmit).performClick();
        // The main looper's clock is advanced 300 ms so that anything posted with up to that delay
        // runs; settle then lets the reply fill the list.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        return v.findViewById(R.id.ListViewCrDr);
    }

    private ListView submit(Activity a, String start, String end) {
        return submit(a.getWindow().getDecorView(), start, end);
    }

    /** Taps a date field and sets MM-dd-yyyy in the date picker it opens. */
    private static void pick(View field, String date) {
        // The field's click opens a DatePickerDialog, and its positive button gives the date to
        // the screen's own listener.
        field.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] f = date.split("-");
        // The date splits into {MM, dd, yyyy}. DatePicker takes year, zero-based month and day, so
        // the month is reduced by one, for example "07" becomes 6.
        d.updateDate(Integer.parseInt(f[2]), Integer.parseInt(f[0]) - 1, Integer.parseInt(f[1]));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The field must show exactly the text that was picked, so the screen formats dates as
        // MM-dd-yyyy.
        assertEquals(date, ((TextView) field).getText().toString());
    }

    private static List<String> items(ListView lv) {
        List<String> l = new ArrayList<>();
        // Each item's toString, which for these lists is the row's whole text.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) l.add(String.valueOf(lv.getAdapter().getItem(i)));
        return l;
    }

    /** Row i of a LazyAdapter list: the shown text of each of the given views. */
    private static List<String> row(ListView lv, int i, int... ids) {
        // Builds row i anew from the adapter and collects the text of the given views, in the
        // order of the ids.
        View v = lv.getAdapter().getView(i, null, lv);
        List<String> l = new ArrayList<>();
        for (int id : ids) l.add(((TextView) v.findViewById(id)).getText().toString());
        return l;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Today + days, as the date fields take it. */
    private static String day(int days) {
        // 86400000 ms is one day. The long literal keeps days * 86400000 from overflowing int, and
        // day(-1) is the date 86,400,000 ms before now in the default zone.
        return new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(System.currentTimeMillis() + days * 86400000L);
    }

    /** As the screens show .NET dates. */
    private static String shown(Backend.Txn t) {
        // Uses the default zone, Asia/Kolkata during the tests, to give the exact text the screens
        // show for a transaction time.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(t.time);
    }

    /** An SMS-style command to the stand-in (TFR / RET), as the home screen sends it. */
    private static String send(String mob, String message) {
        // Mob and message are the two query parameters. backend.answer replies to the APIs.aspx
        // path directly, and that reply is returned.
        Map<String, String> q = new HashMap<>();
        q.put("Mob", mob);
        q.put("message", message);
        return backend.answer("/ReCharge/APIs.aspx", q);
    }

    private static Backend.Txn recharge(String mob, String number, double amount, String status, String operator,
                                        double commission) {
        // Records a recharge debit for the account, then sets the commission that the commission
        // reports add up.
        Backend.Txn t = backend.move(backend.account(mob), "RECHARGE", number, amount, status, operator,
                "Prepaid recharge");
        t.commission = commission;
        return t;
    }

    /** A money transfer the bank failed (as the stand-in's DMT records it), and its refund. */
    private static Backend.Txn moneyTransfer(double amount) {
        // A pending IMPS transfer debited from SHOP, which refund then marks failed.
        return backend.move(backend.account(SHOP), "DMT", "50100012345678", amount, "Pending", "Money Transfer IMPS",
                "To Asha Devi HDFC BANK");
    }

    private static Backend.Txn refund(Backend.Txn dmt) {
        // The DMT is marked Failure and a successful REFUND of the same number and amount is
        // recorded. refunded links the refund to the DMT, whose id the refund report shows as
        // RechargeId.
        dmt.status = "Failure";
        Backend.Txn refund = backend.move(backend.account(SHOP), "REFUND", dmt.number, dmt.amount, "Success",
                "Money Transfer Refund", "Refund of Txn " + dmt.id);
        refund.refunded = dmt;
        return refund;
    }

    private static Backend.Txn last(String mob) {
        // txnsOf lists newest first, so index 0 is the latest movement.
        return backend.txnsOf(mob).get(0);
    }

    // ---- commission reports (dialogs of the home screen) ----

    @Test
    public void operatorWiseCommissionListsTheRatesTheRechargesEarned() {
        // One recharge for the account, with rows for two operators and their rates in percent.
        recharge("9000000003", "9123456789", 200, "Success", "Jio", 5);
        Dialog d = report("9000000003", R.id.relCommisionReport);
        // The dialog fills its list only after the reply arrives, so settle runs before reading
        // it.
        settle();
        assertEquals("Operator Wise Commission Report (DMR)", text(d.getWindow().getDecorView(), R.id.txtHeader));
        assertEquals(Arrays.asList("Jio (2.50 %)", "Airtel (3.00 %)"), items(d.findViewById(R.id.ListViewCrDr)));
    }

    @Test
    public void dateWiseCommissionSumsTheDaysRechargesPerOperator() {
        // Today's commission by operator: 100 + 50 = 150 with 3 + 1.5 = 4.5, and 200 with 6. The
        // failed 80 is left out. The totals are 350 and 10.5, shown with one decimal, while rows
        // use two.
        recharge(SHOP, "9123456789", 100, "Success", "Airtel", 3);
        recharge(SHOP, "9123456780", 50, "Success", "Airtel", 1.5);
        recharge(SHOP, "9988776655", 200, "Success", "Jio", 6);
        recharge(SHOP, "9988776655", 80, "Failure", "Jio", 0);
        View v = report(SHOP, R.id.relCommisionReportrecharge).getWindow().getDecorView();
        assertEquals(day(0), text(v, R.id.edtStartDT));
        // The start date defaults to today and the end date is hidden, so this report covers a
        // single day.
        assertEquals(View.GONE, v.findViewById(R.id.edtEndDT).getVisibility());
        ListView lv = submit(v, null, null);
        assertEquals(Arrays.asList("ServiceName : Jio\nRechargeAmount : Rs.200.00\nCommission : Rs.6.00",
                "ServiceName : Airtel\nRechargeAmount : Rs.150.00\nCommission : Rs.4.50"), items(lv));
        assertEquals("Total Recharge Amount : Rs.350.0", text(v, R.id.textttlrechamt));
        assertEquals("Total Commission Amount : Rs.10.5", text(v, R.id.textttlcommamt));

        // a day without recharges, from a slow backend
        slowBackend();
        // Three days ago has no recharges: with slow replies, the list empties without the UI
        // waiting and a message dialog says so.
        submit(v, day(-3), null);
        assertUiNeverWaited();
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals("Commission Report not available.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                R.id.textViewmsg1));
    }

    // ---- statements and recharge report ----

    @Test
    public void dailyStatementSumsEachDaysMovements() {
        // DEALER pays out 500 and takes 200 back, so today's row is 20000 - 500 + 200 = 19700.
        send(DEALER, "TFR " + SHOP + " 500 2222");
        send(DEALER, "RET " + SHOP + " 200 2222");
        DailyStatementReportsActivity a = screen(DEALER, R.id.relDailyStatement, DailyStatementReportsActivity.class);
        assertEquals("Daily Statement (DMR)", a.txtHeader.getText().toString());
        ListView lv = submit(a, day(-1), null);
        int[] ids = {R.id.txtOpeningBal, R.id.txtPaymentIn, R.id.txtPaymentOut, R.id.txtRevertIn, R.id.txtRevertOut,
                R.id.txtBookingIn, R.id.txtClosingBal};
        // Two days, newest first. Yesterday's opening 22000 less the 2000 paid out gives today's
        // opening 20000.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(Arrays.asList("20000.00", "0.00", "500.00", "200.00", "0.00", "0.00", "19700.00"), row(lv, 0, ids));
        // yesterday: the seeded transfer of 2000 to 9000000003
        assertEquals(Arrays.asList("22000.00", "0.00", "2000.00", "0.00", "0.00", "0.00", "20000.00"), row(lv, 1, ids));
        // day(-1) is MM-dd-yyyy: substring(6) gives yyyy and substring(0, 5) gives MM-dd, so the
        // expected text is yyyy/MM/dd followed by midnight.
        assertEquals(day(-1).substring(6) + "/" + day(-1).substring(0, 5).replace('-', '/') + " 00:00:00",
                row(lv, 1, R.id.txtCreatedDate).get(0));
    }

    @Test
    public void statementListsEveryMovementWithItsPaymentTypeLabel() {
        // Five movements for SHOP. Newest first, the refund is labelled Refund, the DMT and the
        // recharge are both labelled Recharge, the RET is Revert and the TFR is Balance.
        send(DEALER, "TFR " + SHOP + " 500 2222");
        recharge(SHOP, "9123456789", 100, "Success", "Airtel", 3);
        send(DEALER, "RET " + SHOP + " 200 2222");
        refund(moneyTransfer(300));
        ListView lv = submit(screen(SHOP, R.id.relStatementReport, StatementReportActivity.class), null, null);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) labels.add(row(lv, i, R.id.txtPaymentTypeId).get(0));
        assertEquals(Arrays.asList("Refund", "Recharge", "Revert", "Recharge", "Balance"), labels);
        int[] ids = {R.id.txtPaymentType, R.id.txtAmount, R.id.txtUserAmount, R.id.txtUserName, R.id.txtMobileNo,
                R.id.txtRemark, R.id.txtCreatedDate};
        // Index 4 is the oldest, the TFR credit. The balance of 3000 after it means SHOP started
        // at 2500. The recharge row then shows 3000 - 100 = 2900, with no user name.
        Backend.Txn credit = backend.txnsOf(SHOP).get(4);
        assertEquals(Arrays.asList("Transfer", "500.00", "3000.00", "Gupta Telecom", DEALER, "Transfer from " + DEALER,
                shown(credit)), row(lv, 4, ids));
        // A transfer row has an empty recharge id, and its transfer id is the backend's
        // transaction id.
        assertEquals(Arrays.asList("", String.valueOf(credit.id)), row(lv, 4, R.id.txtRechargeId, R.id.txtPayTrfId));
        assertEquals(Arrays.asList("Airtel", "100.00", "2900.00", "", "9123456789"),
                row(lv, 3, ids).subList(0, 5));
    }

    @Test
    public void rechargeReportListsSuccessfulAndFailedRecharges() {
        // The successful 100 takes SHOP from 2500 to 2400 with a commission of 3. The failed 80,
        // listed first as the newer one, shows 2400 as both opening and closing because nothing
        // was debited.
        Backend.Txn ok = recharge(SHOP, "9123456789", 100, "Success", "Airtel", 3);
        recharge(SHOP, "9988776655", 80, "Failure", "Jio", 0);
        ListView lv = submit(screen(SHOP, R.id.relRechargeReport, RechargeReportActivity.class), null, null);
        int[] ids = {R.id.txtId, R.id.txtServiceName, R.id.txtMobileNo, R.id.txtAmount, R.id.txtOpeningBal,
                R.id.txtClosingBal, R.id.txtCommission, R.id.txtStatus};
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(Arrays.asList("Jio", "9988776655", "80.00", "2400.00", "2400.00", "0.00", "Failure"),
                row(lv, 0, ids).subList(1, 8));
        assertEquals(Arrays.asList(String.valueOf(ok.id), "Airtel", "9123456789", "100.00", "2500.00", "2400.00",
                "3.00", "Success"), row(lv, 1, ids));
        assertEquals(shown(ok), row(lv, 1, R.id.txtRequestDate).get(0));
    }

    // ---- credit, debit, refund ----

    @Test
    public void creditReportListsTheTopUpsReceived() {
        // Credits received by SHOP today: the one TFR, with the payer's name, mobile and remark.
        send(DEALER, "TFR " + SHOP + " 500 2222");
        ListView lv = submit(screen(SHOP, R.id.relCreditReport, CreditReportsActivity.class), null, null);
        assertEquals(Arrays.asList("CreateDate : " + shown(last(SHOP)) + "\nUserName : Gupta Telecom\nMobileNo : "
                + DEALER + "\nAmount : Rs.500.00\nPaymentType : Transfer\nRemark : Transfer from " + DEALER), items(lv));
    }

    @Test
    public void debitReportListsThePaymentsToTheDownline() {
        // Over two days DEALER's debits are 700 to FOS (newest), 500 to SHOP and yesterday's 2000.
        // The amount is the fourth line of each item.
        send(DEALER, "TFR " + SHOP + " 500 2222");
        send(DEALER, "TFR " + FOS + " 700 2222");
        DebitReportsActivity a = screen(DEALER, R.id.relDebitReport, DebitReportsActivity.class);
        ListView lv = submit(a, day(-1), null);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("CreateDate : " + shown(last(DEALER)) + "\nUserName : Kiran Field Officer\nMobileNo : " + FOS
                + "\nAmount : Rs.700.00\nPaymentType : Transfer\nRemark : Transfer to " + FOS, items(lv).get(0));
        assertEquals("Amount : Rs.2000.00", items(lv).get(2).split("\n")[3]);

        // back goes home
        a.onBackPressed();
        assertEquals(HomeScreenActivityDMR.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refundReportListsRefundsWithTheTransactionRefunded() {
        // The refund row shows the DMT's id as RechargeId and the DMT's number and operator.
        Backend.Txn dmt = moneyTransfer(300), refund = refund(dmt);
        ListView lv = submit(screen(SHOP, R.id.relRrfundReport, RefundReportsActivity.class), null, null);
        assertEquals(Arrays.asList("CreateDate : " + shown(refund) + "\nRechargeId : " + dmt.id
                + "\nMobileNo : 50100012345678\nServiceName : Money Transfer IMPS\nAmount : Rs.300.00\nRemark : Refund of Txn "
                + dmt.id), 
                items(lv));
    }

    @Test
    public void reportScreensRefuseBadDatesAndSayWhenARangeIsEmpty() {
        // The end date defaults to today.
        send(DEALER, "TFR " + SHOP + " 500 2222");
        CreditReportsActivity a = screen(SHOP, R.id.relCreditReport, CreditReportsActivity.class);
        assertEquals("Credit Report (DMR)", a.txtHeader.getText().toString());
        assertEquals(day(0), text(a.getWindow().getDecorView(), R.id.edtEndDT));
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) a.findViewById(R.id.edtStartDT)).setText("13-40-2026");
        // The date text is not a valid date: a toast refuses it, and no new dialog appears, since
        // the latest dialog is unchanged.
        ListView lv = submit(a, null, null);
        assertEquals("Invalid Date.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // A range that stops two days ago misses today's credit, so the list is empty and the
        // dialog explains why. Extending the end to today finds the credit.
        submit(a, day(-10), day(-2));
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals("Credit Report not available.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                R.id.textViewmsg1));
        assertEquals(1, submit(a, day(-2), day(0)).getAdapter().getCount());
    }

    // ---- FOS statements (FOS home) ----

    @Test
    public void fosStatementShowsCreditsDebitsAndTheirTypes() {
        // FOS receives 1000 (8000 to 9000), pays 300 onward (8700) and takes 100 back (8800).
        send(DEALER, "TFR " + FOS + " 1000 2222");
        send(FOS, "TFR 9000000007 300 6666");
        send(FOS, "RET 9000000007 100 6666");
        logIn(FOS);
        tap("FOS Statements");
        ListView lv = submit(screen(FOSstatementsActivityDMR.class), null, null);
        int[] ids = {R.id.txtType, R.id.txtCredit, R.id.txtDebit, R.id.txtUserAmount, R.id.txtAgainst,
                R.id.txtMobileNo, R.id.txtPaymentBy};
        // Rows are newest first. The side with no amount shows "-", and the type and payment-by
        // fields distinguish the revert from the two transfers.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals(Arrays.asList("Revert", "100.00", "-", "8800.00", "Sai Recharge Point", "9000000007", "Revert"),
                row(lv, 0, ids));
        assertEquals(Arrays.asList("Balance", "-", "300.00", "8700.00", "Sai Recharge Point", "9000000007", "Transfer"),
                row(lv, 1, ids));
        assertEquals(Arrays.asList("Balance", "1000.00", "-", "9000.00", "Gupta Telecom", DEALER, "Transfer"),
                row(lv, 2, ids));
        // The newest FOS movement, the revert, gives the expected time and transfer id. The
        // recharge id stays empty.
        Backend.Txn t = last(FOS);
        assertEquals(Arrays.asList(shown(t), "", String.valueOf(t.id), "Revert from 9000000007"), row(lv, 0,
                R.id.txtCreateDate, R.id.txtRechargeId, R.id.txtPaymentTransferId, R.id.txtRemark));
    }
}
