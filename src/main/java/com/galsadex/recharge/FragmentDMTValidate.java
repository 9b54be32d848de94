/*
 * Collects a 10-digit mobile number, typed or picked from the phone's contacts, and asks the
 * server whether that customer is registered for money transfer. onCreate loads the agent's login
 * number and PIN from default SharedPreferences into AppUtils statics. The proceed button checks
 * the length and calls doRequest, which fills the URL template from those statics on a worker
 * thread and posts back to a Handler on the UI thread. That handler parses the JSON reply, saves
 * the validated number and opens either the beneficiary list or the registration screen, while the
 * back key leads to HomeScreenActivityDMR.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDMTValidate extends Activity {

	/**
	 * Input for the customer number; both typing and the contact picker's item click write to it.
	 */
	private EditText dmtedtmobile;

	/**
	 * The activity itself, kept as the Context for dialogs, toasts, preferences and the content
	 * resolver.
	 */
	private Context contfrginquiry;

	/**
	 * Rebuilt on every FetchFromContact call: list holds name/number beans and nameList the
	 * "name\nnumber" strings shown in the picker. Only nameList is sorted, and the click handler
	 * reads the tapped row's text rather than either list.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	private List<String> nameList = new ArrayList<String>();
	
	ArrayAdapter<String> adapter;
	/**
	 * Scratch holders for the picker: cnumber keeps the last picked text from the newline on, and
	 * fetchednumber is cleared again once written into the input.
	 */
	String fetchednumber = "";
	String cnumber = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frgmntdmtvalidate);

		contfrginquiry = this;

		// Lifts StrictMode thread-policy checks for this thread on API levels above Gingerbread;
		// any failure here is ignored.
		try {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		} catch (Exception e) {
		}

		dmtedtmobile = (EditText) findViewById(R.id.dmtedtmobile);
		Button dmtbtnphbook = (Button) findViewById(R.id.dmtbtnphbook);
		Button dmtbtnproceed = (Button) findViewById(R.id.dmtbtnproceed);

		
		SharedPreferences sharedPrefsdd = PreferenceManager
				.getDefaultSharedPreferences(contfrginquiry);
		// doRequest reads RECHARGE_REQUEST_MOBILENO and RECHARGE_REQUEST_PIN as loaded here; both
		// are "" when the preferences are unset.
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefsdd.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");
		dmtedtmobile.setText("");

		
		dmtbtnphbook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				FetchFromContact();

			}
		});

		dmtbtnproceed.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String mobval = dmtedtmobile.getText().toString().trim();
				
				// Only length is checked, after trimming: "98765 43210" is 11 characters and is
				// rejected, while any 10 characters pass.
				if(mobval.length() != 10){
					Toast.makeText(contfrginquiry, "Invalid Mobile No.",Toast.LENGTH_SHORT).show();	
				} else {
					try {
						
						// The agent's stored number fills <mobile_number> and the typed number
						// fills <validation_mobileno>.
						doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, mobval);
						
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
					}
				}
				
			}
			
		});
		
	}

	/**
	 * Shows a full-screen dialog listing every phone entry from the contacts provider, sorted and
	 * filtered by the search box. The picked number reaches the input through the item click
	 * listener. The returned cnumber is whatever was picked before this call, since the dialog is
	 * still open when the method returns.
	 */
	public String FetchFromContact() {

		Dialog viewDialog = new Dialog(contfrginquiry);
		viewDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater contact_inflater = (LayoutInflater) contfrginquiry
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View contact_layout = contact_inflater.inflate(R.layout.contactsearch,
				null);

		viewDialog.setContentView(contact_layout);
		viewDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		viewDialog.show();
		

		final ListView listView = (ListView) contact_layout.findViewById(R.id.ListView01);

		// Cleared so that reopening the picker does not duplicate rows.
		list.clear();
		nameList.clear();
		
		ContentResolver cr = contfrginquiry.getContentResolver();
		Cursor phones = cr.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
				null, null);
		while (phones.moveToNext()) {
			String name = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNumber = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

			ContactBean bean = new ContactBean();
			bean.setName(name);
			bean.setPhoneNo(phoneNumber);
			list.add(bean);

			nameList.add(name + "\n" + phoneNumber);

			
		}
		phones.close();

		if (nameList != null && nameList.size() != 0) {
			// Sorting the display strings orders rows by name, then by number for equal names.
			Collections.sort(nameList);
		}

		adapter = new ArrayAdapter<String>(contfrginquiry, R.layout.contactrww, nameList);

		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
							
				// Row text is "name\nnumber"; the substring from the newline keeps "\n" plus the
				// number, and the trim below drops the "\n".
				cnumber = ((TextView) v).getText().toString();
				
				// keep only the number part after the name
				int i = cnumber.indexOf("\n");
				
				cnumber = cnumber.substring(i);
						
				fetchednumber = cnumber;
				
		        
				fetchednumber = fetchednumber.trim();		       
				// Example: "+91 98765-43210" becomes "919876543210", which has 12 digits, and the
				// check below keeps the last ten, "9876543210".
				fetchednumber = SplRemoverInt(fetchednumber);
				
				viewDialog.dismiss();
				
				if(fetchednumber.length() > 10){
					fetchednumber= fetchednumber.substring(fetchednumber.length() - 10);
				}
				
				dmtedtmobile.setText(fetchednumber, BufferType.EDITABLE);
				
				fetchednumber ="";

			}
		});

		EditText inputSearch = (EditText) contact_layout.findViewById(R.id.EditText01);

		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// ArrayAdapter's own filter narrows the nameList rows to those matching the typed
				// text.
				adapter.getFilter().filter(s);

			}

		});

					
		return cnumber;
		
	}

	/**
	 * Strips every non-digit character, so an input with no digits gives "".
	 */
	public String SplRemoverInt(String s) {
		return s.replaceAll("[^\\d]", "");
	}
	
	/**
	 * Waits about 300 ms, builds the validation URL and creates a CustomHttpClient.Reply on a
	 * background thread, then sends message 2 to a Handler that reads the reply and acts on it.
	 * The progress dialog stays up until that handler runs.
	 */
	private void doRequest(String mobileNumber,String validationMobileNo) throws Exception {

		final ProgressDialog progressDialog =  ProgressDialog.show(contfrginquiry,"Sending Request!!!", "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread() {
			CustomHttpClient.Reply reply;
			public void run() {
				
				final int status = 2;
				
				int count = 0;
				// Three sleeps of 100 ms each, with count going 0, 100, 200, 300; an interrupt
				// ends the wait early.
				while (count < 300) {
					
					try {
						sleep(100);
						count = count + 100;

					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				String url = AppUtils.Validate_Cust_DMT;
				url = url.replaceAll("<mobile_number>", mobileNumber);
				url = url.replaceAll("<validation_mobileno>", validationMobileNo);
				url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
				reply = new CustomHttpClient.Reply(url);

				// what=2 is the only case the handler acts on; it never reads the "text" extra.
				Message msg = Message.obtain();
				msg.what = status;
				String text = "done";
				Bundle bundle = new Bundle();
				bundle.putString("text", text);
				msg.setData(bundle);
				messageHandler.sendMessage(msg);
			   

			}

			// Created as a field initializer, so it is built on the thread that runs new Thread()
			// in doRequest, the UI thread when called from the proceed click. handleMessage runs
			// there too, which lets it dismiss the dialog, show toasts and start activities.
			private Handler messageHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					switch (msg.what) {
					case 2:
						SharedPreferences sharedPrefs = PreferenceManager
								.getDefaultSharedPreferences(contfrginquiry);
					
						String res = "";
						try {
							// Any exception while reading the reply becomes "", which then takes
							// the same path as an empty reply.
							res = reply.get();
							System.out.println("res==" + res);
						} catch (Exception e) {
							res = "";
							e.printStackTrace();
						}

						System.out.println("res==" + res);
						progressDialog.dismiss();
		
						// Wrapping in brackets lets a single JSON object parse as a one-element
						// array, and the loop keeps the values of the last element. An empty reply
						// becomes "[]", which is non-empty and parses to no elements. That leaves
						// result1 as "" and leads to the generic error toast.
						res = "[" + res + "]";
						String result1 = "";
						String msg1 = "";
						String data1 = "";
						JSONObject jo;
						if(res != null && res.length() > 0){
						
							try {

							JSONArray ja = new JSONArray(res);
							
							for (int i = 0; i < ja.length(); i++) {
								jo = ja.getJSONObject(i);
								
								result1 = jo.getString("Status").trim();
								msg1 = jo.getString("Message").trim();
								// Data is optional; when it is absent, data1 is "" and the inner
								// parse below finds no elements.
								try{
								data1 = jo.getString("Data").trim();
								}catch(Exception e){
									data1 ="";
								}
							}
						} catch (Exception e) {
							
							result1 = "";
							Toast.makeText(contfrginquiry,"Error!!! " + res, Toast.LENGTH_LONG).show();
						}
						} else {
							result1 = "";
							Toast.makeText(contfrginquiry, "Error to get response.",Toast.LENGTH_LONG).show();
						}
						// Outer Status "True" saves the number under VALIDATE_MOB_PREF, and the
						// inner Data object's own Status then decides the next screen.
						if (result1.equalsIgnoreCase("True")) { // on success

							SharedPreferences sharedPrefs1 = PreferenceManager
									.getDefaultSharedPreferences(contfrginquiry);
							Editor editor = sharedPrefs1.edit();
							editor.putString(AppUtils.VALIDATE_MOB_PREF, validationMobileNo);
							editor.commit();
							
							// Same bracket wrapping as the outer reply, e.g. {"Status":"True"}
							// becomes a one-element array.
							data1 = "[" + data1 + "]";
							String result123 = "";
							
							try {

							JSONArray ja = new JSONArray(data1);
							
							JSONObject jo1;
							
							for (int i = 0; i < ja.length(); i++) {
								jo1 = ja.getJSONObject(i);
								
								result123 = jo1.getString("Status").trim();
							}
						} catch(Exception e){
							
							result123 = "";
							Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
						}
						
						// Inner "True" opens the beneficiary list and "False" opens registration;
						// anything else, including missing Data, shows the outer Message.
						if(result123.equalsIgnoreCase("True")){
							
							finish();
							Intent inte = new Intent(FragmentDMTValidate.this,
									FragmentDMTBenifiList.class);
							startActivity(inte);
						}
						else if(result123.equalsIgnoreCase("False")){
							
							finish();
							Intent inte = new Intent(FragmentDMTValidate.this,
									FragmentDMTRegistration.class);
							startActivity(inte);
						}
						else {
                            Toast.makeText(contfrginquiry, msg1 + "", Toast.LENGTH_LONG).show();
                        }
						} else if (result1.equalsIgnoreCase("False")) { // on failure
                            Toast.makeText(contfrginquiry, msg1 + "", Toast.LENGTH_LONG).show();
                        } else { // on error
                            Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
                        }

						break;
					default:
						break;
					}
				}
			};

		}.start();

	}
	
	
	
	
	 /**
	  * Back finishes this screen and starts HomeScreenActivityDMR. Home finishes it and moves the
	  * task to the background, and other keys get the default handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {

	        boolean handled = false;
	        
	        if (keyCode == KeyEvent.KEYCODE_BACK) {

	        	  finish();
		            Intent inte = new Intent(FragmentDMTValidate.this,HomeScreenActivityDMR.class);
		            startActivity(inte);

	        	handled = true;
	        }else if(keyCode == KeyEvent.KEYCODE_HOME){
	        	
	        	 finish();
	        	 moveTaskToBack(true);
	        	 
	        	 handled = true;
	        }else {
	            handled =  super.onKeyDown(keyCode, event);
	        }

	        return handled;
	    }
	 
}
