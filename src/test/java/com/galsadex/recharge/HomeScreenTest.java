/*
 * Drives the home screen through Robolectric as a logged-in user. Each test logs in through the
 * login activity, taps a label in the grid menu, types into the input dialog and checks the
 * request text on the confirm dialog. It then checks both the reply dialog and the account data
 * held in the backend field. The dialog helpers chain together because each one returns
 * ShadowDialog.getLatestDialog() after its click, so every step reads whichever dialog the
 * previous click opened.
 */
package com.galsadex.recharge;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen (HomeScreenActivityDMR grid) against the stand-in backend. */
public class HomeScreenTest extends BackendTest {

    /**
     * Set only by logIn; menu, tap and balanceShown read it, so each test must call logIn before
     * using them.
     */
    private HomeScreenActivityDMR home;

    /** Logs in through LoginActivity (server 2) and opens the home screen it starts. */
    private void logIn(String mobile, String pin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // settle() follows the activity setup and each login click, so the work they start is
        // finished before views, dialogs or the next intent are read.
        settle();
        ((EditText) login.findViewById(R.id.et_un)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pw)).setText(pin);
        // Server 2 is chosen with a click here; LoginTest shows that server 1 leads to
        // HomeScreenActivity instead of the DMR home this helper asserts.
        login.findViewById(R.id.radioButtonServer2).performClick();
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // The intent the login started is both checked and passed to buildActivity, so the home
        // screen receives whatever extras the login put into it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeScreenActivityDMR.class.getName(), next.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeScreenActivityDMR.class, next).setup().get();
        settle();
    }

    private void logIn(String mobile) {
        // Takes the PIN from the backend's account record, so the tests name only the mobile
        // number.
        logIn(mobile, backend.account(mobile).pin);
    }

    private List<String> menu() {
        // Reads the labels from the grid's adapter in position order; the size and index
        // assertions in the tests depend on that order.
        Adapter a = ((GridView) home.findViewById(R.id.gridView1)).getAdapter();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) l.add((String) a.getItem(i));
        return l;
    }

    private Dialog tap(String item) {
        GridView gv = home.findViewById(R.id.gridView1);
        int pos = menu().indexOf(item);
        // indexOf gives -1 for a missing label, so the test fails with the label as its message
        // instead of clicking position -1.
        assertTrue(item, pos >= 0);
        // The position is passed as both position and id, and the item view is built from the
        // adapter.
        gv.performItemClick(gv.getAdapter().getView(pos, null, gv), pos, pos);
        settle();
        // This is the latest dialog; if the tap opened none, it is an earlier dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Types into the input dialog's fields (first EditText of each table row) and presses OK. */
    private static Dialog fill(Dialog d, String... values) {
        // Only two row ids exist, so more than two values throw ArrayIndexOutOfBoundsException,
        // while one value fills only the first row; each value goes into child 0 of its row.
        int[] rows = {R.id.tableRow1my, R.id.tableRow2my};
        for (int i = 0; i < values.length; i++) {
            ((EditText) ((TableRow) d.findViewById(rows[i])).getChildAt(0)).setText(values[i]);
        }
        return press(d, R.id.BTN_OK);
    }

    private static Dialog press(Dialog d, int button) {
        d.findViewById(button).performClick();
        // If the click opened no new dialog, this returns the same dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** The confirm dialog's text, then OK: the reply dialog (or list) that follows. */
    private Dialog confirm(Dialog d, String shown) {
        // The confirm dialog shows the request command with the PIN masked as ****, for example
        // "TFR <mobile> 250 ****" for a transfer of 250.
        assertEquals("Confirm Details", text(d, R.id.textViewtitle1));
        assertEquals(shown, text(d, R.id.textViewmsg1));
        // The result of press is ignored because the reply dialog exists only after settle().
        press(d, R.id.BTN_OK1);
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static ListView list(Dialog d, int id) {
        return d.findViewById(id);
    }

    private static String row(ListView lv, int i) {
        android.view.View v = lv.getAdapter().getView(i, null, lv);
        // Joins the row's two text fields with " | ", so the tests match the first field with
        // startsWith.
        return ((TextView) v.findViewById(R.id.txtrow1)).getText() + " | "
                + ((TextView) v.findViewById(R.id.txtrow2)).getText();
    }

    /** Taps row i of a transaction list: the detail dialog. */
    private static Dialog open(ListView lv, int i) {
        // No settle() here; callers read the detail dialog straight after the click.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        return ShadowDialog.getLatestDialog();
    }

    private String balanceShown() {
        // The balance is shown with two decimals, such as "5000.00", whereas balance() returns the
        // backend's double.
        return ((TextView) home.findViewById(R.id.textuserbalance)).getText().toString();
    }

    private double balance(String mobile) {
        return backend.account(mobile).balance;
    }

    /** The id of the account's n-th newest recharge (0: newest), as Last5 lists them. */
    private long rechargeId(String mobile, int index) {
        int n = 0;
        // Walks txnsOf in its own order and counts only RECHARGE entries; n++ == index compares
        // before incrementing, so index 0 gives the first recharge and index 2 the third. Other
        // kinds never advance n, and if there are too few recharges an AssertionError is thrown.
        for (Backend.Txn t : backend.txnsOf(mobile)) if (t.kind.equals("RECHARGE") && n++ == index) return t.id;
        throw new AssertionError("no recharge");
    }


    @Test
    public void homeShowsAccountBalanceNewsBanksAndTheRetailerMenu() {
        logIn("9000000003");
        assertEquals("Retailer", ((TextView) home.findViewById(R.id.textusertype)).getText().toString());
        assertEquals("RaviMobileShop", ((TextView) home.findViewById(R.id.textusername)).getText().toString());
        assertEquals("5000.00", balanceShown());
        assertTrue(((TextView) home.findViewById(R.id.textViewnews)).getText().toString().startsWith(backend.news));
        // The app's bank list holds exactly one entry more than the backend's bank list.
        assertEquals(1 + backend.banks.size(), AppUtils.allbanklist.size());
        assertEquals("HDFC", AppUtils.allbanklist.get(2).getShortCode());
        // The retailer menu has 14 items, with Money Transfer at index 11 and Logout last at index
        // 13.
        assertEquals(14, menu().size());
        assertEquals("Money Transfer", menu().get(11));
        assertEquals("Logout", menu().get(13));
    }

    @Test
    public void otherTypesGetTheMenuWithoutMoneyTransferAndItsItemsStillWork() {
        logIn("9000000001");
        assertEquals("Distributor", ((TextView) home.findViewById(R.id.textusertype)).getText().toString());
        assertFalse(menu().contains("Money Transfer"));
        // Without Money Transfer the menu has 13 items and Payment Request moves up to index 11.
        assertEquals(13, menu().size());
        assertEquals("Payment Request", menu().get(11));

        Dialog reply = confirm(fill(tap("Payment Transfer"), "9000000002", "250"), "TFR 9000000002 250 ****");
        assertTrue(text(reply, R.id.textViewmsg1).startsWith("Transfer Successful. Rs 250.00 transferred to Gupta Telecom"));
        // Worked example: the payee goes from 20000 to 20250, and the sender's shown balance goes
        // from 50000 to 49750.
        assertEquals(20250.00, balance("9000000002"), 0.001);
        assertEquals("49750.00", balanceShown());
    }


    @Test
    public void dealerListFiltersByNameAndATapOpensPaymentForThatChild() {
        logIn("9000000002");
        Dialog d = tap("Dealer List");
        ListView lv = list(d, R.id.ListView01);
        assertEquals(3, lv.getAdapter().getCount());
        android.view.View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("Asha Communication", ((TextView) first.findViewById(R.id.textname)).getText().toString());
        assertEquals("2500.00", ((TextView) first.findViewById(R.id.textbal)).getText().toString());

        ((EditText) d.findViewById(R.id.EditText01)).setText("ravi");
        // The filtered list is read only after settling; this loop settles up to 200 times until
        // one row is left, so a filter that never narrows shows up as a failed count.
        for (int i = 0; i < 200 && lv.getAdapter().getCount() != 1; i++) settle();
        assertEquals(1, lv.getAdapter().getCount());
        android.view.View ravi = lv.getAdapter().getView(0, null, lv);
        assertEquals("9000000003", ((TextView) ravi.findViewById(R.id.textphone)).getText().toString());

        // Clicking the row opens a Payment dialog with the child's mobile already filled in, so
        // only the amount is typed.
        ravi.findViewById(R.id.LinearLayout01).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("Payment", text(pay, R.id.textViewtitle));
        assertEquals("9000000003", ((EditText) ((TableRow) pay.findViewById(R.id.tableRow1my)).getChildAt(0)).getText().toString());
        ((EditText) ((TableRow) pay.findViewById(R.id.tableRow2my)).getChildAt(0)).setText("500");
        Dialog reply = confirm(press(pay, R.id.BTN_OK), "TFR 9000000003 500 ****");
        assertTrue(text(reply, R.id.textViewmsg1).contains("transferred to Ravi Mobile Shop (9000000003)"));
        assertEquals(5500.00, balance("9000000003"), 0.001);
        // 20000 - 500 = 19500 for the parent, and 5000 + 500 = 5500 for the child.
        assertEquals("19500.00", balanceShown());
    }


    @Test
    public void paymentRevertTakesBalanceBackFromAChildPickedFromTheList() {
        logIn("9000000002");
        Dialog form = tap("Payment Revert");
        TableRow mobileRow = form.findViewById(R.id.tableRow1my);
        // Child 1 of the mobile row opens the child picker; picking a row writes that mobile into
        // child 0 of the same row.
        mobileRow.getChildAt(1).performClick();
        settle();
        ListView kids = list(ShadowDialog.getLatestDialog(), R.id.ListView01);
        kids.getAdapter().getView(1, null, kids).findViewById(R.id.LinearLayout01).performClick();
        assertEquals("9000000004", ((EditText) mobileRow.getChildAt(0)).getText().toString());
        ((EditText) ((TableRow) form.findViewById(R.id.tableRow2my)).getChildAt(0)).setText("1000");
        Dialog reply = confirm(press(form, R.id.BTN_OK), "RET 9000000004 1000 ****");
        assertTrue(text(reply, R.id.textViewmsg1).startsWith("Revert Successful. Rs 1000.00 reverted from Asha Communication"));
        assertEquals(1500.00, balance("9000000004"), 0.001);
        // Worked example: the child goes from 2500 - 1000 = 1500 and the parent from 20000 + 1000
        // = 21000.
        assertEquals(21000.00, balance("9000000002"), 0.001);
        assertEquals("21000.00", balanceShown());
    }

    @Test
    public void transferToAStrangerOrAboveTheBalanceIsRefused() {
        logIn("9000000003");
        // The first request targets an account outside the downline and the second asks for more
        // than the 5000 balance; the checks that follow confirm that no balance moved.
        Dialog reply = confirm(fill(tap("Payment Transfer"), "9000000004", "100"), "TFR 9000000004 100 ****");
        assertEquals("Mobile Number 9000000004 is not in your downline.", text(reply, R.id.textViewmsg1));

        reply = confirm(fill(tap("Payment Transfer"), "9000000005", "9000"), "TFR 9000000005 9000 ****");
        assertEquals("Insufficient Balance. Your Balance is Rs 5000.00", text(reply, R.id.textViewmsg1));
        assertEquals(5000.00, balance("9000000003"), 0.001);
        assertEquals(1000.00, balance("9000000005"), 0.001);
        assertEquals(2500.00, balance("9000000004"), 0.001);
    }

    // Last10 and a complaint from a row

    @Test
    public void last10ListsTheOperationsAndARowRaisesAComplaint() {
        logIn("9000000003");
        // Last10 skips the input dialog and goes straight to the confirm dialog, whose command is
        // "Last5".
        Dialog list = confirm(tap("Last10 Transaction"), "Last5 ****");
        ListView lv = list(list, R.id.lvtransaction123);
        assertEquals(3, lv.getAdapter().getCount());
        // Rows read "status - amount - number", and row 0 is the newest recharge, matching
        // rechargeId index 0.
        assertTrue(row(lv, 0).startsWith("SUCCESS - 49.00 - 9812345678 | "));
        assertTrue(row(lv, 1).startsWith("FAILURE - 149.00 - 9876543210"));

        long id = rechargeId("9000000003", 0);
        Dialog detail = open(lv, 0);
        assertEquals("Detail Info", text(detail, R.id.textViewtitle1));
        // The detail's Txn ID matches rechargeId(..., 0), so the list order and the txnsOf order
        // must agree.
        assertTrue(text(detail, R.id.textViewmsg1).contains("Txn ID : " + id + "\nMobile : 9812345678\nOperator : AIRTEL"));

        Dialog form = press(detail, R.id.BTN_OK1);
        assertEquals("Complaint", text(form, R.id.textViewtitle));
        Dialog reply = confirm(fill(form, String.valueOf(id), "Not received & charged"),
                "com " + id + " **** Not+received+%26+charged");
        assertEquals("Complaint registered successfully for Recharge Id " + id + ". Complaint Id: 5001",
                text(reply, R.id.textViewmsg1));
        assertEquals(1, backend.complaints.size());
        assertEquals(id, backend.complaints.get(0).txnId);
        assertEquals("Not received & charged", backend.complaints.get(0).remarks);
    }


    @Test
    public void rechargeStatusListsTheNumbersRechargesWithComplaintFromARow() {
        logIn("9000000003");
        Dialog list = confirm(fill(tap("Recharge Status"), "9812345678"), "srcmob 9812345678 ****");
        ListView lv = list(list, R.id.lvtransaction123);
        assertEquals(2, lv.getAdapter().getCount());
        assertTrue(row(lv, 1).startsWith("SUCCESS - 199.00 - 9812345678"));

        // Row 1 of this one-number list is the account's third recharge, because the second
        // recharge went to another number.
        long id = rechargeId("9000000003", 2);
        Dialog detail = open(lv, 1);
        assertTrue(text(detail, R.id.textViewmsg1).contains("Amount : 199.00\nClosing Bal : "));
        Dialog form = press(detail, R.id.BTN_OK1);
        confirm(fill(form, String.valueOf(id), "late"), "com " + id + " **** late");
        assertEquals(id, backend.complaints.get(0).txnId);
    }


    /**
     * The expected command repeats the remarks unencoded, so this helper only suits remarks
     * without spaces or &.
     */
    private Dialog complain(String id, String remarks) {
        return confirm(fill(tap("Complaint"), id, remarks), "com " + id + " **** " + remarks);
    }

    @Test
    public void complaintIsStoredAndAnUnknownIdIsRefused() {
        logIn("9000000003");
        long id = rechargeId("9000000003", 1);
        Dialog reply = complain(String.valueOf(id), "failed");
        assertEquals("Complaint registered successfully for Recharge Id " + id + ". Complaint Id: 5001",
                text(reply, R.id.textViewmsg1));
        assertEquals("failed", backend.complaints.get(0).remarks);

        // 99 is not a recharge id, so the reply refuses it and the stored count stays at 1.
        reply = complain("99", "none");
        assertEquals("Invalid Recharge Id 99.", text(reply, R.id.textViewmsg1));
        assertEquals(1, backend.complaints.size());
    }

    @Test
    public void complaintStatusShowsTheStoredComplaint() {
        logIn("9000000003");
        long id = rechargeId("9000000003", 0);
        complain(String.valueOf(id), "pending");
        // The reply is set on the stored complaint before the status query, so the dialog shows
        // the backend's state at query time.
        backend.complaints.get(0).reply = "Refunded";

        // This test's only complaint receives id 5001, the same first id seen in the other tests.
        Dialog reply = confirm(fill(tap("Complaint Status"), "5001"), "comstatus 5001 ****");
        String shown = text(reply, R.id.textViewmsg1);
        assertTrue(shown, shown.startsWith("Complaint Id: 5001\nRecharge Id: " + id + "\nStatus: Pending\nRemarks: pending\nReply: Refunded"));
    }


    @Test
    public void creditAndDebitListsShowTheFundMovesWithDetail() {
        logIn("9000000002");
        // This 300 transfer supplies the newest of the two debit entries.
        confirm(fill(tap("Payment Transfer"), "9000000004", "300"), "TFR 9000000004 300 ****");

        Dialog debits = confirm(tap("Debit List"), "dblist ****");
        ListView lv = list(debits, R.id.lvtransaction111);
        assertEquals(2, lv.getAdapter().getCount());
        // Rows read "amount - closing balance - type": 20000 - 300 = 19700.
        assertTrue(row(lv, 0).startsWith("300.00 - 19700.00 - Debit"));
        String detail = text(open(lv, 0), R.id.textViewmsg1);
        assertTrue(detail, detail.contains("UserName : Asha Communication\nPaymentType : Transfer"));
        assertTrue(detail.endsWith("Remark : Transfer to 9000000004"));

        // Reverting 100 gives a credit that closes at 19700 + 100 = 19800.
        confirm(fill(tap("Payment Revert"), "9000000003", "100"), "RET 9000000003 100 ****");
        Dialog credits = confirm(tap("Credit List"), "crlist ****");
        lv = list(credits, R.id.lvtransaction111);
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(row(lv, 0).startsWith("100.00 - 19800.00 - Credit"));
        assertTrue(text(open(lv, 0), R.id.textViewmsg1).contains("UserName : Ravi Mobile Shop"));
    }
}
