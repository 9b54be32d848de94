/*
 * Shows the login screen, checks the entered mobile number and PIN against the recharge server,
 * and on success stores the returned user details and opens one of two home screens. onCreate
 * restores remembered credentials and the chosen server from default shared preferences. It also
 * starts a background scrape of the store page for the current version and wires the login and
 * forgot-PIN handlers. The login and reset-PIN requests run directly on the main thread, which the
 * relaxed StrictMode policy set first allows. Both requests are built by filling the placeholders
 * of the AppUtils parameter template.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import org.jsoup.Jsoup;

public class LoginActivity extends Activity {
	private TextView txtforgetpin,txtVersion;
	/**
	 * This is only a fallback. onCreate replaces it with the installed package's versionName,
	 * which DownloadVersion then compares with the store's version.
	 */
	String app_ver = "5.4";
	private CheckBox chkbxremember;
	private Button ok;
	private EditText un,pw;
	private RadioButton radioButtonServer1,radioButtonServer2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        
        try {
			   // Permitting everything above Gingerbread lets the synchronous HTTP calls in the
			   // click handlers run on the main thread without StrictMode stopping them. Any
			   // exception while setting the policy is ignored.
			   if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				    StrictMode.ThreadPolicy policy = 
				    new StrictMode.ThreadPolicy.Builder().permitAll().build();
				     StrictMode.setThreadPolicy(policy);
				}
        }catch(Exception e){}
        
        txtVersion = (TextView)findViewById(R.id.txtVersion);
        txtforgetpin = (TextView)findViewById(R.id.txtforgetpin);
        
        chkbxremember = (CheckBox)findViewById(R.id.chkbxremember);
        
        
        PackageManager packageManager = getPackageManager();
		
	     	    try {
					app_ver = packageManager.getPackageInfo(getPackageName(), 0).versionName;
					txtVersion.setText("Version: "+app_ver);
				} catch (PackageManager.NameNotFoundException e) {
					// The app's own package is always installed, so this lookup is not expected to
					// fail.
					throw new AssertionError();
				}
		
		
        // The task runs asynchronously. Its result only decides whether the update dialog appears
        // and never holds up login.
        DownloadVersion taskversion = new DownloadVersion();
		taskversion.execute();
        
        
        un = (EditText)findViewById(R.id.et_un);
		pw = (EditText)findViewById(R.id.et_pw);
		ok = (Button)findViewById(R.id.btn_login);
		
		
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(this);
		String mob = sharedPrefsdd.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
		String pin = sharedPrefsdd.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");
		// This defaults to true, so on a first launch the box starts checked and the fields are
		// filled with whatever has been stored so far.
		boolean rememberMe = sharedPrefsdd.getBoolean(AppUtils.REMEMBER_PREFERENCE, true);
		chkbxremember.setChecked(rememberMe);
		// When remember is off, the fields are cleared even though the stored credentials stay in
		// preferences.
		if(rememberMe)
		{
		 if(mob!=null && pin!=null)
		 {
			 un.setText(mob);
			 pw.setText(pin);
		 }
		}else
		 {
			 un.setText("");
			 pw.setText("");
		 }
		
		
        // The default is 1, and any stored value other than 2 selects the first server button.
        int serverpos =PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).getInt(AppUtils.SERVER_PREFERENCE, 1);
        
        radioButtonServer1=(RadioButton)findViewById(R.id.radioButtonServer1);
        radioButtonServer2=(RadioButton)findViewById(R.id.radioButtonServer2);
        
        if(serverpos == 2)
        {
        	radioButtonServer1.setChecked(false);
        	radioButtonServer2.setChecked(true);	
        }else
        {
        	radioButtonServer1.setChecked(true);
        	radioButtonServer2.setChecked(false);	
        }
        
        txtforgetpin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getPin();
			}
		});
        
        
        ok.setOnClickListener(
				new View.OnClickListener()
		{
			public void onClick(View v)
			{
				
				// The mobile number is used untrimmed while the PIN is trimmed, so stray spaces in
				// the number reach the request unchanged.
				String userName = un.getText().toString();
				String pass = pw.getText().toString().trim();
				
                if( userName == null || userName.equals("")){
                	Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_SHORT).show();
				}
                else if( pass == null || pass.equals("")){
                	Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_SHORT).show();
				}
				else{
					
					boolean isChecked = chkbxremember.isChecked();
					
					// The server choice is saved before the request. It therefore persists even if
					// the login fails, and it is read back after a success to pick the home
					// screen.
					if(radioButtonServer1.isChecked())
					{
				    SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				    SharedPreferences.Editor editor1 = sharedPrefs1.edit();
				    editor1.putInt(AppUtils.SERVER_PREFERENCE,1);
					editor1.commit(); 
					}else if(radioButtonServer2.isChecked())
					{
					    SharedPreferences sharedPrefs2 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					    SharedPreferences.Editor editor2 = sharedPrefs2.edit();
					    editor2.putInt(AppUtils.SERVER_PREFERENCE,2);
						editor2.commit(); 
					}
					
					
					// The app name is read only for the welcome toast shown on success.
					String mess = getResources().getString(R.string.app_name);
					// These static fields are set before the server answers, so they hold the
					// entered values even after a failed attempt.
					AppUtils.RECHARGE_REQUEST_MOBILENO = userName;
					AppUtils.RECHARGE_REQUEST_PIN = pass;
					String message="NewAuth "+pass;
					
					try
					{
						String reqURL = AppUtils.RECHARGE_REQUEST_URL;
                        String parameters = AppUtils.RECHARGE_REQUEST_URL_PARAMETERS;
                        // replaceAll reads its replacement as a regex replacement string. URL
                        // encoding turns the space in the message into "+" and escapes characters
                        // such as "$", which would otherwise count as group references. The mobile
                        // number is inserted without encoding.
                        parameters = parameters.replaceAll("<message>",URLEncoder.encode(message));
                        parameters = parameters.replaceAll("<mobile_number>",userName);
                        
                        
                        Log.i("login", ":" + reqURL);
                        
                        // This is a synchronous call on the UI thread, so the screen waits until
                        // it returns or throws. Any exception goes to the catch below and is shown
                        // as a toast.
                        String response = CustomHttpClient.executeHttpGet(reqURL + parameters);
    					// All whitespace is stripped first, so the "true" test and the comma split
    					// see a compact reply.
    					response=response.replaceAll("\\s+","");
                        Log.i("Response :: ", response);
                        if( response == null || response.equals("")){
                        	Toast.makeText(LoginActivity.this, "Sorry!! Incorrect Mobile Number or Password.", Toast.LENGTH_SHORT).show();
                        }else{
                        	
                        	// A reply counts as success if it contains "true" anywhere, not only
                        	// at the start.
                        	if( response.indexOf("true") == -1){
        						Toast.makeText(LoginActivity.this, "Sorry!! Incorrect Mobile Number or Password.", Toast.LENGTH_SHORT).show();
        					}
                        	else if( response.indexOf("true") != -1){
                        		
                        		
                        		String usertype = "";
                        		String userbalance = "";
                        		String usernm = "";
                        		// replace removes every "true," occurrence. For example,
                        		// "true,A,100.00,B" becomes "A,100.00,B", which splits into type
                        		// "A", balance "100.00" and name "B".
                        		response=response.replace("true,", "");
                        		
                        		// Expected reply after "true,": user type, balance, user name
                        		String[] usearry = response.split(",");
                        		
                        		    // Any other field count stores placeholder values instead. A
                        		    // bare "true" is one example: it has no "true," to remove, so
                        		    // the split yields a single element.
                        		    if(usearry.length==3){
                        		    	usertype = usearry[0];
                         				userbalance = usearry[1];
                         				usernm = usearry[2];
                         				
                        				SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
    									SharedPreferences.Editor editor22 = sharedPrefsdd.edit();
    									editor22.putString(AppUtils.UT_PREFERENCE, usertype.trim());
    									editor22.putString(AppUtils.UB_PREFERENCE, userbalance.trim());
    									editor22.putString(AppUtils.UN_PREFERENCE, usernm.trim());
    									editor22.commit();
                        		    }else{
                        		    	usertype = "Unknown";
                        		    	userbalance = "0.00";
                         				usernm = "Unknown";
                        				
                        				SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
    									SharedPreferences.Editor editor33 = sharedPrefsdd.edit();
    									editor33.putString(AppUtils.UT_PREFERENCE, usertype);
    									editor33.putString(AppUtils.UB_PREFERENCE, userbalance);
    									editor33.putString(AppUtils.UN_PREFERENCE, usernm);
    									editor33.commit();
                        		    }
                        		    
                        		    	Toast.makeText(getApplicationContext(), "Welcome To "+mess, Toast.LENGTH_LONG).show();
                        			
                           			// The credentials are stored whatever the checkbox says. The
                           			// checkbox only sets the remember flag, which decides on the
                           			// next start whether the fields are refilled.
                           			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                    			    SharedPreferences.Editor editor = sharedPrefs.edit();
                    			    editor.putString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, userName);
                    			    editor.putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, pass);
                    			    editor.putBoolean(AppUtils.REMEMBER_PREFERENCE, isChecked);
                    			    editor.commit(); 
                    			  
                    			  System.out.println("User Name n Psw Send-----"+userName);
						
                    			  
                    			  SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
								   	    // The value is read back from preferences rather than from
								   	    // the radio buttons, and it holds what was saved just
								   	    // before the request.
								   	    int serverpos =sharedPrefs1.getInt(AppUtils.SERVER_PREFERENCE, 1);
                    			  
                    			  
						// A value of 1 opens HomeScreenActivity, and every other value opens
						// HomeScreenActivityDMR. finish removes the login screen, so Back from the
						// home screen does not return here.
						if(serverpos == 1)
						{
							finish();
							Intent homeScreenIntent = new Intent(
									LoginActivity.this,
									HomeScreenActivity.class);
							startActivity(homeScreenIntent);
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}else
						{
							finish();
							Intent homeScreenIntent = new Intent(
									LoginActivity.this,
									HomeScreenActivityDMR.class);
							startActivity(homeScreenIntent);
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

						}			  
					  }
					}
                        
                    }
					catch (Exception e) {
						e.printStackTrace();
						Log.i("LoginActivity", "Exception :: " + e.toString());
						// The exception's own text is shown to the user as it is.
						Toast.makeText(LoginActivity.this, ""+e.toString(), Toast.LENGTH_SHORT).show();
					}
					}
               }
		});
        
        
        
    }
