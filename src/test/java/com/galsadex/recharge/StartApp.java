package com.galsadex.recharge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): the backend stand-in on a free loopback port, the proxy setting
 * pointed at it, LoginActivity launched under Robolectric, and what the login screen shows printed.
 * The default test run leaves this class out.
 */
public class StartApp extends BackendTest {

    @Test
    public void start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        // port() is the loopback port the backend took; the proxy setting points there.
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.port() + " (http.proxyHost/http.proxyPort)");
        System.out.println("Login screen of " + login.getTitle() + ":");
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible view is skipped together with its children, since the return comes before
        // the recursion.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof CompoundButton) {
            System.out.println("  (" + (((CompoundButton) view).isChecked() ? "x" : " ") + ") " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
