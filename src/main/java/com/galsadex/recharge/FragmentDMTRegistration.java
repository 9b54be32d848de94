/*
 * Registers a customer mobile number in server steps and then opens FragmentDMTBenifiList. The
 * submit button checks the mobile and both names and sends the register request. A True reply
 * opens an OTP dialog, whose buttons send the verify or the resend request. Every request goes
 * through doRequest, which runs it off the UI thread and passes the reply to a Handler; the
 * Handler parses it with parseReply and branches on the request code. The login user name and PIN
 * are read from preferences into AppUtils static fields and fill each URL template.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

// The customer mobile checked by FragmentDMTValidate ("valimob") is not registered yet:
// RegisterCustomer with the customer's name, then VerifyCustomer with the OTP (ResendOTP on request),
// then on to FragmentDMTBenifiList.
public class FragmentDMTRegistration extends Activity {

	/**
	 * Request codes carried in Message.what, so the handler knows which reply it is reading. Each
	 * code must be distinct.
	 */
	private static final int REQ_REGISTER = 1;
	private static final int REQ_VERIFY = 2;
	private static final int REQ_RESEND = 3;

	/**
	 * The activity itself, used as the Context for toasts, dialogs and preferences.
	 */
	private Context contfrginquiry;

	private EditText dmtedtregfname, dmtedtreglname;

	/**
	 * Kept so that showOtpDialog won't open a second copy while one is showing, and so that a
	 * verified reply can dismiss it.
	 */
	private Dialog viewDialogOtp;

	/**
	 * The customer mobile read from VALIDATE_MOB_PREF. It is empty when that preference is absent,
	 * which then fails the 10-character check on submit.
	 */
	private String valdmob = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frgmntdmtregistration);

		contfrginquiry = this;

		// Relaxes StrictMode's thread policy to permit everything on releases after GINGERBREAD.
		// Any exception here is swallowed so the screen still opens.
		try {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		} catch (Exception e) {
		}

		TextView dmttxtregmobile = (TextView) findViewById(R.id.dmttxtregmobile);
		dmtedtregfname = (EditText) findViewById(R.id.dmtedtregfname);
		dmtedtreglname = (EditText) findViewById(R.id.dmtedtreglname);
		Button dmtbtnregsubmit = (Button) findViewById(R.id.dmtbtnregsubmit);

		SharedPreferences sharedPrefsdd = PreferenceManager
				.getDefaultSharedPreferences(contfrginquiry);
		// These are static AppUtils fields, so the values set here stay visible to any code that
		// reads them afterwards.
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefsdd.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");
		valdmob = sharedPrefsdd.getString(AppUtils.VALIDATE_MOB_PREF, "");

		dmttxtregmobile.setText("Customer Mobile: " + valdmob);
		dmtedtregfname.setText("");
		dmtedtreglname.setText("");

		dmtbtnregsubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String fname = dmtedtregfname.getText().toString().trim();
				String lname = dmtedtreglname.getText().toString().trim();

				// Checks run in this order and stop at the first failure. The mobile must be
				// exactly 10 characters (digits are not checked), then the first and last names
				// must be non-empty after trim.
				if (valdmob.length() != 10) {
					Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
				} else if (fname.length() <= 0) {
					Toast.makeText(contfrginquiry, "Invalid First Name.", Toast.LENGTH_SHORT).show();
				} else if (lname.length() <= 0) {
					Toast.makeText(contfrginquiry, "Invalid Last Name.", Toast.LENGTH_SHORT).show();
				} else {
					// Example: first name "aa" and last name "bb" become "aa bb", which URLEncoder
					// sends as aa+bb.
					String flname = fname + " " + lname;

					String parameter = AppUtils.Register_Cust_DMT;
					// Each placeholder is replaced wherever it occurs. Only the name and the OTP
					// are URL-encoded; the other values go in as stored.
					parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
					parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
					parameter = parameter.replaceAll("<validation_mobileno>", valdmob);
					parameter = parameter.replaceAll("<flname>", URLEncoder.encode(flname));

					// doRequest only starts the request. This catch covers a failure to show the
					// dialog or start the thread; a failed reply is reported by the handler
					// instead.
					try {
						doRequest(parameter, REQ_REGISTER);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	// OTP entry (layout otp, as the refund in FragmentDMTBenifiList)
	private void showOtpDialog() {

		// Returns early so that a repeated register reply can't stack a second dialog over one
		// that is already showing.
		if (viewDialogOtp != null && viewDialogOtp.isShowing()) {
			return;
		}

		viewDialogOtp = new Dialog(contfrginquiry);
		viewDialogOtp.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Dialog requires the no-title feature to be requested before setContentView, so this call
		// must stay ahead of it.
		viewDialogOtp.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater111 = (LayoutInflater) contfrginquiry.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = inflater111.inflate(R.layout.otp, null);
		viewDialogOtp.setContentView(dialogView112);
		// Not cancelable, so back or an outside tap won't close it; only the cancel button or a
		// verified reply does.
		viewDialogOtp.setCancelable(false);
		viewDialogOtp.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		viewDialogOtp.show();

		final EditText edtotp = (EditText) dialogView112.findViewById(R.id.edtotp);
		Button btnotpsendresend = (Button) dialogView112.findViewById(R.id.btnotpsendresend);
		Button btnotpsend = (Button) dialogView112.findViewById(R.id.btnotpsend);
		Button btnotpcancel = (Button) dialogView112.findViewById(R.id.btnotpcancel);

		btnotpsendresend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Resend sends the same mobile, PIN and customer mobile as register, but no name
				// or OTP. Its reply only produces a toast, and the dialog stays open.
				String parameter = AppUtils.ResendOTP_DMT;
				parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
				parameter = parameter.replaceAll("<validation_mobileno>", valdmob);

				try {
					doRequest(parameter, REQ_RESEND);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
				}
			}
		});

		btnotpsend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String strotp = edtotp.getText().toString().trim();

				// Only emptiness is checked; the OTP's length and digits are left to the server.
				if (strotp.length() <= 0) {
					Toast.makeText(contfrginquiry, "Incorrect OTP.", Toast.LENGTH_LONG).show();
				} else {
					String parameter = AppUtils.RegisterOTP_Cust_DMT;
					parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
					parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
					parameter = parameter.replaceAll("<validation_mobileno>", valdmob);
					parameter = parameter.replaceAll("<otp>", URLEncoder.encode(strotp));

					try {
						doRequest(parameter, REQ_VERIFY);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		btnotpcancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the dialog keeps this screen open, so submit can be pressed again to
				// start over.
				viewDialogOtp.dismiss();
			}
		});
	}

	/**
	 * Shows a progress dialog, then on a new thread waits about 300 ms, GETs url and posts a
	 * message whose what is the request code. The handler reads the reply, dismisses the dialog
	 * and acts on that code.
	 */
	private void doRequest(final String url, final int what) throws Exception {

		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!", "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread() {
			// Written by the worker thread before sendMessage and read by the handler only after
			// the message arrives, so the handler sees the finished reply.
			CustomHttpClient.Reply answer;
			public void run() {

				// Waits in three 100 ms steps (count 0, 100, 200, 300) before sending. An
				// interrupt ends the wait early, but the request is still sent.
				int count = 0;
				while (count < 300) {
					try {
						sleep(100);
						count = count + 100;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				// The Reply constructor performs the blocking GET on this worker thread and keeps
				// either the body or the exception for the handler.
				answer = new CustomHttpClient.Reply(url);

				Message msg = Message.obtain();
				// The request code lets the handler's switch pick the matching branch.
				msg.what = what;
				Bundle bundle = new Bundle();
				bundle.putString("text", "done");
				msg.setData(bundle);
				messageHandler.sendMessage(msg);
			}

			// Created while the thread object is constructed, that is, on the thread calling
			// doRequest. handleMessage therefore runs on that thread's looper, which is the UI
			// thread for the button clicks.
			private Handler messageHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					String res = "";
					try {
						// A failed request is rethrown here and turned into an empty reply.
						// parseReply maps an empty reply to an empty status, which leads to the
						// generic error toast.
						res = answer.get();
					} catch (Exception e) {
						res = "";
						e.printStackTrace();
					}
					System.out.println("res==" + res);
					progressDialog.dismiss();

					String[] reply = parseReply(res);
					String status = reply[0];
					String message = reply[1];

					// An empty status means the reply was empty or had no readable Status and
					// Message; no request-specific branch runs then.
					if (status.length() <= 0) { // on error
						Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
						return;
					}

					switch (msg.what) {
					case REQ_REGISTER:
						Toast.makeText(contfrginquiry, message + "", Toast.LENGTH_LONG).show();
						// Only a True status, in any letter case, opens the OTP dialog; otherwise
						// the server's message is the only feedback.
						if (status.equalsIgnoreCase("True")) {
							showOtpDialog();
						}
						break;
					case REQ_VERIFY:
						Toast.makeText(contfrginquiry, message + "", Toast.LENGTH_LONG).show();
						if (status.equalsIgnoreCase("True")) {
							// The dialog is dismissed before finish so it doesn't outlive the
							// activity's window; then the next screen opens.
							if (viewDialogOtp != null) {
								viewDialogOtp.dismiss();
							}
							finish();
							Intent inte = new Intent(FragmentDMTRegistration.this,
									FragmentDMTBenifiList.class);
							startActivity(inte);
						}
						break;
					case REQ_RESEND:
						Toast.makeText(contfrginquiry, message + "", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
					}
				}
			};

		}.start();
	}

	// {"Status":"True","Message":"...","Data":{"Status":"True","Message":"..."}} (Data object or JSON text):
	// when the outer Status is True and Data holds a Status, Data's Status and Message decide;
	// otherwise the outer ones. Returns {status, message}; status "" when the reply can't be read.
	private String[] parseReply(String res) {

		String result1 = "";
		String msg1 = "";
		String data1 = "";

		if (res != null && res.trim().length() > 0) {
			try {
				// Wrapping res in brackets lets a single JSON object be read as a one-element
				// array.
				JSONArray ja = new JSONArray("[" + res + "]");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					// Status and Message are both required: if either is missing, the catch below
					// resets both to empty. Data is optional and becomes empty when absent.
					result1 = jo.getString("Status").trim();
					msg1 = jo.getString("Message").trim();
					try {
						// On Android, getString returns a nested object as its JSON text, so data1
						// can be parsed again below.
						data1 = jo.getString("Data").trim();
					} catch (Exception e) {
						data1 = "";
					}
				}
			} catch (Exception e) {
				result1 = "";
				msg1 = "";
			}
		}

		// Example: an outer True with Data {"Status":"False","Message":"m"} yields {"False","m"}.
		// An outer False skips this block and keeps the outer pair.
		if (result1.equalsIgnoreCase("True") && data1.length() > 0) {
			try {
				JSONArray ja = new JSONArray("[" + data1 + "]");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo1 = ja.getJSONObject(i);
					String status1 = jo1.getString("Status").trim();
					String message1 = "";
					try {
						// A missing inner Message falls back to the outer one. A missing inner
						// Status throws before result1 or msg1 change.
						message1 = jo1.getString("Message").trim();
					} catch (Exception e) {
						message1 = msg1;
					}
					result1 = status1;
					msg1 = message1;
				}
			} catch (Exception e) {
				// Data without a Status: the outer Status stands
			}
		}

		return new String[] { result1, msg1 };
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes to HomeScreenActivityDMR rather than the previous screen. This activity
		// finishes first, so it isn't kept on the stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inte = new Intent(FragmentDMTRegistration.this, HomeScreenActivityDMR.class);
			startActivity(inte);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