/**
 * The dialog is non-cancelable, so Back does not close it and only its two buttons do. It is shown
 * only when DownloadVersion finds a different store version.
 */
private void getInfoDialog(String message)
{
    Dialog dialog2 = new Dialog(LoginActivity.this);
    dialog2.getWindow();
    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog2.setContentView(R.layout.customdialog);
    dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    
    TextView textTitle = (TextView) dialog2.findViewById(R.id.textViewtitle1);
    textTitle.setText("Update");
    
    TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
    textmsg.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.android, 0, 0);    
    textmsg.setText(message);
    textmsg.setMovementMethod(new ScrollingMovementMethod());
    dialog2.setCancelable(false);
    Button buttonOK=(Button)dialog2.findViewById(R.id.BTN_OK1);
    buttonOK.setText("Update");
    buttonOK.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {
      			 
      			   try {
      			    // The store app's market URI is tried first. If no activity handles that
      			    // scheme, the web page is opened instead, and the dialog is dismissed either
      			    // way.
      			    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galsadex.recharge")));
      			    } catch (ActivityNotFoundException anfe) {
      			    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.galsadex.recharge")));
      			    } 
      			   dialog2.dismiss();
                  
               }
           });
          Button buttonCancel=(Button)dialog2.findViewById(R.id.BTN_CANCEL1);
          buttonCancel.setText("Cancel");
          buttonCancel.setOnClickListener(new View.OnClickListener() {

                     @Override
                     public void onClick(View v) {
                         dialog2.dismiss();
                     }
                 });
                 
                 dialog2.show();
}
/**
 * This is an inner, non-static task, so onPostExecute can read the activity's app_ver and call
 * getInfoDialog on the main thread after doInBackground finishes.
 */
