/*
 * Exercises the login screen under Robolectric. It types a mobile number and PIN, picks a server
 * radio button and clicks login. It then reads the next started activity, the default shared
 * preferences, toasts and dialogs, and checks results against the backend field's account data.
 * Each test starts with open(), and the login click and the accepted forgot-PIN submission are
 * each followed by settle() before their results are read.
 */
package com.galsadex.recharge;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends BackendTest {

    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Settles after setup, so any dialog that opens at startup is already showing.
        settle();
        return login;
    }

    /**
     * Sets the server with setChecked instead of a click, then clicks login and settles.
     */
    private void logIn(LoginActivity login, String mobile, String pin, boolean server2) {
        ((EditText) login.findViewById(R.id.et_un)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pw)).setText(pin);
        ((RadioButton) login.findViewById(server2 ? R.id.radioButtonServer2 : R.id.radioButtonServer1)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        settle();
    }

    @Test
    public void server2LogInOpensDmrHomeAndStoresTheAccount() {
        LoginActivity login = open();
        logIn(login, "9000000003", "1234", true);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeScreenActivityDMR.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        // A server 2 login saves the type, the name, the balance with two decimals and the server
        // number in the default preferences.
        assertEquals("Retailer", prefs.getString("ut_type", ""));
        assertEquals("RaviMobileShop", prefs.getString("un_name", ""));
        assertEquals("5000.00", prefs.getString("ub_balance", ""));
        // The default of 0 makes a missing value fail instead of passing.
        assertEquals(2, prefs.getInt("server_pref", 0));
        // The login also sets this static field to the mobile number.
        assertEquals("9000000003", AppUtils.RECHARGE_REQUEST_MOBILENO);
    }

    @Test
    public void server1LogInOpensHomeScreen() {
        LoginActivity login = open();
        logIn(login, "9000000002", "2222", false);

        // Choosing server 1 routes to HomeScreenActivity, not the DMR home.
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPinAndBlankFieldsAreRefused() {
        LoginActivity login = open();
        // Three refused attempts are made on one activity; only the latest toast is checked after
        // each, and none of them starts an activity.
        logIn(login, "9000000003", "9999", true);
        assertEquals("Sorry!! Incorrect Mobile Number or Password.", ShadowToast.getTextOfLatestToast());

        logIn(login, "", "1234", true);
        assertEquals("Mobile Number field is blank.", ShadowToast.getTextOfLatestToast());

        logIn(login, "9000000003", "", true);
        assertEquals("Password field is blank.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPinChecksTheNumberAndShowsTheReply() {
        LoginActivity login = open();
        login.findViewById(R.id.txtforgetpin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_frgtmobile)).setText("900000000");
        // A nine-digit number is refused with a toast, and the dialog stays open for the second
        // try.
        dialog.findViewById(R.id.btn_frgtsubmit).performClick();
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_frgtmobile)).setText("9000000004");
        dialog.findViewById(R.id.btn_frgtsubmit).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // The new PIN is read back from the backend; it must differ from the old one and appear in
        // the last SMS sent to that number.
        String newPin = backend.account("9000000004").pin;
        assertNotEquals("4444", newPin);
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Your new PIN has been sent"));
        assertEquals(true, backend.lastSms("9000000004").contains(newPin));
    }

    @Test
    public void newerStoreVersionOpensTheUpdateDialog() {
        // The store version is set before open(), so the dialog shown at startup quotes it.
        backend.storeVersion = "5.5";
        LoginActivity login = open();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.textViewtitle1)).getText().toString());
        assertEquals(true, ((TextView) dialog.findViewById(R.id.textViewmsg1)).getText().toString().contains("(5.5)"));
        ((Button) dialog.findViewById(R.id.BTN_OK1)).performClick();
        // Pressing OK starts an ACTION_VIEW intent for the app's store page.
        Intent market = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.galsadex.recharge", market.getDataString());
    }
}
