/*
 * Drives the money transfer screens under Robolectric against the backend that BackendTest runs:
 * checking a customer mobile, registering a customer with an OTP, listing, adding and deleting
 * beneficiaries, transferring, and refunding a failed transfer. Each test first writes the login
 * state with login, then builds a screen with open and taps views through click, which calls
 * settle before any assertion reads the screen. Outcomes come from the latest toast or dialog, the
 * next started activity, and the backend's accounts and transactions. Calling slowBackend before a
 * step and assertUiNeverWaited after it checks that the screen does not wait on the UI thread
 * while replies are delayed.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend.Txn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money transfer (DMT) screens against the stand-in (seed: customer 9811111111 with RAHUL KUMAR, ANIL YADAV). */
public class MoneyTransferTest extends BackendTest {

    /**
     * AGENT's balance pays for transfers. CUST is a customer the backend already knows, so
     * validation leads to the beneficiary list. NEW_CUST is unknown, so the same step leads to
     * registration.
     */
    private static final String AGENT = "9000000003", CUST = "9811111111", NEW_CUST = "9822222222";

    /** The state LoginActivity leaves (username, pin) and FragmentDMTValidate adds (valimob). */
    private void login(String mobile, String pin, String customer) {
        // commit writes synchronously, so the values are stored before the next activity is built
        // and reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", mobile).putString("pin", pin).putString("valimob", customer).commit();
    }

    /**
     * setup takes the activity through its start-up lifecycle, and settle then lets the work it
     * started finish before the caller inspects it.
     */
    private <T extends Activity> T open(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        settle();
        return a;
    }

    private void click(View v) {
        // performClick returns false when the view has no click listener, so a button whose
        // listener was removed or never attached fails the test here instead of doing nothing.
        assertTrue(v.performClick());
        settle();
    }

    private static String toast() {
        // String.valueOf turns the CharSequence into a String, so assertEquals can compare it with
        // string literals.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static Dialog dialog() {
        // This is the newest dialog shown anywhere in the test, so callers read it straight after
        // the tap that opened it.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void type(View v, String s) {
        ((EditText) v).setText(s);
    }

    /**
     * Each call takes one intent off the queue of started activities, so a second call does not
     * see the same start again; null means nothing was started.
     */
    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static double balance(String mobile) {
        // The balance is read from the backend account, not from the screen, so it checks the
        // debit itself.
        return backend.account(mobile).balance;
    }

    /**
     * Uses the state FragmentDMTValidate leaves for a known customer, so the list opens with that
     * customer's beneficiaries.
     */
    private FragmentDMTBenifiList list() {
        login(AGENT, "1234", CUST);
        return open(FragmentDMTBenifiList.class);
    }

    /**
     * The adapter builds row i anew because convertView is null; tests read and tap this view, not
     * a row taken from the screen.
     */
    private static View row(Activity a, int list, int i) {
        ListView lv = a.findViewById(list);
        return lv.getAdapter().getView(i, null, lv);
    }

    private static int count(Activity a, int list) {
        return ((ListView) a.findViewById(list)).getAdapter().getCount();
    }

    /** Beneficiary row i: Transfer, amount, IMPS or NEFT, Proceed. */
    private void transfer(Activity a, int i, String amount, boolean imps) {
        // The amount dialog opens on Transfer. NEFT needs no click because it is the dialog's
        // default: the NEFT transfer below reports "by NEFT" without touching a radio button.
        click(row(a, R.id.lvbenilist, i).findViewById(R.id.btntransfer));
        Dialog d = dialog();
        if (imps) d.findViewById(R.id.radioButtonimps).performClick();
        type(d.findViewById(R.id.dmtedtamnt), amount);
        click(d.findViewById(R.id.dmtbtntfrproceed));
    }