public class DownloadVersion extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... args) {

	    	String ver="";
	    	// The scrape takes the last div whose text contains "Current Version", steps to its
	    	// parent, and returns the own text of the last span inside it. If no such div exists,
	    	// last() gives null and the chain throws. That failure, like a timeout after 10
	    	// seconds, ends in the catch.
	    	try
	    	{
					// Reads the current version shown on the store page
					ver=Jsoup.connect("http://play.google.com/store/apps/details?id=com.galsadex.recharge&hl=en")
							.timeout(10000)
							.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
							.referrer("http://www.google.com")
							.get()
							.select("div:contains(Current Version)")
							.last()
							.parent()
							.select("span")
							.last()
							.ownText();	 
					
	    	}catch(Exception e){
	    		// An empty result means no check, because onPostExecute skips empty strings.
	    		ver="";
	    		e.printStackTrace();
	    	}
	    	
	    	return ver;
	    	
	}
	
		@Override
		protected void onPostExecute(String res) {
			try{
			if (res != null && !res.equals("")){
				try
				{
				
				System.out.println("older=="+app_ver);
				System.out.println("newver=="+res);
				// Only results of 3 to 5 characters are compared, such as "5.4" (3) or "5.4.1"
				// (5), and longer text is ignored. Any mismatch after trimming, ignoring case,
				// shows the dialog, even when the store version is lower than the installed one.
				if(res.length()==3 || res.length()==4 || res.length()==5){
				   if (!app_ver.trim().equalsIgnoreCase(res.trim()))
				   {
					  getInfoDialog("Your application running old version ("+app_ver+ "). So please update to newer version ("+res+") for new features.");
				   }
				}
				
			   }catch(Exception e1)
			   {
			  	   e1.printStackTrace();
			   } 
			  }
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

@Override
protected void onPause() {

	// The mobile number field's window token is the activity window's, so this hides the soft
	// keyboard whichever field had focus.
	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow(un.getWindowToken(), 0); 
	super.onPause();
}   


@Override
protected void onResume() {
    super.onResume();
	// The password transformation is set after the input type, so the PIN stays masked even though
	// the number input type is not a password type. Each resume replaces the filter arrays rather
	// than adding to them.
	pw.setInputType(InputType.TYPE_CLASS_NUMBER);
	pw.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 4) });
	pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
	un.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 10) });
}

