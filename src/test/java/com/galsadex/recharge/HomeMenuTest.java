/*
 * Drives the home screen and the report screens end to end under Robolectric against the seeded
 * backend, checking both what the UI shows and what the backend recorded. Each test logs in
 * through open, then acts through helpers that click grid or slide items, fill dialog fields and
 * tap buttons. Clicks and taps call settle, so replies are applied before anything is asserted.
 * The latest dialog, toast and started intent come from Robolectric shadows, so each assertion
 * reads whatever appeared most recently. A contacts provider registered before each test serves
 * the phonebook and email lists.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import backend.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home menu: balance, payment request, static views, share, slide menu, FOS menu, phonebook pick. */
public class HomeMenuTest extends BackendTest {

    /** The device's contacts provider: phones (display_name, data1) and emails (_id, data4, photo_id, data1, contact_id). */
    public static class Contacts extends ContentProvider {
        /**
         * Three phone rows, out of name order, with a country prefix, spaces and a leading zero,
         * to exercise the app's sorting and last-ten-digits handling.
         */
        static final String[][] PHONES = {{"Ravi Kumar", "+91 98123 45678"}, {"Asha Devi", "9876543210"},
                {"Zoya", "0 99887 76655"}};
        // emails: the contact's name, the address, the address's own display name (data4, mostly unset)
        static final String[][] EMAILS = {{"Ravi Kumar", "ravi@example.com", "Ravi K"},
                {"Asha Devi", "asha@example.com", null}};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            // One provider answers both tables: a path containing emails selects the email rows,
            // and any other path the phone rows.
            boolean emails = uri.getPath().contains("emails");
            // Without a projection the four default columns are used. With one,
            // RowBuilder.add(column, value) skips columns the cursor lacks, so only the requested
            // columns get values.
            String[] cols = projection != null ? projection : new String[] {"_id", "contact_id", "display_name", "data1"};
            MatrixCursor c = new MatrixCursor(cols);
            String[][] rows = emails ? EMAILS : PHONES;
            for (int i = 0; i < rows.length; i++) {
                MatrixCursor.RowBuilder r = c.newRow();
                // Ids and contact ids are 1-based positions, so the first row has id 1.
                r.add("_id", i + 1).add("contact_id", i + 1).add("display_name", rows[i][0]).add("data1", rows[i][1]);
                // data4 is set only for emails; a null entry leaves the address without its own
                // display name, which the email share test expects to show as --.
                if (emails) r.add("data4", rows[i][2]);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are not supported and report that nothing changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void contacts() {
        // Registered under the contacts authority before every test, so the ContactsContract URIs
        // the app queries resolve to Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    // ---- helpers ----

    /** Logged in as LoginActivity leaves it (server 2), then the given screen. */
    private <T extends Activity> T open(Class<T> screen, String mob) {
        // loggedIn must come before setup, because the screen reads stored preferences such as the
        // server choice in onCreate; settle then lets its startup requests finish.
        loggedIn(mob);
        T act = Robolectric.buildActivity(screen).setup().get();
        settle();
        return act;
    }

    private HomeScreenActivityDMR home(String mob) {
        return open(HomeScreenActivityDMR.class, mob);
    }

    private static List<String> items(AdapterView<?> v) {
        List<String> l = new ArrayList<>();
        // Uses String.valueOf of each item, so the text depends on the item's toString; phonebook
        // items read as the name, a newline and the number.
        for (int i = 0; i < v.getAdapter().getCount(); i++) l.add(String.valueOf(v.getAdapter().getItem(i)));
        return l;
    }

    private void click(AdapterView<?> v, int pos) {
        // Builds the row view from the adapter and passes it as the clicked view, with the
        // position also used as the id. It then settles, so any request the click started is
        // handled.
        v.performItemClick(v.getAdapter().getView(pos, null, v), pos, pos);
        settle();
    }

    private static AdapterView<?> grid(Activity a) {
        return a.findViewById(R.id.gridView1);
    }

    private static AdapterView<?> slide(Activity a) {
        return a.findViewById(R.id.listMenuItems);
    }

    /** The transfer/revert dialog: mobile and amount, then its OK. */
    private void pay(String mob, String amount) {
        // The mobile and amount fields are found as the first child of their table rows, not by
        // their own ids.
        Dialog d = dialog();
        ((EditText) ((TableRow) d.findViewById(R.id.tableRow1my)).getChildAt(0)).setText(mob);
        ((EditText) ((TableRow) d.findViewById(R.id.tableRow2my)).getChildAt(0)).setText(amount);
        tap(d, R.id.BTN_OK);
    }

    private static int rows(int list) {
        // Counts the rows of a list inside the latest dialog, not inside the activity.
        return ((ListView) dialog().findViewById(list)).getAdapter().getCount();
    }

    private void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        settle();
    }

    private static Dialog dialog() {
        // The latest dialog shown anywhere in the app, so each helper reads whatever dialog the
        // previous step opened.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The confirm dialog's text, then OK: the reply dialog's text (null for a list). */
    private String confirm(String shown) {
        // Checks the command text the app shows before sending, such as Bal ****, then taps OK and
        // settles. It returns the reply dialog's message, or null when the reply opens a list
        // dialog without that text view.
        Dialog d = dialog();
        assertEquals("Confirm Details", text(d, R.id.textViewtitle1));
        assertEquals(shown, text(d, R.id.textViewmsg1));
        tap(d, R.id.BTN_OK1);
        TextView reply = dialog().findViewById(R.id.textViewmsg1);
        return reply == null ? null : reply.getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void waitFor(BooleanSupplier ok) {
        // Settles up to 200 times until the condition holds, for filters that update a list
        // asynchronously; a condition still false after that fails the assertion.
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) settle();
        assertTrue(ok.getAsBoolean());
    }

    /** The about menu's popup. */
    private static View about(Activity a) {
        // Opens the about popup and returns the content of the latest popup window, so each call
        // reads a freshly opened popup.
        a.findViewById(R.id.btnAboutMenu).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The positive button of the latest alert dialog. */
    private void yes() {
        // Confirms the latest AlertDialog, the prompt the app shows before it sends an SMS or
        // hands the text to another app.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static Intent started(Activity a) {
        // Takes the next started intent from the shadow's queue, so each call uses one up; it
        // returns null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertStarts(Activity a, Class<?> screen) {
        assertEquals(screen.getName(), started(a).getComponent().getClassName());
        // Navigating also finishes the current screen, which is checked here.
        assertTrue(a.isFinishing());
    }

    // ---- Balance Enquiry ----

    @Test
    public void balanceEnquiryShowsTheBackendBalance() {
        HomeScreenActivityDMR a = home("9000000003");
        assertEquals("5000.00", ((TextView) a.findViewById(R.id.textuserbalance)).getText().toString());
        // Positions depend on the menu for the account's type; here 10 is Balance Enquiry.
        assertEquals("Balance Enquiry", items(grid(a)).get(10));
        // The label shows 5000.00 from the stored login. Changing the backend balance afterwards
        // shows the enquiry asks the server, and the reply gives 4321.50 with two decimals.
        backend.account("9000000003").balance = 4321.5;
        click(grid(a), 10);
        assertEquals("Your Balance is Rs 4321.50", confirm("Bal ****"));
    }

    // ---- Payment Request ----

    private Dialog payRequestForm(Activity a, int pos) {
        // The label is asserted first, so a changed menu order fails here instead of opening the
        // wrong dialog.
        assertEquals("Payment Request", items(grid(a)).get(pos));
        click(grid(a), pos);
        return dialog();
    }

    private static void fill(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    /** NEFT (payment type 1): the payer's bank and account typed in, the UTR as reference. */
    private void neft(Dialog d, String ref) {
        ((Spinner) d.findViewById(R.id.spinprpaytype)).setSelection(1);
        // Settles after choosing NEFT so the spinner's listener relabels and clears the fields
        // before they are filled.
        settle();
        fill(d, R.id.edtprbank, "AXIS BANK");
        fill(d, R.id.edtpraccno, "1234567890");
        fill(d, R.id.edtprutrref, ref);
        fill(d, R.id.edtpramnt, "500");
        tap(d, R.id.BTN_OK111);
    }

    @Test
    public void paymentRequestListsTheBanksAndRecordsTheRequest() {
        HomeScreenActivityDMR a = home("9000000003");
        Dialog d = payRequestForm(a, 12);
        Spinner banks = d.findViewById(R.id.spinbanknam);
        // The bank spinner lists the backend's four banks, each labelled as name - account.
        assertEquals(Arrays.asList("STATE BANK OF INDIA - 30012345678", "HDFC BANK - 50100012345678",
                "ICICI BANK - 001105012345", "PUNJAB NATIONAL BANK - 0123000100012345"), names(banks));
        // a branch deposit (payment type 0) fills the bank and account from the chosen bank
        banks.setSelection(1);
        settle();
        assertEquals("HDFC BANK", text(d, R.id.edtprbank));
        assertEquals("50100012345678", text(d, R.id.edtpraccno));
        // For a branch deposit the reference label becomes Branch Name, and the branch name is
        // sent as the reference.
        assertEquals("Branch Name", text(d, R.id.textutrref));
        fill(d, R.id.edtprutrref, "Andheri");
        fill(d, R.id.edtpramnt, "1500");
        fill(d, R.id.edtprremark, "cash paid");
        tap(d, R.id.BTN_OK111);
        assertTrue(text(dialog(), R.id.textViewmsg1).startsWith("Payment Request submitted successfully. Request Id: 7001"));
        assertFalse(d.isShowing());
        // The record is joined into one string so a single assertion covers every field; the
        // amount 1500 comes back as the double 1500.0.
        Backend.PayRequest p = backend.payRequests.get(0);
        assertEquals("9000000003|HDFC BANK - 50100012345678|HDFC BANK|50100012345678|Andheri|Cash Deposit in Bank Branch"
                + "|cash paid|1500.0", String.join("|", p.mobile, p.bank, p.clientBank, p.clientAccount, p.ref,
                p.payType, p.remark, "" + p.amount));
        // a second deposit at the same branch is a new request (the branch name is no reference number)
        d = payRequestForm(a, 12);
        // A newly opened form starts on the first bank again and does not keep the earlier
        // selection.
        assertEquals("STATE BANK OF INDIA", text(d, R.id.edtprbank));
        fill(d, R.id.edtprutrref, "Andheri");
        fill(d, R.id.edtpramnt, "700");
        tap(d, R.id.BTN_OK111);
        assertEquals(2, backend.payRequests.size());
        // An empty remark is sent as NA.
        assertEquals("NA", backend.payRequests.get(1).remark);
    }

    private static List<String> names(Spinner s) {
        List<String> l = new ArrayList<>();
        // The spinner items are DthPayBean objects, and getDpname gives their labels.
        for (int i = 0; i < s.getCount(); i++) l.add(((DthPayBean) s.getItemAtPosition(i)).getDpname());
        return l;
    }

    @Test
    public void paymentRequestRefusals() {
        HomeScreenActivityDMR a = home("9000000001"); // the other menu: Payment Request at 11
        Dialog d = payRequestForm(a, 11);
        // An empty amount, a lone dot and zero are refused in turn, each with its own toast,
        // before the reference is checked.
        tap(d, R.id.BTN_OK111);
        assertEquals("Please enter valid Amount.", toast());
        fill(d, R.id.edtpramnt, ".");
        tap(d, R.id.BTN_OK111);
        assertEquals("Please enter valid Amount.", toast());
        fill(d, R.id.edtpramnt, "0");
        tap(d, R.id.BTN_OK111);
        assertEquals("Amount should not be less then 0.", toast());
        fill(d, R.id.edtpramnt, "500");
        tap(d, R.id.BTN_OK111);
        // Once the amount is valid, a missing reference is refused next.
        assertEquals("Please enter valid UTF/REF No.", toast());
        // NEFT: bank and account are the payer's, typed in; the reference is the UTR number
        ((Spinner) d.findViewById(R.id.spinprpaytype)).setSelection(1);
        settle();
        assertEquals("UTR/REF", text(d, R.id.textutrref));
        assertEquals("", text(d, R.id.edtprbank));
        fill(d, R.id.edtprutrref, "998877");
        tap(d, R.id.BTN_OK111);
        assertEquals("Please enter valid Bank Name.", toast());
        fill(d, R.id.edtprbank, "AXIS BANK");
        tap(d, R.id.BTN_OK111);
        assertEquals("Please enter valid Account No.", toast());
        fill(d, R.id.edtpraccno, "1234567890");
        tap(d, R.id.BTN_OK111);
        // With bank and account filled in, the NEFT request is recorded.
        assertEquals(1, backend.payRequests.size());
        assertEquals("NEFT", backend.payRequests.get(0).payType);
        // the same UTR again: the backend refuses it
        neft(payRequestForm(a, 11), "998877");
        assertEquals("Payment Request with UTR/REF No. 998877 already submitted.", text(dialog(), R.id.textViewmsg1));
        // no bank list (the backend refused it): nothing is sent
        AppUtils.RECHARGE_REQUEST_PIN = "0000";
        d = payRequestForm(a, 11);
        // The count staying at 1 shows that the app stops the submit itself, before any request is
        // sent.
        assertEquals(0, ((Spinner) d.findViewById(R.id.spinbanknam)).getCount());
        neft(d, "112233");
        assertTrue(toast().startsWith("Bank Name not available."));
        assertEquals(1, backend.payRequests.size());
    }

    // ---- Bank Details, About Us, Exit, Logout ----

    @Test
    public void staticViewsAndLogout() {
        HomeScreenActivityDMR a = home("9000000001");
        // Slide menu positions differ from the grid's; for this account 12 is Bank Details.
        assertEquals("Bank Details", items(slide(a)).get(12));
        click(slide(a), 12);
        assertTrue(shows(R.string.bank_details_text));
        click(slide(a), 13);
        assertTrue(shows(R.string.about_us_text));
        about(a).findViewById(R.id.btnppAboutUs).performClick();
        assertTrue(shows(R.string.about_us_text));
        // Exit: No keeps the app, Yes closes it
        about(a).findViewById(R.id.btnppExit).performClick();
        Dialog exit = dialog();
        assertTrue(shows(R.string.exit_text));
        // Cancel dismisses the dialog and leaves the activity running.
        tap(exit, R.id.BTN_CANCELE);
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        about(a).findViewById(R.id.btnppExit).performClick();
        tap(dialog(), R.id.BTN_OKE);
        assertTrue(a.isFinishing());
        // Logout: grid, slide menu and about menu all go back to the login screen
        a = home("9000000003");
        // Each logout route needs a fresh home screen, because logging out finishes the current
        // one.
        click(grid(a), 13);
        assertStarts(a, LoginActivity.class);
        a = home("9000000003");
        click(slide(a), 15);
        assertStarts(a, LoginActivity.class);
        a = home("9000000003");
        about(a).findViewById(R.id.btnppLogout).performClick();
        assertStarts(a, LoginActivity.class);
    }

    /** The latest dialog shows the string resource. */
    private static boolean shows(int res) {
        // Searches the latest dialog's whole window for a TextView whose text equals the resource
        // string exactly.
        return find(dialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(res));
    }

    private static boolean find(View v, String s) {
        // Depth-first search that returns on the first match.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (find(g.getChildAt(i), s)) return true;
        }
        return false;
    }

    // ---- Share ----

    private static final String SHARE = "Hello, \nFirstPay Recharge is now on Google Play Store \n"
            + "https://play.google.com/store/apps/details?id=com.galsadex.recharge";

    private Dialog share(Activity a) {
        about(a).findViewById(R.id.btnppShare).performClick();
        return dialog();
    }

    @Test
    public void shareBySmsToContactsAndTypedNumbers() {
        HomeScreenActivityDMR a = home("9000000003");
        Dialog s = share(a);
        s.findViewById(R.id.share_sms_image).performClick();
        Dialog d = dialog();
        ListView list = d.findViewById(R.id.ListView01share);
        // All three contacts are listed before any filtering.
        assertEquals(3, list.getAdapter().getCount());
        tap(d, R.id.BTN_OKINsharesms);
        // A submit with no contact checked and no number typed is refused.
        assertEquals("You dont have select any contact to Invite.", toast());
        // the filter narrows the list by name
        fill(d, R.id.EditText01share, "ravi");
        // The filter applies asynchronously, so the count is polled.
        waitFor(() -> list.getAdapter().getCount() == 1);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkBoxcont)).setChecked(true);
        fill(d, R.id.EditTextphshare, "9000000009, +919000000008");
        tap(d, R.id.BTN_OKINsharesms);
        // Confirms the app's prompt so the SMS screen is started.
        yes();
        Intent sms = started(a);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // Typed numbers come first and the checked contact last, each cut to its last ten digits
        // so prefixes and spaces drop out, all joined with a semicolon and a space.
        assertEquals("9000000009; 9000000008; 9812345678", sms.getStringExtra("address"));
        assertEquals(SHARE, sms.getStringExtra("sms_body"));
    }

    @Test
    public void shareAppsNotInstalled() {
        HomeScreenActivityDMR a = home("9000000003");
        Dialog s = share(a);
        // With no matching app installed, each of these three targets shows a not-installed toast
        // and starts nothing.
        s.findViewById(R.id.share_facebook_image).performClick();
        assertEquals("Facebook Not Installed.", toast());
        s.findViewById(R.id.share_twitter_image).performClick();
        assertEquals("Twitter Not Installed.", toast());
        s.findViewById(R.id.share_google_plus_image).performClick();
        assertEquals("Google Plus Not Installed.", toast());
        assertNull(started(a));
        // WhatsApp: the chooser offers the intent to the WhatsApp package
        s.findViewById(R.id.share_whatsapp_image).performClick();
        // This target goes through a chooser; the wrapped intent in EXTRA_INTENT carries the
        // target package and the text.
        Intent wa = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", wa.getPackage());
        assertEquals(SHARE, wa.getStringExtra(Intent.EXTRA_TEXT));
        // Email: the contacts' addresses; nothing chosen, nothing sent
        share(a).findViewById(R.id.share_email_image).performClick();
        Dialog d = dialog();
        tap(d, R.id.BTN_OKINshareemail);
        assertEquals("You dont have select any Email ID to Share.", toast());
        ListView list = d.findViewById(R.id.ListView01shareemail);
        // Only contacts with an email address are listed, two here.
        assertEquals(2, list.getAdapter().getCount());
        // The first row shows the address's own display name, read from data4.
        assertEquals("Ravi K", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textcontname)).getText());
        View asha = list.getAdapter().getView(1, null, list); // no display name of its own
        assertEquals("--", ((TextView) asha.findViewById(R.id.textcontname)).getText());
        ((CheckBox) asha.findViewById(R.id.checkBoxcont)).setChecked(true);
        tap(d, R.id.BTN_OKINshareemail);
        yes();
        Intent mail = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // Only the checked address is sent.
        assertEquals(Arrays.asList("asha@example.com"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals(SHARE, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void install(String pkg, String activity) {
        // Installs a package and adds a resolver entry, so a text/plain ACTION_SEND query resolves
        // to the given activity.
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = pkg;
        r.activityInfo.name = activity;
        r.activityInfo.applicationInfo = p.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), r);
    }

    @Test
    public void shareAppsInstalled() {
        install("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        install("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
        install("com.google.android.apps.plus", "com.google.android.apps.plus.GatewayActivity");
        HomeScreenActivityDMR a = home("9000000003");
        Dialog s = share(a);
        s.findViewById(R.id.share_facebook_image).performClick();
        // For this target the app copies the text to the clipboard, toasts, and waits for OK
        // before it starts the package's activity with the text.
        assertEquals("Text is copied and now you can paste it in Facebook.", toast());
        assertEquals(SHARE, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        yes();
        Intent fb = started(a);
        assertEquals("com.facebook.katana", fb.getComponent().getPackageName());
        assertEquals(SHARE, fb.getStringExtra(Intent.EXTRA_TEXT));
        s.findViewById(R.id.share_twitter_image).performClick();
        // The other two targets go through a chooser that wraps an intent aimed at their package.
        Intent tw = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", tw.getPackage());
        assertEquals(SHARE, tw.getStringExtra(Intent.EXTRA_TEXT));
        s.findViewById(R.id.share_google_plus_image).performClick();
        Intent gp = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.apps.plus", gp.getPackage());
        // Only the end of the shared text is checked here.
        assertTrue(gp.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.galsadex.recharge"));
    }

    // ---- Slide menu ----

    @Test
    public void slideMenuItemsByUserType() {
        HomeScreenActivityDMR a = home("9000000003");
        // Sixteen entries for this account's type; the list is edited further down to match
        // another type's menu.
        List<String> menu = new ArrayList<>(Arrays.asList("Home", "Dealer List", "Payment Transfer", "Payment Revert",
                "Last10 Transaction", "Complaint", "Complaint Status", "Recharge Status", "Credit List", "Debit List",
                "Balance Enquiry", "Money Transfer", "Payment Request", "Bank Details", "About Us", "Logout"));
        assertEquals(menu, items(slide(a)));
        // With replies 2 s late, the dealer list must still arrive while no single looper run took
        // 1000 ms or more, which shows the request ran off the UI thread.
        slowBackend();
        click(slide(a), 1);
        assertEquals(1, rows(R.id.ListView01));
        assertUiNeverWaited();
        // The delay is removed so the rest of the test runs at normal speed.
        backend.delay = 0;
        click(slide(a), 10);
        assertEquals("Your Balance is Rs 5000.00", confirm("Bal ****"));
        click(slide(a), 12);
        assertEquals(4, ((Spinner) dialog().findViewById(R.id.spinbanknam)).getCount());
        click(slide(a), 11);
        // Money Transfer opens the transfer screen and closes home.
        assertStarts(a, FragmentDMTValidate.class);
        a = home("9000000003");
        click(slide(a), 0);
        // Home from the home screen starts the home screen again.
        assertStarts(a, HomeScreenActivityDMR.class);

        // another type: no Money Transfer; the report screens' slide menu works the same
        CreditReportsActivity r = open(CreditReportsActivity.class, "9000000001");
        // The same menu without Money Transfer, so every entry after position 10 moves up by one.
        menu.remove("Money Transfer");
        assertEquals(menu, items(slide(r)));
        click(slide(r), 10);
        assertEquals("Your Balance is Rs 50000.00", confirm("Bal ****"));
        click(slide(r), 2);
        assertEquals("Payment Transfer", text(dialog(), R.id.textViewtitle));
        pay("9000000002", "100");
        // The transfer command text is TFR, the target, the amount and ****; the reply states the
        // amount with two decimals.
        assertTrue(confirm("TFR 9000000002 100 ****").startsWith("Transfer Successful. Rs 100.00"));
        click(slide(r), 9);
        confirm("dblist ****");
        assertEquals(1, rows(R.id.lvtransaction111));
        click(slide(r), 4);
        confirm("Last5 ****");
        assertEquals(1, rows(R.id.lvtransaction123));
        click(slide(r), 11);
        Dialog d = dialog();
        assertEquals(4, ((Spinner) d.findViewById(R.id.spinbanknam)).getCount());
        fill(d, R.id.edtprutrref, "Main Branch");
        fill(d, R.id.edtpramnt, "2500");
        tap(d, R.id.BTN_OK111);
        assertTrue(text(dialog(), R.id.textViewmsg1).startsWith("Payment Request submitted successfully."));
        // The spinner was left alone, so the first bank is sent.
        assertEquals("STATE BANK OF INDIA - 30012345678", backend.payRequests.get(0).bank);
        assertEquals("NA", backend.payRequests.get(0).remark);
        click(slide(r), 12);
        assertTrue(shows(R.string.bank_details_text));
        click(slide(r), 13);
        assertTrue(shows(R.string.about_us_text));
        click(slide(r), 14);
        assertStarts(r, LoginActivity.class);
    }

    // ---- FOS ----

    @Test
    public void fosGridCommands() {
        HomeScreenActivityDMR a = home("9000000006");
        // This account type has a six-item grid, so its positions differ from the other tests.
        assertEquals(Arrays.asList("Balance Enquiry", "Payment Transfer", "Payment Revert", "Debit List",
                "FOS Statements", "Logout"), items(grid(a)));
        assertEquals("8000.00", ((TextView) a.findViewById(R.id.textuserbalance)).getText().toString());
        click(grid(a), 0);
        assertEquals("Your Balance is Rs 8000.00", confirm("Bal ****"));
        // Transfer to its retailer, then Revert part of it
        click(grid(a), 1);
        pay("9000000007", "300");
        assertTrue(confirm("TFR 9000000007 300 ****").startsWith("Transfer Successful. Rs 300.00"));
        click(grid(a), 2);
        pay("9000000007", "100");
        assertTrue(confirm("RET 9000000007 100 ****").startsWith("Revert Successful. Rs 100.00"));
        // The sender has 8000 - 300 + 100 = 7800. The receiver ends at 1700 after a net 200, so it
        // started at 1500.
        assertEquals(7800, backend.account("9000000006").balance, 0.001);
        assertEquals(1700, backend.account("9000000007").balance, 0.001);
        // The balance label is updated from the replies without reopening the screen.
        assertEquals("7800.00", ((TextView) a.findViewById(R.id.textuserbalance)).getText().toString());
        // Debit List: the FOS list of its debits
        click(grid(a), 3);
        confirm("dblist ****");
        assertEquals(1, rows(R.id.lvtransaction111));
        click(dialog().findViewById(R.id.lvtransaction111), 0);
        // Tapping a row opens its details, numbered from 1.
        assertTrue(text(dialog(), R.id.textViewmsg1).startsWith("( 1 )\nAmount : 300.00\nTxn Type : Debit"));
        // Bank Details from its slide menu; FOS Statements and Logout leave the home screen
        assertEquals(Arrays.asList("Home", "Balance Enquiry", "Payment Transfer", "Payment Revert", "Debit List",
                "Bank Details", "Logout"), items(slide(a)));
        click(slide(a), 5);
        assertTrue(shows(R.string.bank_details_text));
        // Only the confirm text is checked here; nothing is sent from the slide menu.
        click(slide(a), 1);
        assertEquals("Bal ****", text(dialog(), R.id.textViewmsg1));
        click(slide(a), 4);
        assertEquals("dblist ****", text(dialog(), R.id.textViewmsg1));
        click(grid(a), 4);
        // FOS Statements opens its own screen and closes home, so home is reopened to test Logout.
        assertStarts(a, FOSstatementsActivityDMR.class);
        a = home("9000000006");
        click(grid(a), 5);
        assertStarts(a, LoginActivity.class);
    }

    // ---- Phonebook pick ----

    @Test
    public void phonebookPickFillsTheLastTenDigits() {
        HomeScreenActivityDMR a = home("9000000003");
        click(grid(a), 7); // Recharge Status: mobile number with the phonebook icon
        Dialog search = dialog();
        TableRow row = search.findViewById(R.id.tableRow1my);
        EditText mobile = (EditText) row.getChildAt(0);
        // The second child of the row is the phonebook icon.
        row.getChildAt(1).performClick();
        Dialog book = dialog();
        ListView list = book.findViewById(R.id.ListView01);
        // The list is sorted by name with the raw number under each name, although the provider
        // returns the rows unsorted.
        assertEquals(Arrays.asList("Asha Devi\n9876543210", "Ravi Kumar\n+91 98123 45678", "Zoya\n0 99887 76655"),
                items(list));
        fill(book, R.id.EditText01, "ravi");
        waitFor(() -> list.getAdapter().getCount() == 1);
        click(list, 0);
        assertFalse(book.isShowing());
        // Picking keeps only the last ten digits, dropping the country prefix and spaces.
        assertEquals("9812345678", mobile.getText().toString());

        // the slide menu's dialogs pick the same way
        click(slide(a), 7);
        row = dialog().findViewById(R.id.tableRow1my);
        mobile = (EditText) row.getChildAt(0);
        row.getChildAt(1).performClick();
        ListView list2 = dialog().findViewById(R.id.ListView01);
        // The third contact's leading zero and spaces are dropped in the same way.
        click(list2, 2);
        assertEquals("9988776655", mobile.getText().toString());

        // and so does the money transfer's customer mobile
        FragmentDMTValidate dmt = open(FragmentDMTValidate.class, "9000000003");
        dmt.findViewById(R.id.dmtbtnphbook).performClick();
        // Index 1 is the same contact as before, because the list is sorted.
        click(dialog().findViewById(R.id.ListView01), 1);
        assertEquals("9812345678", ((EditText) dmt.findViewById(R.id.dmtedtmobile)).getText().toString());
    }
}