    /**
     * Linear search of AppUtils.allbanklist for the short code; a code not in the list makes get
     * run past the end and throw.
     */
    private void selectBank(Activity a, String code) {
        int i = 0;
        while (!AppUtils.allbanklist.get(i).getShortCode().equals(code)) i++;
        ((Spinner) a.findViewById(R.id.dmtspinbankbb)).setSelection(i);
        // settle lets the spinner's selection listener finish rearranging the form (Verify, name
        // and IFSC visibility) before the caller asserts on it.
        settle();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Counts this account's backend transactions of one kind, such as "DMT" or "REFUND".
     */
    private static int count(String mobile, String kind) {
        int n = 0;
        for (Txn t : backend.txnsOf(mobile)) if (t.kind.equals(kind)) n++;
        return n;
    }

    @Test
    public void validateRefusesNineDigitsAndOpensListOrRegistration() {
        // An empty customer means no mobile has been validated yet.
        login(AGENT, "1234", "");
        FragmentDMTValidate a = open(FragmentDMTValidate.class);
        // Nine digits is one short of a mobile number: the screen refuses it with a toast and
        // starts nothing.
        type(a.findViewById(R.id.dmtedtmobile), "981111111");
        click(a.findViewById(R.id.dmtbtnproceed));
        assertEquals("Invalid Mobile No.", toast());
        assertNull(started(a));

        type(a.findViewById(R.id.dmtedtmobile), CUST);
        click(a.findViewById(R.id.dmtbtnproceed));
        assertEquals(FragmentDMTBenifiList.class.getName(), started(a));
        // A known customer's mobile is stored as valimob, which the list screen then uses.
        assertEquals(CUST, PreferenceManager.getDefaultSharedPreferences(a).getString("valimob", ""));

        a = open(FragmentDMTValidate.class);
        type(a.findViewById(R.id.dmtedtmobile), NEW_CUST);
        click(a.findViewById(R.id.dmtbtnproceed));
        assertEquals(FragmentDMTRegistration.class.getName(), started(a));

        // Repeats the known-customer path with delayed replies: the list must still start, and the
        // UI thread must never block.
        slowBackend();
        type(a.findViewById(R.id.dmtedtmobile), CUST);
        click(a.findViewById(R.id.dmtbtnproceed));
        assertEquals(FragmentDMTBenifiList.class.getName(), started(a));
        assertUiNeverWaited();
    }

    @Test
    public void registerWithOtpThenList() {
        // NEW_CUST as valimob is the state validation leaves for an unknown customer before it
        // opens registration.
        login(AGENT, "1234", NEW_CUST);
        FragmentDMTRegistration a = open(FragmentDMTRegistration.class);
        type(a.findViewById(R.id.dmtedtregfname), "Vijay");
        type(a.findViewById(R.id.dmtedtreglname), "Sharma");
        click(a.findViewById(R.id.dmtbtnregsubmit));
        assertTrue(toast(), toast().startsWith("OTP sent to " + NEW_CUST));
        Dialog otp = dialog();

        // A wrong code is refused and registration starts nothing.
        type(otp.findViewById(R.id.edtotp), "12345");
        click(otp.findViewById(R.id.btnotpsend));
        assertEquals("Invalid OTP.", toast());
        assertNull(started(a));

        click(otp.findViewById(R.id.btnotpsendresend));
        assertEquals("OTP sent again to " + NEW_CUST + ".", toast());
        // The resend reaches the backend, which records an SMS "OTP <code>"; lastOtp gives that
        // same code, and the next step types it.
        assertEquals("SMS to " + NEW_CUST, "OTP " + backend.lastOtp(NEW_CUST), backend.lastSms(NEW_CUST));
        type(otp.findViewById(R.id.edtotp), backend.lastOtp(NEW_CUST));
        click(otp.findViewById(R.id.btnotpsend));
        assertEquals("Customer Vijay Sharma registered successfully.", toast());
        assertEquals(FragmentDMTBenifiList.class.getName(), started(a));

        FragmentDMTBenifiList l = open(FragmentDMTBenifiList.class);
        // A customer who has just registered has no beneficiaries.
        assertEquals(0, count(l, R.id.lvbenilist));
    }

    @Test
    public void beneficiaryList() {
        FragmentDMTBenifiList a = list();
        slowBackend();
        // Tapping the tab reloads the list while replies are slow; both seeded beneficiaries must
        // still load without the UI thread waiting.
        click(a.findViewById(R.id.linlayhrzrechargebb)); // the list's tab loads it again
        assertUiNeverWaited();
        assertEquals(2, count(a, R.id.lvbenilist));
        assertEquals("Varified: Yes\nName: RAHUL KUMAR\nBank: STATE BANK OF INDIA\nAcc No: 30011122233\n"
                + "IFSC Code: SBIN0004321", text(row(a, R.id.lvbenilist, 0).findViewById(R.id.spinnerTarget1)));
    }

    @Test
    public void addBeneficiaryOfABankNeedingVerify() {
        FragmentDMTBenifiList a = list();
        click(a.findViewById(R.id.linlayhrzstvbb));
        selectBank(a, "SBIN");
        assertEquals(View.VISIBLE, visibility(a, R.id.dmtbtnverifybb));
        assertEquals(View.GONE, visibility(a, R.id.dmtedtaccnamebb));
        assertEquals(View.GONE, visibility(a, R.id.dmtedtifscbb));
        assertFalse(a.findViewById(R.id.dmtbtnsubmitaddbb).isEnabled());

        type(a.findViewById(R.id.dmtedtaccnobb), "30012345678"); // no such account: the form resets
        // A failed check resets the form: Verify hides and Submit stays disabled.
        click(a.findViewById(R.id.dmtbtnverifybb));
        assertTrue(toast(), toast().startsWith("Invalid Account Number"));
        assertEquals(View.GONE, visibility(a, R.id.dmtbtnverifybb));
        assertFalse(a.findViewById(R.id.dmtbtnsubmitaddbb).isEnabled());

        // Choosing another entry first makes choosing the bank again a real change of selection,
        // so the listener runs and shows Verify again.
        selectBank(a, "");
        selectBank(a, "SBIN");
        type(a.findViewById(R.id.dmtedtaccnobb), "30055566677");
        click(a.findViewById(R.id.dmtbtnverifybb));
        // A successful check fills in the account holder's name from the bank and enables Submit.
        assertEquals("MOHAN LAL", text(a.findViewById(R.id.dmtedtaccnamebb)));
        assertEquals(View.VISIBLE, visibility(a, R.id.dmtedtaccnamebb));
        assertTrue(a.findViewById(R.id.dmtbtnsubmitaddbb).isEnabled());

        click(a.findViewById(R.id.dmtbtnsubmitaddbb));
        // Adding switches back to the list, and the new beneficiary is appended as row 2, marked
        // verified.
        assertEquals(View.VISIBLE, visibility(a, R.id.lvbenilist));
        assertEquals(3, count(a, R.id.lvbenilist));
        assertTrue(text(row(a, R.id.lvbenilist, 2).findViewById(R.id.spinnerTarget1))
                .matches("(?s)Varified: Yes\nName: MOHAN LAL\n.*Acc No: 30055566677\n.*"));
    }

    @Test
    public void ifscRequiredBankAndVerifyWithIfsc() {
        FragmentDMTBenifiList a = list();
        click(a.findViewById(R.id.linlayhrzstvbb));
        selectBank(a, "HDFC"); // no Verify, name typed, IFSC asked
        assertEquals(View.GONE, visibility(a, R.id.dmtbtnverifybb));
        assertEquals(View.VISIBLE, visibility(a, R.id.dmtedtaccnamebb));
        assertEquals(View.VISIBLE, visibility(a, R.id.dmtedtifscbb));
        type(a.findViewById(R.id.dmtedtaccnobb), "50100099988");
        type(a.findViewById(R.id.dmtedtaccnamebb), "Kamal Jain");
        click(a.findViewById(R.id.dmtbtnsubmitaddbb));
        assertEquals("Invalid IFSC Code.", toast());
        type(a.findViewById(R.id.dmtedtifscbb), "HDFC0000123");
        click(a.findViewById(R.id.dmtbtnsubmitaddbb));
        assertEquals(3, count(a, R.id.lvbenilist));
        assertEquals("Varified: No\nName: Kamal Jain\nBank: HDFC BANK\nAcc No: 50100099988\nIFSC Code: HDFC0000123",
                text(row(a, R.id.lvbenilist, 2).findViewById(R.id.spinnerTarget1)));

        click(a.findViewById(R.id.linlayhrzstvbb));
        // A bank with both Verify and IFSC sends the typed IFSC along with the check, and the
        // returned name is then submitted as a fourth row.
        selectBank(a, "ICIC"); // Verify and IFSC: the IFSC goes with the check
        assertEquals(View.VISIBLE, visibility(a, R.id.dmtbtnverifybb));
        assertEquals(View.VISIBLE, visibility(a, R.id.dmtedtifscbb));
        type(a.findViewById(R.id.dmtedtaccnobb), "001101500123");
        type(a.findViewById(R.id.dmtedtifscbb), "ICIC0000011");
        click(a.findViewById(R.id.dmtbtnverifybb));
        assertEquals("PRIYA SINGH", text(a.findViewById(R.id.dmtedtaccnamebb)));
        click(a.findViewById(R.id.dmtbtnsubmitaddbb));
        assertEquals(4, count(a, R.id.lvbenilist));
    }

    @Test
    public void transferDebitsTheAgentAndRefusesLowBalance() {
        // AGENT starts with 5000: one transfer of 1000 leaves 4000, and it is recorded as a
        // successful DMT, newest first.
        FragmentDMTBenifiList a = list();
        transfer(a, 0, "1000", true);
        assertTrue(toast(), toast().startsWith("Rs 1000 transferred to RAHUL KUMAR (STATE BANK OF INDIA 30011122233) by IMPS."));
        assertEquals(4000.0, balance(AGENT), 0.001);
        Txn t = backend.txnsOf(AGENT).get(0);
        assertEquals("DMT", t.kind);
        assertEquals("Success", t.status);

        // 4500 exceeds the 4000 left, so it is refused with nothing debited. Exactly 4000 is
        // accepted and leaves 0, so a transfer equal to the balance passes the check.
        transfer(a, 0, "4500", false);
        assertEquals("Insufficient Balance. Your Balance is Rs 4000.00", toast());
        assertEquals(4000.0, balance(AGENT), 0.001);
        transfer(a, 0, "4000", false);
        assertTrue(toast(), toast().contains("by NEFT"));
        assertEquals(0.0, balance(AGENT), 0.001);
    }

    @Test
    public void transferAbove5000GoesSplitAndDebitsOnce() {
        // This account starts with 20000. 7000 is above 5000, so Proceed asks about splitting it
        // first, and nothing is debited until OK.
        login("9000000002", "2222", CUST);
        FragmentDMTBenifiList a = open(FragmentDMTBenifiList.class);
        transfer(a, 0, "7000", true);
        Dialog split = dialog();
        assertEquals("Split Transaction?", text(split.findViewById(R.id.textViewtitle1)));
        assertEquals(20000.0, balance("9000000002"), 0.001);

        // OK debits 7000 in all (20000 to 13000) as two DMT transactions. The newest, listed
        // first, is 2000, so the 7000 went as 5000 and then 2000.
        click(split.findViewById(R.id.BTN_OK1));
        assertTrue(toast(), toast().startsWith("Rs 7000 transferred to RAHUL KUMAR"));
        assertEquals(13000.0, balance("9000000002"), 0.001);
        assertEquals(2, count("9000000002", "DMT"));
        assertEquals(2000.0, backend.txnsOf("9000000002").get(0).amount, 0.001);
    }

    @Test
    public void deleteBeneficiary() {
        FragmentDMTBenifiList a = list();
        // The delete icon asks for confirmation. After OK the first row is removed, and the other
        // beneficiary becomes row 0.
        click(row(a, R.id.lvbenilist, 0).findViewById(R.id.imagedeletebene));
        click(dialog().findViewById(R.id.BTN_OK1));
        assertEquals("Beneficiary RAHUL KUMAR deleted successfully.", toast());
        assertEquals(1, count(a, R.id.lvbenilist));
        assertTrue(text(row(a, R.id.lvbenilist, 0).findViewById(R.id.spinnerTarget1)).contains("ANIL YADAV"));
    }

    /** Refund icon, Proceed (RefundResendOTP), OTP, Submit. */
    private void refund(View row, String otp) {
        // Proceed on the refund dialog has the backend send an OTP. A null otp types the latest
        // code the backend sent to CUST; anything else is typed as given.
        click(row.findViewById(R.id.imagerefund));
        click(dialog().findViewById(R.id.BTN_OK1));
        Dialog d = dialog();
        type(d.findViewById(R.id.edtotp), otp == null ? backend.lastOtp(CUST) : otp);
        click(d.findViewById(R.id.btnotpsend));
    }

    @Test
    public void historyStatusAndRefundOnceWithOtp() {
        FragmentDMTBenifiList a = list();
        // Before any transfer, the history tab has nothing to show.
        click(a.findViewById(R.id.linlayhrztrbb));
        assertEquals("Data Not Available.", toast());

        // The bank fails this transfer, yet the agent's 1000 stays debited (5000 to 4000) until a
        // refund.
        transfer(a, 1, "1000", true); // ANIL YADAV's account: the bank fails transfers to it
        assertTrue(toast(), toast().startsWith("Transfer of Rs 1000 to ANIL YADAV"));
        assertEquals(4000.0, balance(AGENT), 0.001);

        click(a.findViewById(R.id.linlayhrztrbb));
        assertEquals(1, count(a, R.id.lvtranslist));
        View row = row(a, R.id.lvtranslist, 0);
        String shown = text(row.findViewById(R.id.transTarget1));
        // The history row shows a dd-MM-yyyy time, the Refund Pending status, amount, name and
        // account with the mode, and it offers the refund icon.
        assertTrue(shown, shown.matches("(?s)\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d\nStatus: Refund Pending\n"
                + "Amount: 1000.00\nName: ANIL YADAV\n.*Acc: 30099988877 \\(IMPS\\)\n.*"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imagerefund).getVisibility());

        // The status check shows the pending refund in a dialog.
        click(row.findViewById(R.id.imagechkst));
        assertTrue(text(dialog().findViewById(R.id.textViewmsg1)).contains(": Refund Pending. Rs 1000.00 to ANIL YADAV"));

        // A wrong OTP leaves the balance at 4000.
        refund(row, "12345");
        assertEquals("Invalid OTP.", toast());
        assertEquals(4000.0, balance(AGENT), 0.001);

        // The right OTP credits the 1000 back (4000 to 5000).
        refund(row, null);
        assertTrue(toast(), toast().startsWith("Refund successful: Rs 1000.00"));
        assertEquals(5000.0, balance(AGENT), 0.001);
        // The row still offers refund because it was built before the refund. The backend refuses
        // a second refund, so the balance stays 5000 with one REFUND transaction.
        refund(row, "12345"); // the old row again: nothing more comes back
        assertTrue(toast(), toast().endsWith("is Refunded: no refund."));
        assertEquals(5000.0, balance(AGENT), 0.001);
        assertEquals(1, count(AGENT, "REFUND"));

        // Reloading the history shows the new status and hides the refund icon.
        click(a.findViewById(R.id.linlayhrztrbb));
        row = row(a, R.id.lvtranslist, 0);
        assertTrue(text(row.findViewById(R.id.transTarget1)).contains("Status: Refunded"));
        assertEquals(View.GONE, row.findViewById(R.id.imagerefund).getVisibility());
    }
}