@Override
public void onBackPressed() {
	// Back just finishes the login screen.
	finish();
}




/**
 * Shows a non-cancelable reset-PIN dialog. Submit needs exactly 10 characters after trimming, then
 * sends the "Rstpin" message for that number and toasts the server's reply as it is.
 */
private void getPin()
{
    Dialog dialog2 = new Dialog(LoginActivity.this);
    dialog2.getWindow();
    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog2.setContentView(R.layout.resetpin);
    dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    dialog2.setCancelable(false);
    
    final EditText et_frgtmobile = (EditText) dialog2.findViewById(R.id.et_frgtmobile);
    Button btn_frgtsubmit=(Button)dialog2.findViewById(R.id.btn_frgtsubmit);
    Button btn_frgtcancel=(Button)dialog2.findViewById(R.id.btn_frgtcancel);
     
    btn_frgtsubmit.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {
            	   
            	   String mo = et_frgtmobile.getText().toString().trim();
            	   if(mo.length()!=10){
            		   Toast.makeText(LoginActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
  				   }
            	   else{
      			
            		   // The dialog closes before the request, so after the call the user is back
            		   // on the login screen with only the toast.
            		   dialog2.dismiss();
            		  
                       String reqURL = AppUtils.RECHARGE_REQUEST_URL;
                       String parameters = AppUtils.RECHARGE_REQUEST_URL_PARAMETERS;
                       parameters = parameters.replaceAll("<message>","Rstpin");
                       parameters = parameters.replaceAll("<mobile_number>",mo);
                    
    					String response = "";
    					try
    					{
    						// This call also runs on the main thread. Any exception is replaced
    						// with a fixed message for the toast.
    						response = CustomHttpClient.executeHttpGet(reqURL + parameters);

    					}	
    					catch (Exception e) 
    					{
    						e.printStackTrace();
    						System.out.println("error to reset pin=======");
    						response = "Error in sending request.";
    					}
    					Toast.makeText(LoginActivity.this, response, Toast.LENGTH_LONG).show();
            	   }
               }
           });
    
    btn_frgtcancel.setOnClickListener(new View.OnClickListener()
    {

               @Override
               public void onClick(View v) {
            	   dialog2.dismiss();
               }
           });
    dialog2.show();
}   
    
}
