/*
 * Shows a side menu, built with the MenuDrawer library, whose rows depend on the user type in
 * shared preferences, and turns row picks into text commands for the recharge server. A click
 * stores its row in selectedMenuIndexbase and usually opens an input dialog whose OK calls
 * getCommandString. That method lowers the index by one to pick a command word, and doRequest
 * later reads the lowered value to decide how to parse the reply, so this order must hold. Other
 * paths load child accounts, bank names or a payment request over HTTP, and a popup shares
 * AppUtils.share_text using device contacts.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.simonvt.menudrawer.MenuDrawer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity whose onCreate wires the drawer, the overflow popup and the menu list. Every dialog it
 * opens is built against this activity, and most of those dialogs read or replace the fields below
 * rather than passing values along.
 */
public class BaseActivityDMR extends Activity {
	
	/**
	 * Views found by initialization(); onCreate attaches listeners to them right after that call,
	 * so they must be looked up first.
	 */
	protected Button btnMenuLine;
	protected Button btnAboutMenu;
	protected LinearLayout linearContentLayout;
	ListView listview;
	TextView txtHeader;

	/**
	 * Attached in onCreate before any view lookup, because the content layout is set through the
	 * drawer rather than on the activity directly.
	 */
	private MenuDrawer menuDrawer;

	SlideMenuModel slideMenu;

	ArrayList<SlideMenuModel> arrayMenu;

	Intent intent;
	
	/**
	 * Input fields of the command dialog now on screen. Each getEditTextN call replaces its field
	 * with a new EditText, and getCommandString and reset act on whichever instance is current,
	 * not on one tied to a given dialog.
	 */
	private EditText editText11;
	private EditText editText22;
	private EditText editText33;
	private EditText editText44;
	/**
	 * Provider label of the most recently built command dialog; every builder shown here hides it
	 * right after building.
	 */
	private TextView textViewProvider;
	private ImageView imgView;
	private ImageView imgViewchild;
	/**
	 * The command dialog now on screen. The OK and Cancel handlers set up in getMyDialog and
	 * getMyDialog22 dismiss whatever this field holds at click time, so each builder stores its
	 * dialog here before showing it.
	 */
	private Dialog myDialogbase;
	private LinearLayout linlayinvite;
	
	/**
	 * Set to this in onCreate and used as the context for toasts and some dialogs, including those
	 * built inside nested listeners.
	 */
	private Context context11;
	private LinearLayout linlaybackgroundimg;
	/**
	 * Starts at -1 and holds the clicked menu row while an input dialog is open. getCommandString
	 * lowers it by one so it indexes gprscommands or gprscommandsFOSGPRS, and doRequest reads that
	 * lowered value to pick a reply parser. Cancelling a dialog leaves it at the row position.
	 */
	private int selectedMenuIndexbase = -1;
	/**
	 * Contact rows shared by the phonebook picker and the share dialogs. Each loader clears it
	 * before filling it, so only the list of the latest dialog is held.
	 */
	private List<ContactBean> list11 = new ArrayList<ContactBean>();
	/**
	 * Picker display lines of the form name, newline, number; sorted as plain strings, so they
	 * order by name first.
	 */
	private List<String> nameList11 = new ArrayList<String>();
	/**
	 * Digits picked from the phonebook before they are written into editText11; cleared again
	 * right after.
	 */
	String fetchednumber11 = "";
	/**
	 * Text of the last tapped phonebook row from the newline onward; FetchFromContactBase1 returns
	 * it.
	 */
	String cnumber11 = "";
	/**
	 * Kept as a field, so if editText22 is null when getCommandString runs, the value from the
	 * previous command is used again.
	 */
	private String value2 = "";
	/**
	 * Child accounts parsed from the server reply. The handler fills it on the UI thread and the
	 * picker adapter gets this same list both as its shown list and as its filter source.
	 */
	private List<ChildNameBean> chldlist11 = new ArrayList<ChildNameBean>();
	private AdapterBase adapter12345;
	private CheckBox checkBoxall;
	private EditText inputSearch;
	/**
	 * Adapter over list11 for the share dialogs. The select-all box and the search field reach it
	 * through this field at event time, so rebuilding a share list replaces what they act on.
	 */
	private AdapterBase adapter123;
	/**
	 * Plain string adapter for the phonebook picker; its filter is driven by the picker's search
	 * box.
	 */
	ArrayAdapter<String> adaptercont11;
	private SharedPreferences sharedPrefs;
	
	/**
	 * Icons for defaultMenuItemsGPRS, entry for entry; both arrays hold 16 items and
	 * MenuArrayAdapter receives them together.
	 */
	private final Integer[] mThumbIds2 = { 
			R.drawable.home,
			R.drawable.createuser,
			R.drawable.paymenttransferdmr,
			R.drawable.paymentrevartdmr,
			R.drawable.lasttentransaction,
			R.drawable.reportdispute,
			R.drawable.compstatus,
			R.drawable.searchmobileno,
			R.drawable.crdlist,	
			R.drawable.dblist,
			R.drawable.balanceinquiry,
			R.drawable.dmt,
			R.drawable.payreq,
			R.drawable.banklogo,
			R.drawable.ic_abtus_sms,
			R.drawable.ic_logot};

	/**
	 * Menu for retailer, dealer and user accounts. The switch in onCreate acts on row positions,
	 * so moving an entry changes which action its row runs.
	 */
	private final String[] defaultMenuItemsGPRS = {
			"Home", 
			"Dealer List", 
			"Payment Transfer", 
			"Payment Revert", 
			"Last10 Transaction", 
			"Complaint", 
			"Complaint Status", 
			"Recharge Status", 
			"Credit List", 
			"Debit List", 
			"Balance Enquiry", 
			"Money Transfer", 
			"Payment Request", 
			"Bank Details", 
			"About Us",
			"Logout"
			};
	/**
	 * Command words indexed by menu row minus one: row 2 Payment Transfer gives index 1 TFR, row 4
	 * Last10 Transaction gives index 3 Last5, and row 10 Balance Enquiry gives index 9 Bal. Index
	 * 0 is empty and row 1 opens the child list instead of sending a command.
	 */
	private final String[] gprscommands = {
			"", 
			"TFR", 
			"RET", 
			"Last5", 
			"com", 
			"comstatus", 
			"srcmob", 
			"crlist", 
			"dblist", 
			"Bal"
	};


	/**
	 * Icons for defaultMenuItemsGPRS22; the same as mThumbIds2 without the Money Transfer icon, 15
	 * entries each.
	 */
	private final Integer[] mThumbIds22 = { 
			R.drawable.home,
			R.drawable.createuser,
			R.drawable.paymenttransferdmr,
			R.drawable.paymentrevartdmr,
			R.drawable.lasttentransaction,
			R.drawable.reportdispute,
			R.drawable.compstatus,
			R.drawable.searchmobileno,
			R.drawable.crdlist,	
			R.drawable.dblist,
			R.drawable.balanceinquiry,
			R.drawable.payreq,
			R.drawable.banklogo,
			R.drawable.ic_abtus_sms,
			R.drawable.ic_logot};

	/**
	 * Menu for every non-FOS user type other than retailer, dealer or user. Dropping Money
	 * Transfer shifts the rows after Balance Enquiry up by one, which is why the onCreate switch
	 * checks the user type again for rows 11 to 14.
	 */
	private final String[] defaultMenuItemsGPRS22 = {
			"Home", 
			"Dealer List", 
			"Payment Transfer", 
			"Payment Revert", 
			"Last10 Transaction", 
			"Complaint", 
			"Complaint Status", 
			"Recharge Status", 
			"Credit List", 
			"Debit List", 
			"Balance Enquiry", 
			"Payment Request", 
			"Bank Details", 
			"About Us",
			"Logout"
			};

	/**
	 * Filled in onCreate from one of the three menus; getMyDialog and getMyDialog22 take their
	 * dialog titles from menuItems by row.
	 */
	private  String[] menuItems = new String[0];
	private  Integer[] mThumbIdsfinal = new Integer[0];


	/**
	 * Menu for the FOS user type: seven rows handled by the second switch in onCreate.
	 */
	private final String[] defaultFOSGPRS = {
			"Home", 
			
			"Balance Enquiry",
			"Payment Transfer", 
			"Payment Revert",
			"Debit List",
			
			"Bank Details", 
			"Logout"
			};
	/**
	 * Icons for defaultFOSGPRS, entry for entry, seven each.
	 */
	private final Integer[] mThumbIdsFOS = { 
			R.drawable.home,
			
			R.drawable.balanceinquiry,
			R.drawable.paymenttransferdmr,
			R.drawable.paymentrevartdmr,
			R.drawable.dblist,
			
			R.drawable.banklogo,
			R.drawable.ic_logot};
	
	/**
	 * FOS command words, also indexed by row minus one: row 1 Balance Enquiry gives Bal, rows 2
	 * and 3 give TFR and RET, row 4 Debit List gives dblist.
	 */
	private final String[] gprscommandsFOSGPRS = { 
		
		"Bal", 
		"TFR", 
		"RET",
		"dblist",
	};
	
	/**
	 * Bank entries for the payment request spinner in server order; spinner positions index into
	 * it directly.
	 */
	private ArrayList<DthPayBean> listdp = new ArrayList<DthPayBean>();
	private String selectedoperatorname = "";
	private String prefUserName = "";
	private String prefMob = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored so nested listeners, whose own this is the listener, can reach the activity as a
		// context.
		context11 = this;
		// Allow network calls on the main thread
		try {
			// Relaxing the thread policy lets the synchronous HTTP calls in payReqMethod and
			// doRequest run on the UI thread without a StrictMode network exception; any failure
			// here is ignored.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new 
						StrictMode.ThreadPolicy.Builder().permitAll().build();
						StrictMode.setThreadPolicy(policy); 
			}
		} catch (Exception e) {
		}
		// Set slide Menu
		menuDrawer = MenuDrawer.attach(this);
		// The layout is inflated into the drawer's content area, so findViewById finds its views
		// only after this call.
		menuDrawer.setContentView(R.layout.activity_base);
		// Bezel mode lets the menu open by a swipe from the screen edge, as well as by
		// btnMenuLine.
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);
		menuDrawer.setMenuView(R.layout.fragment_menu);

		sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The saved login, read for local use; the PIN preference goes into prefMob.
		prefUserName = sharedPrefs.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");

		prefMob = sharedPrefs.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");


		System.out.println("login------" + prefUserName);
		
		// Get reference of LinearLayouts
		linearContentLayout = (LinearLayout) findViewById(R.id.linearContentLayout);
		linlayinvite = (LinearLayout) findViewById(R.id.linlayinvite);
		
		SharedPreferences sharedPrefsdd = PreferenceManager
				.getDefaultSharedPreferences(BaseActivityDMR.this);
		// These static AppUtils fields carry the login and PIN into every request built in this
		// class. They are reloaded from preferences each time the activity is created.
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefsdd.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");

		// Must run before the listeners below, which use btnMenuLine, btnAboutMenu and listview.
		initialization();

		btnMenuLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				menuDrawer.toggleMenu();
			}
		});

		
		// Builds a new popup on each tap, placed at the bottom-right corner of linlaybackgroundimg
		// as measured by locateView; the popup field belongs to this listener.
		btnAboutMenu.setOnClickListener(new View.OnClickListener() {
			private PopupWindow pwindo;
			@Override
			public void onClick(View v) {
				Rect location = locateView(linlaybackgroundimg);
				LayoutInflater inflater = (LayoutInflater) BaseActivityDMR.this.getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.aboutmenu,
						(ViewGroup) findViewById(R.id.popup_elementgcm));
				pwindo = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT, true);
				// Giving the popup a background together with setOutsideTouchable lets a tap
				// outside it close the popup.
				pwindo.setBackgroundDrawable(new BitmapDrawable());
				pwindo.setOutsideTouchable(true);
				pwindo.showAtLocation(layout, Gravity.TOP | Gravity.LEFT, 
						location.right, location.bottom);
				Button btnppShare = (Button) layout.findViewById(R.id.btnppShare);
				Button btnppAboutUs = (Button) layout.findViewById(R.id.btnppAboutUs);
				Button btnppRegister = (Button) layout.findViewById(R.id.btnppSettings);
				Button btnppTermsService = (Button) layout.findViewById(R.id.btnppGatewaySettings);
				Button btnppUnreg = (Button) layout.findViewById(R.id.btnppUnreg);
				Button btnppLogout = (Button) layout.findViewById(R.id.btnppLogout);
				Button btnppExit = (Button) layout.findViewById(R.id.btnppExit);
				
				// Closes the popup and opens a full-screen chooser whose six icons each send
				// AppUtils.share_text a different way.
				btnppShare.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pwindo.dismiss();
						final Dialog viewDialog333 = new Dialog(BaseActivityDMR.this);
						viewDialog333.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,  
								WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						viewDialog333.requestWindowFeature(Window.FEATURE_NO_TITLE); 
						LayoutInflater li = (LayoutInflater) BaseActivityDMR.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View dialogView333 = li.inflate(R.layout.share_it, null);
						viewDialog333.setContentView(dialogView333);
						viewDialog333.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						viewDialog333.show();
						
						ImageView app_share_sms=(ImageView)dialogView333.findViewById(R.id.share_sms_image);
						ImageView app_share_whatsapp=(ImageView)dialogView333.findViewById(R.id.share_whatsapp_image);
						ImageView app_share_email=(ImageView)dialogView333.findViewById(R.id.share_email_image);
						ImageView app_share_facebook=(ImageView)dialogView333.findViewById(R.id.share_facebook_image);
						ImageView app_share_twitter=(ImageView)dialogView333.findViewById(R.id.share_twitter_image);
						ImageView app_share_google_plus=(ImageView)dialogView333.findViewById(R.id.share_google_plus_image);
						
						// Replaces the chooser with a full-screen contact list where the user can
						// tick contacts, type numbers, or both.
						app_share_sms.setOnClickListener(new View.OnClickListener() {
							
							// These fields shadow the activity's checkBoxall and inputSearch, so
							// FetchFromContactshare works on the views of this dialog and not on
							// the activity's fields.
							private CheckBox checkBoxall;
							private EditText inputSearch;
							private EditText EditTextph;
							private ListView listView1;

							@Override
							public void onClick(View v) {
								viewDialog333.dismiss();
								final Dialog viewDialog444 = new Dialog(BaseActivityDMR.this);
								viewDialog444.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
										WindowManager.LayoutParams.FLAG_DIM_BEHIND);
								viewDialog444.requestWindowFeature(Window.FEATURE_NO_TITLE); 
								LayoutInflater li = (LayoutInflater) BaseActivityDMR.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View dialogView444 = li.inflate(R.layout.contactsearch, null);
								viewDialog444.setContentView(dialogView444);
								viewDialog444.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
								viewDialog444.show();
								listView1 = (ListView) dialogView444.findViewById(R.id.ListView01share);
								inputSearch = (EditText) dialogView444.findViewById(R.id.EditText01share);
								EditTextph = (EditText) dialogView444.findViewById(R.id.EditTextphshare);
								checkBoxall = (CheckBox) dialogView444.findViewById(R.id.checkBoxallshare);
								// Runs after the views above are found, because it binds the list,
								// the select-all box and the search box.
								FetchFromContactshare();
								Button BTN_OKINsharesms=(Button)dialogView444.findViewById(R.id.BTN_OKINsharesms);
								BTN_OKINsharesms.setOnClickListener(new View.OnClickListener() {
									
									private String editboxcontact = "";
									private List<String> listcontno = new ArrayList<String>();

									@Override
									public void onClick(View v) {
										// Cleared on each tap, so pressing OK again rebuilds the
										// numbers instead of adding them twice.
										listcontno.clear();
										editboxcontact = EditTextph.getText().toString().trim();
										editboxcontact =editboxcontact.replace(" ","");
										// Typed text is used only when longer than 9 characters
										// after spaces are removed. With commas, each token of 10
										// or more characters is kept and shorter tokens are
										// dropped.
										if(editboxcontact.length()>9)
										{
											if(editboxcontact.contains(","))
											{
												StringTokenizer	st11 = new StringTokenizer(editboxcontact,",");
												while (st11.hasMoreTokens()) 
												{
													String n;
													n =st11.nextToken().trim();
													if(n.length()>=10)
													{
														// keep the last 10 digits
														String fir = new StringBuffer(n).reverse().toString().trim();
										 				fir=fir.substring(0,10).trim();
										 				String sec = new StringBuffer(fir).reverse().toString().trim();
										 				listcontno.add(sec);
													}
												}
											}else
											{
												if(editboxcontact.length()>=10)
												{
													String fir = new StringBuffer(editboxcontact).reverse().toString().trim();
									 				fir=fir.substring(0,10).trim();
									 				String sec = new StringBuffer(fir).reverse().toString().trim();
									 				listcontno.add(sec);
												}
											}
										}
										
										// Ticked contacts are added after the typed numbers, with
										// spaces removed and the same last-ten rule; numbers under
										// 10 characters are skipped.
										for (int indx = 0; indx < list11.size(); indx++) 
							  			{
											if(list11.get(indx).isCheck())
											{
												String secondnumber=list11.get(indx).getPhoneNo().trim().replace(" ","");
								  				if(secondnumber.length()>=10)
								  				{
									 				String fir = new StringBuffer(secondnumber).reverse().toString().trim();
									 				fir=fir.substring(0,10).trim();
									 				String sec = new StringBuffer(fir).reverse().toString().trim();
									 				listcontno.add(sec);
								  				}
											}
										}
										// Nothing typed or ticked that passed the length rules, so
										// no message is prepared.
										if(listcontno.size()<=0)
							  			{
							  				Toast.makeText(BaseActivityDMR.this.context11, "You dont have select any contact to Invite.", Toast.LENGTH_LONG).show();
							  			}
										else
										{
											String inviteresp="";
											try {
												inviteresp=AppUtils.share_text;
											} catch (Exception e) {
												e.printStackTrace();
											}
											// The share text counts as missing when it is empty or
											// the literal word null; the user then sees a
											// connection error instead of the SMS prompt.
											if(!inviteresp.equalsIgnoreCase("")&&!inviteresp.equalsIgnoreCase("null"))
											{
												final String downurlsms=inviteresp;
												System.out.println("contact num = "+listcontno);
												
												AlertDialog.Builder alertDialo = new AlertDialog.Builder(BaseActivityDMR.this);
												alertDialo.setTitle("Share To Download App");
										        alertDialo.setMessage("Are you sure want to Invite via SMS?\nIt is chargeable as per your telecome SMS rate.").setPositiveButton("Send SMS", new DialogInterface.OnClickListener() {
										
									            public void onClick(DialogInterface dialog,
									                            int which) {
									            	System.out.println("===============send sms====================");
									            	// List text such as [9876543210, 9123456780] loses
									            	// its brackets and its commas become semicolons,
									            	// giving 9876543210; 9123456780 as the recipient
									            	// string.
									            	String numb = listcontno.toString().replace("[", "").replace("]", "").replace(",", ";").trim();
									            		System.out.println("numbers===="+numb);
														dialog.dismiss();
														// ACTION_VIEW with the mms-sms type and the address
														// and sms_body extras opens the messaging app with
														// recipients and body filled in; nothing is sent
														// without the user.
														Intent i = new Intent(Intent.ACTION_VIEW);
														i.putExtra("address", numb);
														i.putExtra("sms_body",downurlsms);
														i.setType("vnd.android-dir/mms-sms");
														startActivity(i);
									            }
									        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									
									            public void onClick(DialogInterface dialog,
									                            int which) {
									                dialog.dismiss();
									            }
									        });
									        AlertDialog alertDial = alertDialo.create();
									        alertDial.show();
								        }
								        else
								        {
								        	Toast.makeText(BaseActivityDMR.this.context11, "Server Connection Error.",Toast.LENGTH_LONG).show();
								        }
									}
									}
									
								});
							}

							// Loads every phone row from the contacts provider into list11, drops
							// duplicate numbers, binds adapter123 to this dialog's list, hooks the
							// search box to the adapter filter and sorts by name. It returns
							// cnumber11, which this path does not change.
							private String FetchFromContactshare() {
								// Clearing first keeps rows from an earlier share or picker dialog
								// out of this list, and unticking select-all matches the fresh
								// unticked rows.
								list11.clear();
								checkBoxall.setChecked(false);
								Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);
								while (cursor.moveToNext())
								{
									String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
									String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
									ContactBean contact = new ContactBean();
									contact.setName(name);
					  				contact.setPhoneNo(number); 
					  				contact.setCheck(false);
					  				list11.add(contact);
									// The same listener is set again for each contact row. It
									// reads list11 and adapter123 only when clicked, so the last
									// one set covers the whole list.
									checkBoxall.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											CheckBox checkBoxallcheck = (CheckBox) v;
											if(checkBoxallcheck.isChecked())
											{
												for (int j = 0; j < list11.size(); j++) {
													list11.get(j).setCheck(true);
												}
											}else
											{
												for (int j = 0; j < list11.size(); j++) {
													list11.get(j).setCheck(false);
												}
											}
											// Redraws the visible rows so their check boxes show
											// the new state stored in the beans.
											adapter123.notifyDataSetChanged();
										}
									});
								}
								cursor.close();
								// Map keyed by number removes duplicate entries
								Map<String, ContactBean> map = new LinkedHashMap<String, ContactBean>();
						  		// A later contact with the same number overwrites the earlier bean
						  		// but keeps its first position. Keys are the raw numbers, so 98765
						  		// 43210 and 9876543210 stay as two entries.
						  		for (ContactBean ays : list11) {
						  			map.put(ays.getPhoneNo(), ays);
						  		}
						  		list11.clear();
					  			list11.addAll(map.values());
					  			// The same list goes in twice, so the adapter's filter always
					  			// searches the whole of list11.
					  			adapter123 = new AdapterBase(BaseActivityDMR.this, list11, list11);
						  		// Set the adapter for the ListView
								listView1.setAdapter(adapter123);
								listView1.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
							    // The adapter's own filter is driven by the TextWatcher below.
							    listView1.setTextFilterEnabled(true);
							    adapter123.notifyDataSetChanged();
							    inputSearch.addTextChangedListener(new TextWatcher()
						        {
						            public void afterTextChanged(Editable s) { }
						
						            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
						            
						            public void onTextChanged(CharSequence s, int start, int before, int count)
						            {
						            	// Each keystroke filters by name; an empty box restores
						            	// the full list.
						            	adapter123.getFilter().filter(s.toString());
						            }
						            
						        });
							  
						        if ((list11 == null) || (list11.size() == 0)) 
						        {
						        }
						        else
						        {
						        	// Sorting in place reorders the list the adapter already
						        	// shows. String.compareTo is case-sensitive, so names starting
						        	// with capitals come before lower-case ones.
						        	Collections.sort(list11, new Comparator<ContactBean>() {
										@Override
										public int compare(ContactBean lhs, ContactBean rhs) {
											return lhs.getName().compareTo(rhs.getName());
										}
									});
						        }								        
								return cnumber11;
							}
						});
						
						
						// Sends the share text as plain text with setPackage limiting handlers to
						// one messaging app, wrapped in a chooser; the share dialog closes only
						// when text is present.
						app_share_whatsapp.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								String inviteresp="";
								try {
									inviteresp=AppUtils.share_text;
								} catch (Exception e) {
									e.printStackTrace();
								}
								System.out.println("androidAppMessages==="+inviteresp);
								if(!inviteresp.equalsIgnoreCase("")&&!inviteresp.equalsIgnoreCase("null"))
								{
									viewDialog333.dismiss();
									Intent waIntent = new Intent(Intent.ACTION_SEND);
									waIntent.setType("text/plain");
									waIntent.setPackage("com.whatsapp");
									waIntent.putExtra(Intent.EXTRA_TEXT,inviteresp);
									startActivity(Intent.createChooser(waIntent, "Send Message"));
								}
								else
								{
									Toast.makeText(BaseActivityDMR.this.context11, "Server Connection Error.",Toast.LENGTH_LONG).show();
								}
							}
						});
						
						
						// Builds the list from email addresses instead of phone numbers.
						// getNameEmailDetails stores each address in the ContactBean phone field,
						// so AdapterBase and the de-duplication by getPhoneNo work unchanged.
						app_share_email.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewDialog333.dismiss();
								final Dialog viewDialog555 = new Dialog(BaseActivityDMR.this);
								viewDialog555.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
										WindowManager.LayoutParams.FLAG_DIM_BEHIND);
								viewDialog555.requestWindowFeature(Window.FEATURE_NO_TITLE); 
								LayoutInflater li = (LayoutInflater) BaseActivityDMR.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View dialogView555 = li.inflate(R.layout.emailpopup, null);
								viewDialog555.setContentView(dialogView555);
								viewDialog555.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
								viewDialog555.show();
								ListView listView1email = (ListView) dialogView555.findViewById(R.id.ListView01shareemail);
								Button BTN_OKINshareemail=(Button)dialogView555.findViewById(R.id.BTN_OKINshareemail);
								// Refills list11 with address rows, replacing any phone rows from
								// an earlier dialog.
								getNameEmailDetails();
								// Map keyed by address removes duplicate entries
								Map<String, ContactBean> map = new LinkedHashMap<String, ContactBean>();
						  		for (ContactBean ays : list11) {
						  			map.put(ays.getPhoneNo(), ays);
						  		}
						  		list11.clear();
					  			list11.addAll(map.values());
					  			// Rebuilding adapter123 points it at the address list, so the
					  			// field no longer refers to an earlier dialog's adapter.
					  			adapter123 = new AdapterBase(BaseActivityDMR.this, list11, list11);
						  		// Set the adapter for the ListView
								listView1email.setAdapter(adapter123);
								listView1email.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
							    listView1email.setTextFilterEnabled(true);
							    adapter123.notifyDataSetChanged();
								BTN_OKINshareemail.setOnClickListener(new View.OnClickListener() {
									
									private List<String> listcontemail = new ArrayList<String>();

									@Override
									public void onClick(View v) {
										listcontemail.clear();
										// Only ticked entries whose stored value contains an @ are
										// taken as addresses.
										for (int indx = 0; indx < list11.size(); indx++) 
							  			{
											if(list11.get(indx).isCheck())
											{
												String emailAddress = list11.get(indx).getPhoneNo().trim().replace(" ","").trim();
								  				if(emailAddress.contains("@"))
								  				{
								  					listcontemail.add(emailAddress);
								  				}
											}
										}
										if(listcontemail.size()<=0)
							  			{
							  				Toast.makeText(BaseActivityDMR.this.context11, "You dont have select any Email ID to Share.", Toast.LENGTH_LONG).show();
							  			}
										else
										{
											String inviteresp="";
											try {
												inviteresp=AppUtils.share_text;
											} catch (Exception e) {
												e.printStackTrace();
											}
											if(!inviteresp.equalsIgnoreCase("")&&!inviteresp.equalsIgnoreCase("null"))
											{
												// The picker closes before the confirmation appears;
												// Cancel in the confirmation does not bring it back.
												viewDialog555.dismiss();
												final String downurlsms=inviteresp;
												System.out.println("contact num = "+listcontemail);
												
												AlertDialog.Builder alertDialo = new AlertDialog.Builder(BaseActivityDMR.this);
												alertDialo.setTitle("Share To Download App");
										        alertDialo.setMessage("Are you sure want to Share via Email?").setPositiveButton("Send EMAIL", new DialogInterface.OnClickListener() {
										
									            public void onClick(DialogInterface dialog,
									                            int which) {
									            	System.out.println("===============send sms====================");
									            	// The list text loses its brackets and is split on
									            	// commas back into an array, which EXTRA_EMAIL needs
									            	// as the recipient list.
									            	String emails = listcontemail.toString().replace("[", "").replace("]", "").trim();
									            	String emailarr[]=emails.split(",");
									            	
									            		System.out.println("numbers===="+emails);
														dialog.dismiss();
														Intent i = new Intent(Intent.ACTION_SEND);
														// The rfc822 type limits the chooser to mail-capable
														// apps; if starting the chooser throws
														// ActivityNotFoundException, a short toast reports
														// that no mail client is present.
														i.setType("message/rfc822");
														i.putExtra(Intent.EXTRA_EMAIL  , emailarr);
														i.putExtra(Intent.EXTRA_SUBJECT, "Share App");
														i.putExtra(Intent.EXTRA_TEXT, downurlsms);
														try {
															startActivity(Intent.createChooser(i, "Send Email..."));
														} catch (ActivityNotFoundException ex) {
														    Toast.makeText(BaseActivityDMR.this.context11, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
														}
									            	
									            }
									        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									
									            public void onClick(DialogInterface dialog,
									                            int which) {
									                dialog.dismiss();
									            }
									        });
									        AlertDialog alertDial = alertDialo.create();
									        alertDial.show();
								        }
								        else
								        {
								        	Toast.makeText(BaseActivityDMR.this.context11, "Server Connection Error.",Toast.LENGTH_LONG).show();
								        }
									}
									
									}
								});
							}
							
									// Fills list11 with one row per distinct email address from
									// the contacts provider, keeping the display name or -- when
									// there is none. The returned list is left empty; the rows are
									// the result.
									public ArrayList<String> getNameEmailDetails() {
										list11.clear();
										ArrayList<String> emlRecs = new ArrayList<String>();
										HashSet<String> emlRecsHS = new HashSet<String>();
										ContentResolver cr = context11.getContentResolver();
										String[] PROJECTION = new String[] 
										{ 
											ContactsContract.CommonDataKinds.Email._ID, 
											ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, 
											ContactsContract.CommonDataKinds.Email.PHOTO_ID, 
											ContactsContract.CommonDataKinds.Email.DATA, 
											ContactsContract.CommonDataKinds.Email.CONTACT_ID, };
										// Rows whose display name has no @ sort first, then by
										// name and by address ignoring case, so named contacts
										// lead and bare addresses follow.
										String order = "CASE WHEN " 
										             + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME 
										             + " NOT LIKE '%@%' THEN 1 ELSE 2 END, " 
										             + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME 
										             + ", " 
										             + ContactsContract.CommonDataKinds.Email.DATA 
										             + " COLLATE NOCASE";
										// Skips rows whose address is the empty string.
										String filter = ContactsContract.CommonDataKinds.Email.DATA + " NOT LIKE ''";
										Cursor cur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, 
												PROJECTION, filter, null, order);
										if (cur.moveToFirst()) 
										{
											do 
											{
												// Columns 1 and 3 follow the order of PROJECTION:
												// display name and address.
												String name = cur.getString(1);
												String emlAddr  = cur.getString(3);
												// keep unique only
												if (emlRecsHS.add(emlAddr.toLowerCase())) 
												{
													// A missing name, an empty name, or a name that is
													// just the address becomes -- so the row shows a
													// placeholder instead of repeating the address.
													if(name!=null&&!name.equalsIgnoreCase(emlAddr)&&!name.equalsIgnoreCase(""))
													{
														ContactBean contact = new ContactBean();
														contact.setName(name);
										  				contact.setPhoneNo(emlAddr); 
										  				contact.setCheck(false);
										  				list11.add(contact);
													}
													else
													{
														ContactBean contact = new ContactBean();
														contact.setName("--");
										  				contact.setPhoneNo(emlAddr); 
										  				contact.setCheck(false);
										  				list11.add(contact);
													}
												}
											} while (cur.moveToNext());
										}
										cur.close();
										return emlRecs;
									}
						});
						
					// Shares through a specific installed app. It checks for the app's package,
					// copies the text to the clipboard for the user to paste, then on confirmation
					// launches the matching share activity directly.
					app_share_facebook.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								boolean installed = appInstalledOrNot("com.facebook.katana");
		            			if (installed) 
		            			{
		            				String inviteresp="";
									try {
										inviteresp=AppUtils.share_text;
									} catch (Exception e) {
										e.printStackTrace();
									}
									if(!inviteresp.equalsIgnoreCase("")&&!inviteresp.equalsIgnoreCase("null"))
									{
										final String downurlsms=inviteresp;
										// Uses the older android.text ClipboardManager, whose
										// setText takes plain text.
										ClipboardManager manager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
						                manager.setText(downurlsms);
						                Toast.makeText(BaseActivityDMR.this.context11, "Text is copied and now you can paste it in Facebook.",Toast.LENGTH_SHORT).show();
						                viewDialog333.dismiss();
										
										AlertDialog.Builder alertDialo = new AlertDialog.Builder(BaseActivityDMR.this);
										alertDialo.setTitle("Share To Faceebook");
								        alertDialo.setMessage("Sharing Text is copied allready so after open Facebook just Paste this Text in Message Box and Post it.").setPositiveButton("Share", new DialogInterface.OnClickListener() {
								
							            public void onClick(DialogInterface dialog,int which) {
							            	dialog.dismiss();
							            	Intent shareIntent = new Intent(Intent.ACTION_SEND);
											shareIntent.setType("text/plain");
											shareIntent
													.putExtra(Intent.EXTRA_TEXT,downurlsms);
											// Lists every activity that accepts plain-text
											// ACTION_SEND and launches the first one whose class
											// name contains the app's name. If none match, the
											// dialog closes and nothing starts.
											List<ResolveInfo> activityList = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
									        for (final ResolveInfo app : activityList) {
									            if ((app.activityInfo.name).contains("facebook")) {
									                final ActivityInfo activity = app.activityInfo;
									                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
									                // The explicit component plus the new-task flags
									                // start that activity in its own task; v is the
									                // tapped icon, whose context starts it.
									                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
									                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									                shareIntent.setComponent(name);
									                v.getContext().startActivity(shareIntent);
									                break;
									           }
									        }	
							            }
							        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							            public void onClick(DialogInterface dialog,
							                            int which) {
							                dialog.dismiss();
							            }
							        });
							        AlertDialog alertDial = alertDialo.create();
							        alertDial.show();
									   
								
									}
									else
									{
										Toast.makeText(BaseActivityDMR.this.context11, "Server Connection Error.",Toast.LENGTH_LONG).show();
									}
		            			}
		            			else
		            			{
		            				Toast.makeText(BaseActivityDMR.this.context11, "Facebook Not Installed.",Toast.LENGTH_LONG).show();
		            			}
							}
							// getPackageInfo throws NameNotFoundException when the package is not
							// installed, which turns the result false.
							private boolean appInstalledOrNot(String uri) {
							    PackageManager packageManager = getPackageManager();
							    boolean app_installed = false;
							    try {
							        packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
							        app_installed = true;
							    } catch (PackageManager.NameNotFoundException e) {
							        app_installed = false;
							    }
							    return app_installed;
							}
						});
						
						
					// Same install check as above for another app, but shares through a chooser
					// built only from that app's share targets.
					app_share_twitter.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v1) {
							boolean installed = appInstalledOrNot("com.twitter.android");
							if (installed) 
	            			{
								String inviteresp="";
								try {
									inviteresp=AppUtils.share_text;
								} catch (Exception e) {
									e.printStackTrace();
								}
								if(!inviteresp.equalsIgnoreCase("")&&!inviteresp.equalsIgnoreCase("null"))
								{
									final String downurlsms=inviteresp;
									System.out.println("mesg===="+downurlsms);
									viewDialog333.dismiss();
									
									try{
										List<Intent> targetedShareIntents = new ArrayList<Intent>();
										Intent share = new Intent(Intent.ACTION_SEND);
										share.setType("text/plain");
										// Every plain-text share target is checked; a target
										// matches when its package or activity name, lowercased,
										// contains the app's package name.
										List<ResolveInfo> resInfo = BaseActivityDMR.this.getPackageManager().queryIntentActivities(share, 0);
										if (!resInfo.isEmpty()){
											for (ResolveInfo info : resInfo) {
												Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
												targetedShare.setType("text/plain"); 
												if (info.activityInfo.packageName.toLowerCase().contains("com.twitter.android") || info.activityInfo.name.toLowerCase().contains("com.twitter.android")) {
													targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Share App");
									                targetedShare.putExtra(
									                        Intent.EXTRA_TEXT,downurlsms);
													targetedShare.setPackage(info.activityInfo.packageName);
													targetedShareIntents.add(targetedShare);
												}
												
											}
											// The first matching intent becomes the chooser's main
											// intent and the rest are offered as initial intents.
											// With no match, remove(0) throws
											// IndexOutOfBoundsException and the catch shows the
											// error toast, with the share dialog already closed.
											Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
											chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
											startActivity(chooserIntent);
										}

									}catch (Exception e) {
										e.printStackTrace();
										System.out.println("twitter error");
										Toast.makeText(BaseActivityDMR.this.context11, "Error to share message in Twitter.",Toast.LENGTH_LONG).show();
									}
								}
								else
								{
									Toast.makeText(BaseActivityDMR.this.context11, "Server Connection Error.",Toast.LENGTH_LONG).show();
								}
	            			}
	            			else
	            			{
	            				Toast.makeText(BaseActivityDMR.this.context11, "Twitter Not Installed.",Toast.LENGTH_LONG).show();
	            			}
						}

						// Same check as the other appInstalledOrNot, with the result printed to
						// the console.
						private boolean appInstalledOrNot(String uri) {
						    PackageManager packageManager = getPackageManager();
						    boolean app_installed = false;
						    try {
						        packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
						        app_installed = true;
						    }
						    catch (PackageManager.NameNotFoundException e) {
						        app_installed = false;
						    }
						    System.out.println("app_installed==="+app_installed);
						    return app_installed ;
						}
					});
					
					// Same targeted-chooser approach as the previous icon, but the message text is
					// fixed in the code rather than taken from AppUtils.share_text.
					app_share_google_plus.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(isGooglePlusInstalled())
							{
								
								System.out.println("Google plus installed");
							    
			                	try{
									List<Intent> targetedShareIntents = new ArrayList<Intent>();
									Intent share = new Intent(Intent.ACTION_SEND);
									share.setType("text/plain");
									List<ResolveInfo> resInfo = BaseActivityDMR.this.getPackageManager().queryIntentActivities(share, 0);
									if (!resInfo.isEmpty()){
										for (ResolveInfo info : resInfo) {
											Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
											targetedShare.setType("text/plain"); 
											if (info.activityInfo.packageName.toLowerCase().contains("com.google.android.apps.plus") || info.activityInfo.name.toLowerCase().contains("com.google.android.apps.plus")) {
												targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Share App");
								                targetedShare.putExtra(
								                        Intent.EXTRA_TEXT,"Hello \nFirstPay Recharge is on now google play store \n\nhttps://play.google.com/store/apps/details?id=com.galsadex.recharge");
												targetedShare.setPackage(info.activityInfo.packageName);
												targetedShareIntents.add(targetedShare);
											}
										}
										// With no matching target, remove(0) throws, and the catch
										// below shows a toast and returns.
										Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
										chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
										startActivity(chooserIntent);
									}

								}catch (Exception e) {
									e.printStackTrace();
									System.out.println("google plus error");
									Toast.makeText(BaseActivityDMR.this.context11, "Error to share message in Google Plus.",Toast.LENGTH_LONG).show();	
									// Returning here keeps the share dialog open after an error;
									// it is closed only once the chooser has started.
									return;
								}
			                	
			                	viewDialog333.dismiss();
							}
							else
							{
								System.out.println("Google plus not installed");
								Toast.makeText(BaseActivityDMR.this.context11, "Google Plus Not Installed.",Toast.LENGTH_LONG).show();
							}
						}

						// getApplicationInfo throws NameNotFoundException when the package is
						// absent, which makes the result false.
						private boolean isGooglePlusInstalled() {
							 boolean installed = false;
					         try {
					        	 BaseActivityDMR.this.getPackageManager().getApplicationInfo("com.google.android.apps.plus",0);
					                 installed = true;
					         } catch (PackageManager.NameNotFoundException e) {
					                 installed = false;
					         }
					         return installed;
					}
				});
			 }
		 });
			
				
				// Closes the popup and shows the static about layout full screen.
				btnppAboutUs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pwindo.dismiss();
						final Dialog viewDialog222 = new Dialog(BaseActivityDMR.this);
						viewDialog222.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,  
								WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						viewDialog222.requestWindowFeature(Window.FEATURE_NO_TITLE); 
						LayoutInflater li = (LayoutInflater) BaseActivityDMR.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View dialogView222 = li.inflate(R.layout.aboutuspopup, null);
						viewDialog222.setContentView(dialogView222);
						viewDialog222.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						viewDialog222.show();
					}
				});
				
				// navigateScreen finishes this activity before starting the login screen.
				btnppLogout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						navigateScreen(LoginActivity.class, null);
					}
				});

				// Asks before exiting; OK finishes the activity and moves the task to the back,
				// Cancel only closes the question.
				btnppExit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v3) {
						pwindo.dismiss();
						final Dialog viewDialog222 = new Dialog(BaseActivityDMR.this);
						viewDialog222.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
								WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						viewDialog222.requestWindowFeature(Window.FEATURE_NO_TITLE); 
						LayoutInflater li = (LayoutInflater) BaseActivityDMR.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View dialogView222 = li.inflate(R.layout.exit, null);
						viewDialog222.setContentView(dialogView222);
						viewDialog222.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						viewDialog222.show();
						
						Button BTN_OKE=(Button)viewDialog222.findViewById(R.id.BTN_OKE);
						Button BTN_CANCELE=(Button)viewDialog222.findViewById(R.id.BTN_CANCELE);
						BTN_OKE.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewDialog222.dismiss();
								BaseActivityDMR.this.finish();
								moveTaskToBack(true);
							}
						});
						BTN_CANCELE.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewDialog222.dismiss();
							}
						});
					}
				});
			}

			// Returns the view's screen bounds, or null when v is null or getLocationOnScreen
			// throws. Example: a view at screen point (20, 80) sized 100 by 40 gives left 20, top
			// 80, right 120, bottom 120.
			private Rect locateView(View v) {
				Rect loc = null;
				int[] location = new int[2];
				if(v==null) {
					return loc;
				}
				try {
					v.getLocationOnScreen(location);
				} catch (NullPointerException npe) {
					return loc;
				}
				loc = new Rect();
				loc.left = location[0];
				loc.top = location[1];
				loc.right = loc.left + v.getWidth();
				loc.bottom = loc.top + v.getHeight();
				return loc;
			}
		});
		
		// The user type is read once here with Unknown as its default; the click handler below
		// keeps using this value for the activity's lifetime.
		String uttt = PreferenceManager
				.getDefaultSharedPreferences(context11).getString(AppUtils.UT_PREFERENCE, "Unknown");
		// Only FOS, in any letter case, gets the seven-row menu; any other value, including the
		// Unknown default, takes one of the two larger menus.
		if(!uttt.equalsIgnoreCase("FOS"))
		{
			System.out.println("Enter GPRS");
			// Retailer, dealer and user, in any case, get the 16-row menu that includes Money
			// Transfer; every other non-FOS type gets the 15-row menu.
			if(uttt.toLowerCase().equalsIgnoreCase("retailer")||uttt.toLowerCase().equalsIgnoreCase("dealer")||uttt.toLowerCase().equalsIgnoreCase("user"))
			{
				menuItems=defaultMenuItemsGPRS;
				mThumbIdsfinal=mThumbIds2;
				// The titles are rebuilt from the pieces between commas in
				// AppUtils.arrayToString's result, and each branch also picks the icon array that
				// lines up with its titles.
				menuItems = AppUtils.arrayToString(menuItems).split(",");		
			}else
			{
				menuItems=defaultMenuItemsGPRS22;
				mThumbIdsfinal=mThumbIds22;
				menuItems = AppUtils.arrayToString(menuItems).split(",");		
			}

		}else
		{
			System.out.println("Enter FOS");
			menuItems = defaultFOSGPRS;
			mThumbIdsfinal = mThumbIdsFOS;
			menuItems = AppUtils.arrayToString(menuItems).split(",");		
		}
		// The adapter gets the titles and icons as parallel arrays.
		MenuArrayAdapter adapter=new MenuArrayAdapter(BaseActivityDMR.this, menuItems,mThumbIdsfinal,"");
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Stored before any dialog is built, because getMyDialog titles itself from
				// menuItems at this index and getCommandString later lowers it.
				selectedMenuIndexbase = position;
				
				
				if(!uttt.equalsIgnoreCase("FOS"))
				{
				switch (position) {
				case 0:
					menuDrawer.closeMenu();
					navigateScreen(HomeScreenActivityDMR.class, null);
					break;
				// Row 1 fetches the child accounts and lets the user pick one to pay, instead of
				// sending a command.
				case 1:
					menuDrawer.closeMenu();
					showChildListDMR1();
					break;
				// Rows 2 and 3 open the same mobile-and-amount dialog; the stored row decides
				// later whether the command is TFR or RET.
				case 2:
					menuDrawer.closeMenu();
					getPaymentDialogbase();
					break;
				case 3:
					menuDrawer.closeMenu();
					getPaymentDialogbase();
					break;
				// Report rows 4, 8, 9 and 10 need no input, so they go straight to confirmation;
				// row 4 becomes Last5 followed by the PIN.
				case 4:
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;
				// Row 5 asks for a recharge id and remarks; with row 6 it becomes comstatus with
				// the entered id.
				case 5:
					menuDrawer.closeMenu();
					getComplaintDialog();
					break;
				case 6:
					menuDrawer.closeMenu();
					getComplaintStatusDialog();
					break;
				// Row 7 asks for a mobile number and sends srcmob with it.
				case 7:
					menuDrawer.closeMenu();
					getSearchMobileDialog();
					break;
				case 8:
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;
				case 9:
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;
				case 10:
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;
				// In the 16-row menu, row 11 is Money Transfer and opens FragmentDMTValidate. In
				// the 15-row menu it is Payment Request, so the same row opens the payment request
				// form.
				case 11:
					menuDrawer.closeMenu();
					if(!uttt.toLowerCase().equalsIgnoreCase("retailer")&&!uttt.toLowerCase().equalsIgnoreCase("dealer")&&!uttt.toLowerCase().equalsIgnoreCase("user"))
					{
					payReqMethod();
					}else
					{
						finish();
						Intent dmtIntent = new Intent(BaseActivityDMR.this,FragmentDMTValidate.class);
						startActivity(dmtIntent);
					}
					break;
				// Row 12 is Bank Details in the 15-row menu and Payment Request in the 16-row one;
				// the user-type test picks the matching action.
				case 12:
				{	menuDrawer.closeMenu();
					if(!uttt.toLowerCase().equalsIgnoreCase("retailer")&&!uttt.toLowerCase().equalsIgnoreCase("dealer")&&!uttt.toLowerCase().equalsIgnoreCase("user"))
					{bankMethod();
					}else
					{
						payReqMethod();
					}					
					break;}
				// Row 13 is About Us in the 15-row menu and Bank Details in the 16-row menu.
				case 13:
				{	menuDrawer.closeMenu();
					if(!uttt.toLowerCase().equalsIgnoreCase("retailer")&&!uttt.toLowerCase().equalsIgnoreCase("dealer")&&!uttt.toLowerCase().equalsIgnoreCase("user"))
					{
						 AboutusMethod();
					}else
					{
						bankMethod();
					}
					
					break;
				}
				// Row 14 is Logout in the 15-row menu and About Us in the 16-row menu; logout
				// finishes this screen and opens login with a slide animation.
				case 14:
				{	menuDrawer.closeMenu();
					if(!uttt.toLowerCase().equalsIgnoreCase("retailer")&&!uttt.toLowerCase().equalsIgnoreCase("dealer")&&!uttt.toLowerCase().equalsIgnoreCase("user"))
					{
						finish();
						Intent logout = new Intent(BaseActivityDMR.this, LoginActivity.class);
						startActivity(logout);
						overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					}else
					{
						AboutusMethod();
					}
					
				break;
				}
				// Row 15 exists only in the 16-row menu, where it is Logout.
				case 15:
				{	menuDrawer.closeMenu();
				finish();
				Intent logout = new Intent(BaseActivityDMR.this, LoginActivity.class);
				startActivity(logout);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					break;
				}
					
				}
				}else
				{
					// FOS rows: 1 and 4 send Bal or dblist with no input, 2 and 3 open the payment
					// dialog for TFR or RET, 5 shows bank details and 6 logs out.
					switch (position) {
					case 0:
						menuDrawer.closeMenu();
						navigateScreen(HomeScreenActivityDMR.class, null);
						break;
					case 1:
						menuDrawer.closeMenu();
						createConfirmDialog(getCommandString());
						break;
					case 2:
						menuDrawer.closeMenu();
						getPaymentDialogbase();
						break;
					case 3:
						menuDrawer.closeMenu();
						getPaymentDialogbase();
						break;
					case 4:
						menuDrawer.closeMenu();
						createConfirmDialog(getCommandString());
						break;
					case 5:
						menuDrawer.closeMenu();
						bankMethod();
					break;
					
					case 6:
						{	
							
							menuDrawer.closeMenu();
							finish();
							Intent login = new Intent(BaseActivityDMR.this, LoginActivity.class);
							startActivity(login);
							overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
							
							break;
						}
						}
					
				}
			}
		});
	}
	/**
	 * Shows the static about layout in a full-screen dialog with dimmed background; nothing in it
	 * is wired here.
	 */
	protected void AboutusMethod() {
		
		final Dialog viewDialog222 = new Dialog(BaseActivityDMR.this);
		viewDialog222.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog222.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		LayoutInflater li = (LayoutInflater) BaseActivityDMR.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView222 = li.inflate(R.layout.aboutuspopup, null);
		viewDialog222.setContentView(dialogView222);
		viewDialog222.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewDialog222.show();
	
	}
	
	/**
	 * Shows the static bank details layout full screen; cancelable, so back closes it.
	 */
	protected void bankMethod() {
		final Dialog viewDialog112 = new Dialog(BaseActivityDMR.this);
		viewDialog112.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		LayoutInflater li = (LayoutInflater) BaseActivityDMR.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = li.inflate(R.layout.bankdetails, null);
		viewDialog112.setContentView(dialogView112);
		viewDialog112.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewDialog112.show();
		viewDialog112.setCancelable(true);
		
	
	}
	 
	/**
	 * Opens the payment request form, fills its bank spinner from the server, keeps the bank and
	 * account fields in step with the two spinners, and on OK validates the input and posts a
	 * PayReq request on a background thread. The reply is shown in an info dialog.
	 */
	protected void payReqMethod() {
		final Dialog viewDialog112 = new Dialog(BaseActivityDMR.this);
		viewDialog112.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		LayoutInflater lin1 = (LayoutInflater) BaseActivityDMR.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = lin1.inflate(R.layout.payreqform, null);
		viewDialog112.setContentView(dialogView112);
		viewDialog112.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewDialog112.show();
		viewDialog112.setCancelable(true);
		
		final Spinner spinbanknam=(Spinner)dialogView112.findViewById(R.id.spinbanknam);
		final EditText edtprbank=(EditText)dialogView112.findViewById(R.id.edtprbank);
		final EditText edtpraccno=(EditText)dialogView112.findViewById(R.id.edtpraccno);
		final EditText edtprutrref=(EditText)dialogView112.findViewById(R.id.edtprutrref);
		final Spinner spinprpaytype=(Spinner)dialogView112.findViewById(R.id.spinprpaytype);
		final EditText edtpramnt=(EditText)dialogView112.findViewById(R.id.edtpramnt);
		final EditText edtprremark=(EditText)dialogView112.findViewById(R.id.edtprremark);
		final TextView textutrref=(TextView)dialogView112.findViewById(R.id.textutrref);
		
		Button BTN_OK111=(Button)dialogView112.findViewById(R.id.BTN_OK111);
		Button BTN_CANCEL111=(Button)dialogView112.findViewById(R.id.BTN_CANCEL111);
		
		// make a custom adapter&show in spinner
		listdp.clear();
		// The bank list is fetched synchronously on the UI thread with the BNM command, after the
		// dialog is shown, so the form stays unresponsive until the reply arrives.
		try {
			String URL = new String("http://api.example/ReCharge/APIAndroid.aspx");
			String parameter = AppUtils.DTH_PAYMENT_REQUEST_URL_PARAMETERS;
			// replaceAll treats its first argument as a regular expression; the angle-bracket
			// placeholders contain no special characters, so they match literally.
			parameter = parameter.replaceAll("<pinnumber>",AppUtils.RECHARGE_REQUEST_PIN);
			parameter = parameter.replaceAll("<mobileno>",AppUtils.RECHARGE_REQUEST_MOBILENO);
			parameter = parameter.replaceAll("<comm>","BNM");
			System.out.println("url=="+URL);
			String dthnm=CustomHttpClient.executeHttpGet(URL+parameter+AppUtils.DMR_EXTRA_PARAMETERS);
			System.out.println("dth=="+dthnm);
			// The reply is a list of id,name pieces separated by #. The loop stops one piece short
			// of the end of the split, so the last piece is never turned into a bank entry.
			String arr[]=dthnm.split("#");
			String idd,nmm;
			for (int i = 0; i <arr.length-1; i++) {
				// A piece without a comma makes substring throw; the catch then empties the whole
				// list, not just that entry.
				idd=arr[i].substring(0,arr[i].indexOf(",")).trim();
				nmm=arr[i].substring(arr[i].indexOf(",")+1,arr[i].length()).trim();
				DthPayBean dpb=new DthPayBean();
				dpb.setDpid(idd);
				dpb.setDpname(nmm);
				listdp.add(dpb);
			}
		} catch (Exception e) {
			e.printStackTrace();
			listdp.clear();
		}
		// The spinner shows listdp even when it is empty, and the OK handler checks for that case.
		DthPayAdapter adapter = new DthPayAdapter(BaseActivityDMR.this,
				R.layout.spinner, listdp);
		spinbanknam.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		
		BTN_CANCEL111.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewDialog112.dismiss();
			}
		});
		
		// When a bank is picked, positions 0 and 5 of the payment type spinner fill the bank and
		// account fields from that entry; other types clear them and ask for a numeric UTR/REF.
		spinbanknam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(listdp.size()>0)
				{
					int poss=spinprpaytype.getSelectedItemPosition();
					if(poss==0||poss==5)
					{
						String pbnm=listdp.get(arg2).getDpname().trim();
						if(pbnm.contains("-"))
						{	
						// The entry splits at its last hyphen: Bank A - 001122 gives bank Bank A
						// and account 001122. An entry without a hyphen clears both fields.
						String bnk=pbnm.substring(0, pbnm.lastIndexOf("-")).trim();
						String acc=pbnm.substring(pbnm.lastIndexOf("-")+1, pbnm.length()).trim();
						edtprbank.setText(""+bnk);
						edtpraccno.setText(""+acc);
						}else
						{
							edtprbank.setText("");
							edtpraccno.setText("");
						}
						// For these payment types the reference field is relabelled Branch Name
						// and accepts free text.
						textutrref.setText("Branch Name");
						edtprutrref.setInputType(InputType.TYPE_CLASS_TEXT);
					}else
					{
						edtprbank.setText("");
						edtpraccno.setText("");
						textutrref.setText("UTR/REF");
						edtprutrref.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Mirror of the bank listener, run when the payment type changes, so the fields match
		// whichever spinner moved last.
		spinprpaytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int poss, long arg3) {
				if(poss==0||poss==5)
				{
					if(listdp.size()>0)
					{
						// Reads the bank spinner's current choice, so changing only the type still
						// fills in the chosen bank.
						int pos1=spinbanknam.getSelectedItemPosition();
						String pbnm=listdp.get(pos1).getDpname().trim();
						if(pbnm.contains("-"))
						{	
						String bnk=pbnm.substring(0, pbnm.lastIndexOf("-")).trim();
						String acc=pbnm.substring(pbnm.lastIndexOf("-")+1, pbnm.length()).trim();
						edtprbank.setText(""+bnk);
						edtpraccno.setText(""+acc);
						}else
						{
							edtprbank.setText("");
							edtpraccno.setText("");
						}
					}
					textutrref.setText("Branch Name");
					edtprutrref.setInputType(InputType.TYPE_CLASS_TEXT);
				}else
				{
					edtprbank.setText("");
					edtpraccno.setText("");
					textutrref.setText("UTR/REF");
					edtprutrref.setInputType(InputType.TYPE_CLASS_NUMBER);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		
		
		BTN_OK111.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String bnk=edtprbank.getText().toString().trim();
				String acno=edtpraccno.getText().toString().trim();
				String ref=edtprutrref.getText().toString().trim();
				String amnt=edtpramnt.getText().toString().trim();
				String rem=edtprremark.getText().toString().trim();
				String ptyp=spinprpaytype.getSelectedItem().toString().trim();
				// check valid data
				if (!(amnt.length() > 0) || amnt.equals(".")) {
					Toast.makeText(BaseActivityDMR.this.context11, "Please enter valid Amount.",Toast.LENGTH_LONG).show();
				}else if(Double.parseDouble(amnt) <= 0) {
					Toast.makeText(BaseActivityDMR.this.context11, "Amount should not be less then 0.",
							Toast.LENGTH_LONG).show();
				}
				else if(!(bnk.length() > 1)) {
					Toast.makeText(BaseActivityDMR.this.context11, "Please enter valid Bank Name.",Toast.LENGTH_LONG).show();
				}
				else if(!(ref.length() > 1)) {
					Toast.makeText(BaseActivityDMR.this.context11, "Please enter valid UTF/REF No.",Toast.LENGTH_LONG).show();
				}
				else if(!(acno.length() > 1))
				{
					Toast.makeText(BaseActivityDMR.this.context11, "Please enter valid Account No.",Toast.LENGTH_LONG).show();
				}
				else
				{
					// An empty remark is sent as NA.
					if(!(rem.length()>0))
					{
						rem="NA";
					}
					// Without bank entries there is no PBank value to send, so the request stops
					// here.
					if(listdp.size()<=0)
					{
						Toast.makeText(BaseActivityDMR.this.context11,
								"Bank Name not available. Please check Internet connection or contact to your admin.",Toast.LENGTH_LONG).show();	
					}else
					{
						int pos=spinbanknam.getSelectedItemPosition();
						// The full spinner entry, including its account part, is sent as PBank.
						String pbnm=listdp.get(pos).getDpname().trim();
						
						final String remak=rem;
						 final ProgressDialog progressDialog = ProgressDialog.show(
								 BaseActivityDMR.this, "Sending Request!!!","Please Wait...");
							// The POST runs off the UI thread. The Handler below is created while
							// this Thread object is constructed on the UI thread, so its
							// handleMessage runs there and can show dialogs.
							new Thread() {
								public void run() {
									Message grpresp = Message.obtain();
									grpresp.what = 2;
									String grptext = "";
									try {
										// The capacity of 1 is only an initial size; the list
										// grows to hold all twelve pairs.
										ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
										nameValuePairs.add(new BasicNameValuePair("Mob",AppUtils.RECHARGE_REQUEST_MOBILENO));
										nameValuePairs.add(new BasicNameValuePair("pin",AppUtils.RECHARGE_REQUEST_PIN));
										nameValuePairs.add(new BasicNameValuePair("Cmd","PayReq"));
										nameValuePairs.add(new BasicNameValuePair("Amount",amnt));
										nameValuePairs.add(new BasicNameValuePair("PBank",pbnm));
										nameValuePairs.add(new BasicNameValuePair("CBank",bnk));
										nameValuePairs.add(new BasicNameValuePair("CAC",acno));
										nameValuePairs.add(new BasicNameValuePair("TID",ref));
										nameValuePairs.add(new BasicNameValuePair("PType",ptyp));
										nameValuePairs.add(new BasicNameValuePair("Remark",remak));
										nameValuePairs.add(new BasicNameValuePair("source","ANDROID"));
										nameValuePairs.add(new BasicNameValuePair("balance","DMR"));
										grptext = CustomHttpClient.executeHttpPost("http://api.example/ReCharge/APIAndroid.aspx", nameValuePairs);
										Bundle b = new Bundle();
										b.putString("text", grptext);
										grpresp.setData(b);
									} catch (Exception ex) {
										// Any failure is reported to the user as the text Error in
										// the same info dialog as a normal reply.
										grptext = "Error";
										Bundle b = new Bundle();
										b.putString("text", grptext);
										grpresp.setData(b);
										ex.printStackTrace();
									}
									grpmessageHandler2.sendMessage(grpresp);
								}
								private Handler grpmessageHandler2 = new Handler() {
									@Override
									public void handleMessage(Message grpmsg2) {
										super.handleMessage(grpmsg2);

										switch (grpmsg2.what) {
										case 2:
											String res = grpmsg2.getData().getString("text").trim();
											getInfoDialog(res);
										break;
										}
										// The progress dialog and the form close after the reply
										// dialog is shown, whatever the reply was.
										progressDialog.dismiss();
										viewDialog112.dismiss();
									}
								};
							}.start();
					}
				}
			}
		});
	}
	/**
	 * Dialog for Recharge Status: one numeric mobile field limited by InputFilterMinMaxLength(0,
	 * 10) and a phonebook icon that fills it.
	 */
	private void getSearchMobileDialog() {
		myDialogbase = getMyDialog();
		textViewProvider.setVisibility(View.GONE);
		myDialogbase.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialogbase
				.findViewById(R.id.tableRow1my);
		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText11.setFilters(new InputFilter[] { new InputFilterMinMaxLength(
				0, 10) });
		imgView = getImgView();
		editText11.setHint("Mobile No");
		tableRow1.addView(editText11);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FetchFromContactBase1();
			}
		});
		myDialogbase.show();
	}
	/**
	 * Dialog for Complaint Status: a numeric complaint id field limited by
	 * InputFilterMinMaxLength(0, 16).
	 */
	private void getComplaintStatusDialog() {
		myDialogbase = getMyDialog();
		textViewProvider.setVisibility(View.GONE);
		myDialogbase.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialogbase
				.findViewById(R.id.tableRow1my);
		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText11.setFilters(new InputFilter[] { new InputFilterMinMaxLength(
				0, 16) });
		editText11.setHint("Complaint Id");
		tableRow1.addView(editText11);
		myDialogbase.show();
	}

	/**
	 * Dialog for filing a complaint: a numeric recharge id in the first row and a three-line
	 * remark in the second. getCommandString URL-encodes the remark.
	 */
	private void getComplaintDialog() {
		myDialogbase = getMyDialog();
		textViewProvider.setVisibility(View.GONE);
		myDialogbase.setCancelable(true);

		TableRow tableRow1 = (TableRow) myDialogbase
				.findViewById(R.id.tableRow1my);
		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText11.setFilters(new InputFilter[] { new InputFilterMinMaxLength(
				0, 16) });
		editText11.setHint("Recharge Id");
		tableRow1.addView(editText11);

		editText22 = getEditText2();
		editText22.setLines(3);
		TableRow tableRow2 = (TableRow) myDialogbase
				.findViewById(R.id.tableRow2my);
		editText22.setHint("Remarks");
		tableRow2.addView(editText22);

		myDialogbase.show();
	}

	/**
	 * Shows the payment transfer/revert dialog.
	 */
	private void getPaymentDialogbase() {
		// getMyDialog reads menuItems at the stored row, so a menu click must have set
		// selectedMenuIndexbase before this runs.
		myDialogbase = getMyDialog();
		textViewProvider.setVisibility(View.GONE);
		myDialogbase.setCancelable(true);

		TableRow tableRow1 = (TableRow) myDialogbase.findViewById(R.id.tableRow1my);
		TableRow tableRow2 = (TableRow) myDialogbase.findViewById(R.id.tableRow2my);
		// Both rows are emptied before the new fields are added.
		tableRow1.removeAllViews();
		tableRow2.removeAllViews();
		imgViewchild = getImgViewchild();
		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText11.setFilters(new InputFilter[] { new InputFilterMinMaxLength(
				0, 10) });
		editText11.setHint("Mobile No");
		tableRow1.addView(editText11);
		tableRow1.addView(imgViewchild);
		imgViewchild.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The child-list icon fills the mobile field from the server's child accounts.
				showChildList1(editText11);
			}
		});
		editText22 = getEditText2();
		editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText22.setFilters(new InputFilter[] { new InputFilterMinMaxLength(
				0, 8) });
		imgView = getImgView();
		editText22.setHint("Amount");
		tableRow2.addView(editText22);
		tableRow2.addView(imgView);
		// The phonebook icon sits in the amount row but FetchFromContactBase1 writes into
		// editText11, the mobile field in the first row.
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FetchFromContactBase1();
			}
		});

		myDialogbase.show();
	}
	/**
	 * Builds the payment dialog opened after picking a child. Its two buttons set the stored row
	 * themselves: Transfer sets 2, which getCommandString lowers to index 1 TFR, and Revert sets
	 * 3, which becomes index 2 RET.
	 */
	private Dialog getMyDialogHomepayDMR() {
		Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		text.setText("Payment");
		textViewProvider = (TextView) dialog
				.findViewById(R.id.textViewProvider);
		textViewProvider.setText(selectedoperatorname);

		dialog.setCancelable(true);
		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
		buttonOK.setText("Transfer");
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedMenuIndexbase = 2;
				createConfirmDialog(getCommandString());
				myDialogbase.dismiss();
			}
		});

		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setText("Revert");
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedMenuIndexbase =3;
				createConfirmDialog(getCommandString());
				myDialogbase.dismiss();
			}
		});

		return dialog;
	}
	
	
	/**
	 * Same payment dialog as getPaymentDialogbase but with the two-button layout from
	 * getMyDialogHomepayDMR and the mobile field pre-filled with mob.
	 */
	private void getPaymentDialogDMR(String mob) {
		myDialogbase = getMyDialogHomepayDMR();
		textViewProvider.setVisibility(View.GONE);
		myDialogbase.setCancelable(true);

		TableRow tableRow1 = (TableRow) myDialogbase.findViewById(R.id.tableRow1my);
		TableRow tableRow2 = (TableRow) myDialogbase.findViewById(R.id.tableRow2my);
		tableRow1.removeAllViews();
		tableRow2.removeAllViews();
		imgViewchild = getImgViewchild();
		editText11 = getEditText1();
		editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText11.setFilters(new InputFilter[] { new InputFilterMinMaxLength(
				0, 10) });
		editText11.setHint("Mobile No");
		editText11.setText(mob);
		tableRow1.addView(editText11);
		tableRow1.addView(imgViewchild);
		imgViewchild.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showChildList1(editText11);
			}
		});
		editText22 = getEditText2();
		editText22.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText22.setFilters(new InputFilter[] { new InputFilterMinMaxLength(
				0, 8) });
		imgView = getImgView();
		editText22.setHint("Amount");
		tableRow2.addView(editText22);
		tableRow2.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FetchFromContactBase1();
			}
		});

		myDialogbase.show();
	}
	
	/**
	 * Fetches child accounts for row 1: the PIN goes into the message placeholder and the login
	 * into the mobile_number placeholder before the request starts.
	 */
	private void showChildListDMR1() {
		String URL33 = new String("http://api.example/ReCharge/APIAndroid.aspx");
		String parameter33 = AppUtils.GETCHILD_URL_PARAMETERS;
		parameter33 = parameter33.replaceAll("<message>",AppUtils.RECHARGE_REQUEST_PIN);
		parameter33 = parameter33.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
		System.out.println(URL33);
		chldlist11.clear();
		try {
			doRequestChildDMR1(URL33+parameter33+AppUtils.DMR_EXTRA_PARAMETERS);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Shows a progress dialog, then on a background thread waits and creates a
	 * CustomHttpClient.Reply for the url. The Handler, created during this Thread's construction
	 * on the UI thread, calls reply.get(), parses the children and opens a searchable picker.
	 */
	private void doRequestChildDMR1( final String url) throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(BaseActivityDMR.this);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread() {
			CustomHttpClient.Reply reply;
			public void run() {
				int waited = 0;
				// Waits about 300 ms in three 100 ms sleeps before the request; an interrupt ends
				// the wait early.
				while (waited < 300) {
					try {
						sleep(100);
						waited += 100;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				reply = new CustomHttpClient.Reply(url);
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}

			// This handler is created as the thread object is built on the UI thread, so the
			// parsing and the dialogs below run on the UI thread.
			private Handler grpmessageHandler2 = new Handler() {
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);

					switch (grpmsg2.what) {
					case 2:
						
						chldlist11.clear();
						try {
							String res=reply.get();
							System.out.println("res=="+res);
							// Only a non-empty reply that contains # is parsed; any other reply
							// leaves the list empty and ends with the Child not available message.
							if(res!=null&&!res.equals("")&&res.contains("#"))
							{
								chldlist11.clear();
								String charr[] = res.split("#");
								System.out.println("charr.length=="+charr.length);
								// Pieces are split on #, and the last piece of the split is
								// skipped. Each piece is name,phone,balance or name,phone: Shop
								// A,9876543210,150 gives balance 150, while Shop A,9876543210
								// gives balance 0. Other field counts are skipped.
								for (int i = 0; i < charr.length-1; i++) {
									String charr22[] = charr[i].split(",");
									if(charr22.length==3)
									{
										String nm = charr22[0].trim();
										String ph = charr22[1].trim();
										String bl = charr22[2].trim();
										System.out.println(nm+"="+ph);
										ChildNameBean chb = new ChildNameBean();
										chb.setName1(nm);
										chb.setPhoneNo1(ph);
										chb.setChbal(bl);
										chldlist11.add(chb);
									}else if(charr22.length==2)
									{
										String nm = charr22[0].trim();
										String ph = charr22[1].trim();
										System.out.println(nm+"="+ph);
										ChildNameBean chb = new ChildNameBean();
										chb.setName1(nm);
										chb.setPhoneNo1(ph);
										chb.setChbal("0");
										chldlist11.add(chb);
									}
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
							// On a failure the progress dialog closes, a toast is shown, and break
							// skips the picker.
							progressDialog.dismiss();
							Toast.makeText(getApplicationContext(), "Error in sending request.", Toast.LENGTH_LONG).show();
							break;
						}
						progressDialog.dismiss();
						
						if (chldlist11.size()>0) 
						{
							// Children are sorted by name, ignoring case, before the picker opens.
							Collections.sort(chldlist11, new Comparator<ChildNameBean> (){

								@Override
								public int compare(ChildNameBean lhs,
										ChildNameBean rhs) {
									return  lhs.getName1().compareToIgnoreCase(rhs.getName1());
								}});
							final Dialog dialog2 = new Dialog(BaseActivityDMR.this);
							dialog2.getWindow();
							dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog2.setContentView(R.layout.contactsearchrecharge);
							dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

							ListView listmsg = (ListView) dialog2.findViewById(R.id.ListView01);
							EditText editText1 = (EditText) dialog2.findViewById(R.id.EditText01);
							// The same list goes in as both the shown list and the filter source,
							// so clearing the search box brings back every child.
							final TansAdapter2DMR1 adapter2 = new TansAdapter2DMR1(BaseActivityDMR.this, chldlist11,chldlist11,dialog2);
							listmsg.setAdapter(adapter2);
							adapter2.notifyDataSetChanged();
							
		                	editText1.addTextChangedListener(new TextWatcher() {
	
								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
							    	 adapter2.getFilter().filter(s);
								}
	
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								}
	
								@Override
								public void afterTextChanged(Editable s) {
								}
							});
		            
							dialog2.show();
						}else
						{
							getInfoDialog("Child not available.");
						}
						
						break;
					}
				}
			};
		}.start();
	}

	
	/**
	 * Same fetch as showChildListDMR1, but the chosen child's number goes into tredtmobile instead
	 * of opening a new payment dialog.
	 */
	private void showChildList1( final EditText tredtmobile) {
		String URL33 = new String("http://api.example/ReCharge/APIAndroid.aspx");
		String parameter33 = AppUtils.GETCHILD_URL_PARAMETERS;
		parameter33 = parameter33.replaceAll("<message>",AppUtils.RECHARGE_REQUEST_PIN);
		parameter33 = parameter33.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
		System.out.println(URL33);
		chldlist11.clear();
		try {
			doRequestChild(URL33+parameter33+AppUtils.DMR_EXTRA_PARAMETERS,tredtmobile);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Same thread-and-handler flow and reply parsing as doRequestChildDMR1, without the sort, with
	 * TansAdapter21 writing the picked number into tredtmobile.
	 */
	private void doRequestChild( final String url,final EditText tredtmobile) throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(BaseActivityDMR.this);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread() {
			CustomHttpClient.Reply reply;
			public void run() {
				int waited = 0;
				while (waited < 300) {
					try {
						sleep(100);
						waited += 100;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				reply = new CustomHttpClient.Reply(url);
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}

			private Handler grpmessageHandler2 = new Handler() {
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);

					switch (grpmsg2.what) {
					case 2:
						
						chldlist11.clear();
						try {
							String res=reply.get();
							System.out.println("res=="+res);
							if(res!=null&&!res.equals("")&&res.contains("#"))
							{
								chldlist11.clear();
								String charr[] = res.split("#");
								System.out.println("charr.length=="+charr.length);
								for (int i = 0; i < charr.length-1; i++) {
									String charr22[] = charr[i].split(",");
									if(charr22.length==3)
									{
										String nm = charr22[0].trim();
										String ph = charr22[1].trim();
										String bl = charr22[2].trim();
										System.out.println(nm+"="+ph);
										ChildNameBean chb = new ChildNameBean();
										chb.setName1(nm);
										chb.setPhoneNo1(ph);
										chb.setChbal(bl);
										chldlist11.add(chb);
									}else if(charr22.length==2)
									{
										String nm = charr22[0].trim();
										String ph = charr22[1].trim();
										System.out.println(nm+"="+ph);
										ChildNameBean chb = new ChildNameBean();
										chb.setName1(nm);
										chb.setPhoneNo1(ph);
										chb.setChbal("0");
										chldlist11.add(chb);
									}
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
							progressDialog.dismiss();
							Toast.makeText(getApplicationContext(), "Error in sending request.", Toast.LENGTH_LONG).show();
							break;
						}
						progressDialog.dismiss();
						
						if(chldlist11.size()>0)
						{
							
							final Dialog dialog2 = new Dialog(BaseActivityDMR.this);
							dialog2.getWindow();
							dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog2.setContentView(R.layout.contactsearchrecharge);
							dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
							
							ListView listmsg = (ListView) dialog2.findViewById(R.id.ListView01);
							EditText editText1 = (EditText) dialog2.findViewById(R.id.EditText01);
							final TansAdapter21 adapter2 = new TansAdapter21(BaseActivityDMR.this, chldlist11,chldlist11,tredtmobile,dialog2);
							listmsg.setAdapter(adapter2);
							adapter2.notifyDataSetChanged();
							
		                	editText1.addTextChangedListener(new TextWatcher() {
	
								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
							    	 adapter2.getFilter().filter(s);
								}
	
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								}
	
								@Override
								public void afterTextChanged(Editable s) {
								}
							});
		            
							dialog2.show();
							
						}else
						{
							getInfoDialog("Child not available.");
						}
						
						break;
					}
				}
			};
		}.start();
	}

	
	
	
	/**
	 * Opens a full-screen phonebook picker over every phone row from the contacts provider. It
	 * returns cnumber11 right away, before the user picks, so the value returned is from an
	 * earlier pick or empty.
	 */
	public String FetchFromContactBase1() {
		final Dialog viewDialog1123 = new Dialog(BaseActivityDMR.this);
		viewDialog1123.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView1123 = li.inflate(R.layout.contactsearchrecharge, null);
		viewDialog1123.setContentView(dialogView1123);
		viewDialog1123.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		viewDialog1123.show();
		EditText EditText01 = (EditText)dialogView1123.findViewById(R.id.EditText01);
		ListView listView1 = (ListView)dialogView1123.findViewById(R.id.ListView01);
		list11.clear();
		nameList11.clear();
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);
		// Each phone row becomes one bean and one name-newline-number display line; the same
		// contact with two numbers gives two lines.
		while (cursor.moveToNext())
		{
			String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
			String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
			ContactBean contact = new ContactBean();
			contact.setName(name);
  				contact.setPhoneNo(number); 
			list11.add(contact);
			nameList11.add(name + '\n' + number);
		}
		cursor.close();
		if ((nameList11 != null) && (nameList11.size() != 0))
		{
			// Sorting the display strings orders the picker by name, then number.
			Collections.sort(nameList11);
		}
		this.adaptercont11 = new ArrayAdapter<String>(this, R.layout.contactrww, nameList11);
		listView1.setAdapter(this.adaptercont11);
	    listView1.setTextFilterEnabled(true);
	    
	    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
	      {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	        {
	        	// The tapped row's text is taken from its newline onward, then trimmed and reduced
	        	// to digits: a row ending in +91 98765-43210 gives 919876543210.
	        	cnumber11 = ((TextView)view).getText().toString();
	        	cnumber11 = cnumber11.substring(cnumber11.indexOf("\n"));
				fetchednumber11 = cnumber11;
				fetchednumber11 = fetchednumber11.trim();
				fetchednumber11 = SplRemoverInt(fetchednumber11);
	        	viewDialog1123.dismiss();
				// Longer than 10 digits keeps the last ten, so 919876543210 becomes 9876543210.
				if(fetchednumber11.length()>10)
				{
					fetchednumber11 = fetchednumber11.substring(fetchednumber11.length()-10);
				}
	  			System.out.println("Fetch number---- " + fetchednumber11);
	  			// Written into editText11, the mobile field of whichever command dialog was built
	  			// last.
	  			editText11.setText(fetchednumber11, TextView.BufferType.EDITABLE);
	  			fetchednumber11 = "";
	        }
	      });

		EditText01.addTextChangedListener(new TextWatcher()
	      {
	        public void afterTextChanged(Editable s) { }

	        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	        
	        public void onTextChanged(CharSequence s, int start, int before, int count)
	        {
	          // The picker's search box filters the string adapter; its built-in filter matches
	          // each line by its start or the start of a word.
	          BaseActivityDMR.this.adaptercont11.getFilter().filter(s);
	        }
	      });
		return cnumber11;
	}
	/**
	 * Removes every character that is not a digit: +91 (98) 765 becomes 9198765.
	 */
	public String SplRemoverInt(String text)
	{
		return text.replaceAll("[^\\d]", "");
	}
	
	private EditText getEditText1() {
        editText11 = new EditText(this);
        editText11.setMaxLines(1);
        editText11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText11;
    }

    private EditText getEditText2() {
        editText22 = new EditText(this);
        editText22.setMaxLines(1);
        editText22.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText22;
    }

    private EditText getEditText3() {
        editText33 = new EditText(this);
        editText33.setMaxLines(1);
        editText33.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText33;
    }

    private EditText getEditText4() {
        editText44 = new EditText(this);
        editText44.setMaxLines(1);
        editText44.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText44;
    }
    /**
     * Phonebook icon; the caller attaches the click action.
     */
    private ImageView getImgView() {
        imgView = new ImageView(this);
        imgView.setImageResource(R.drawable.phbook);
        return imgView;
    }
 /**
  * Child-list icon; the caller attaches the click action.
  */
 private ImageView getImgViewchild() {
        imgViewchild = new ImageView(this);
        imgViewchild.setImageResource(R.drawable.childlist);
        return imgViewchild;
    }

    /**
     * Builds the shared command dialog from the mydialog layout, titled with the stored row's menu
     * entry. Callers add fields to its two table rows. OK builds and confirms the command; Cancel
     * only closes it and leaves the stored row unchanged.
     */
    private Dialog getMyDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mydialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
        // Needs selectedMenuIndexbase to be a valid row; at its initial -1 this lookup would fail,
        // so it is called only after a menu click.
        text.setText(menuItems[selectedMenuIndexbase]);
        textViewProvider = (TextView) dialog.findViewById(R.id.textViewProvider);
        textViewProvider.setText(selectedoperatorname);

        // Not cancelable, so back does not close it; only its buttons do.
        dialog.setCancelable(false);
        Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createConfirmDialog(getCommandString());
                myDialogbase.dismiss();
            }
        });

        Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogbase.dismiss();
            }
        });

        return dialog;
    }
    /**
     * Builds the text command from the current input fields and the stored row, lowering the row
     * by one first. Examples: row 2 with mobile 9876543210 and amount 500 gives TFR 9876543210 500
     * followed by the PIN; row 7 gives srcmob, the mobile, then the PIN.
     */
    private String getCommandString() {
        String command = "";
        String value1 ="";
        if (editText11 != null) {
            value1 = editText11.getText().toString();
        }
        if(editText22 != null) {
            value2 = editText22.getText().toString();
        }
        if(editText33 != null) {
            editText33.getText().toString();
        }
        if(editText44 != null) {
            editText44.getText().toString();
        }
        System.out.println("before="+selectedMenuIndexbase);
        // Lowered once per call, so calling this twice for one dialog would move the index past
        // the intended command.
        selectedMenuIndexbase--;
        
        Log.d("command", ":spinnerSelection>" + selectedoperatorname + " : value1 >" + value1
                + " :value2>" + value2);

        Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndexbase);

        //GPRS
        String uttt = PreferenceManager
				.getDefaultSharedPreferences(this).getString(AppUtils.UT_PREFERENCE, "Unknown");
         if(!uttt.equalsIgnoreCase("FOS"))
        {
        	 System.out.println("after="+selectedMenuIndexbase);
        	 // Indices 0, 3, 7, 8 and 9 carry only the PIN: 3 is Last5, 7 crlist, 8 dblist, 9 Bal.
        	 if(selectedMenuIndexbase == 0 || selectedMenuIndexbase == 9 || selectedMenuIndexbase == 3 || selectedMenuIndexbase == 7|| selectedMenuIndexbase == 8) {
        		 command = gprscommands[selectedMenuIndexbase] + " " + AppUtils.RECHARGE_REQUEST_PIN;
        	 } else if(selectedMenuIndexbase == 5 || selectedMenuIndexbase == 6){
        		 command = gprscommands[selectedMenuIndexbase] + " " + value1 + " "+ AppUtils.RECHARGE_REQUEST_PIN;
        	 } else if(selectedMenuIndexbase == 1 || selectedMenuIndexbase == 2){
        		 command = gprscommands[selectedMenuIndexbase] + " " + value1 + " "+ value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN;
        	 } else if(selectedMenuIndexbase == 4) {
        		 command = gprscommands[selectedMenuIndexbase] + " " + value1 + " "+ AppUtils.RECHARGE_REQUEST_PIN+ " "+ URLEncoder.encode(value2);
        	 }
         }
         else
         {
        	 // FOS: index 0 Bal and 3 dblist take only the PIN, while 1 TFR and 2 RET take mobile
        	 // and amount. An index matching no branch returns an empty command.
        	 if(selectedMenuIndexbase == 0 || selectedMenuIndexbase == 3) {
        		 command = gprscommandsFOSGPRS[selectedMenuIndexbase] + " " + AppUtils.RECHARGE_REQUEST_PIN;
        	 } else if(selectedMenuIndexbase == 1 || selectedMenuIndexbase == 2){
        		 command = gprscommandsFOSGPRS[selectedMenuIndexbase] + " " + value1 + " "+ value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN;
        	 }
         }
        // The fields are cleared only after their values have been read into the command.
        reset();
        return command;
    }
    /**
     * Empties the mobile and amount fields of the current dialog; the value2 field keeps its last
     * value.
     */
    private void reset() {
        if(editText11 != null) {
            editText11.setText("");
        }
        if(editText22 != null) {
            editText22.setText("");
        }
    }

    /**
     * Shows the command with the PIN masked and, on OK, sends the unmasked command through
     * doRequest. The request runs on the UI thread, and any exception from it, including reply
     * parsing, becomes the Error in sending request toast.
     */
    private void createConfirmDialog(String message) {
        final String msg = message;
        final Dialog dialog2 = new Dialog(BaseActivityDMR.this);
        dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle1);
        text.setText("Confirm Details");
        // mask the PIN in the displayed command
        String maskedPw = "";
        // One star per PIN character, so a four-digit PIN shows as four stars.
        for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
        	maskedPw = maskedPw +"*";
        }
      
        TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
        	// Only a PIN preceded by a space is masked: TFR 9876543210 500 1234 is shown as TFR
        	// 9876543210 500 ****.
        	String msgg = message.replace(" "+AppUtils.RECHARGE_REQUEST_PIN, " "+maskedPw);
        	textmsg.setText(msgg);

        dialog2.setCancelable(true);
        final Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The button is hidden before the blocking request starts, and the dialog
                    // closes afterwards whether or not the request succeeded.
                    buttonOK.setVisibility(View.INVISIBLE);
                    doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Error in sending request.", Toast.LENGTH_LONG).show();
                }
                dialog2.dismiss();
            }
        });

        Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }
    /**
     * Sends the command by HTTP GET and shows the reply. For non-FOS users, lowered indices 3 and
     * 6 give a transaction list, 7 and 8 a credit or debit list, and anything else plain text; for
     * FOS users, index 3 gives a debit list and anything else plain text.
     */
    private void doRequest(String mobileNumber,String message) throws Exception{
        Log.i("doRequest", "mobile number :: "+mobileNumber);
        SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(BaseActivityDMR.this);
        String uttt = sharedPrefs.getString(AppUtils.UT_PREFERENCE, "Unknown");
        System.out.println("uttt=="+uttt);
        
    		Log.i("doRequest", "Mode :: GPRS");

    		String finalUrl = "";
    		finalUrl = new String("http://api.example/ReCharge/APIs.aspx?");
    		
    		String parameter ="";
    		parameter = AppUtils.RECHARGE_REQUEST_URL_PARAMETERS;
    		// The message is URL-encoded before insertion. replaceAll treats a dollar sign in the
    		// replacement as a group reference, and encoding turns any dollar sign into %24, so
    		// none reaches it.
    		parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
    		parameter = parameter.replaceAll("<mobile_number>", mobileNumber);
    		System.out.println(finalUrl);
    	// Synchronous call on the calling thread, which is the UI thread when reached from
    	// createConfirmDialog.
    	final	String res=CustomHttpClient.executeHttpGet(finalUrl+parameter+AppUtils.DMR_EXTRA_PARAMETERS);
    	if(!uttt.equalsIgnoreCase("FOS"))
         {    		
    	System.out.println("res="+res);
    		
    		// Index 3 is Last5 and index 6 is srcmob; both replies are parsed as transaction
    		// records.
    		if(selectedMenuIndexbase == 3 || selectedMenuIndexbase == 6){
    			
    		List<TranslistBean> translist=new ArrayList<TranslistBean>();
    		List<String> detaillist=new ArrayList<String>();
    		List<String> rechidlist=new ArrayList<String>();
    			// Records are separated by <br>. The loop stops one piece short of the end of the
    			// split, so the last piece is never shown.
    			if(res!=null&&res.indexOf("<br>")>=0)
    			{
    				String trnxArr[] =res.split("<br>");
    				translist.clear();
    				for (int i = 0; i < trnxArr.length-1; i++) {
						
    					trnxArr[i]=trnxArr[i].replaceAll("<br>","");
    					// Commas are removed from each record before its fields are split on *,
    					// which is escaped because split takes a regular expression.
    					trnxArr[i]=trnxArr[i].replaceAll(",","");
						StringBuilder sb=new StringBuilder();
						sb.append("( "+(i+1)+" )\n");
						String[] txnItemsArr = trnxArr[i].split("\\*");
						
						if(txnItemsArr.length>0)
					   	{
							TranslistBean trbn= new TranslistBean();
							// Field 0 is shown from after its first colon, uppercased:
							// Status:success becomes SUCCESS.
							String st=txnItemsArr[0].substring(txnItemsArr[0].indexOf(":")+1, txnItemsArr[0].length()).toString().toUpperCase().trim();
							// A record needs at least nine fields; a shorter one throws out of
							// doRequest and ends as the error toast in createConfirmDialog. The
							// row shows status, amount and mobile, with the date and time as its
							// second line.
							trbn.setRr1(st+" - "+txnItemsArr[5].trim()+" - "+txnItemsArr[2].trim());
							trbn.setRr2(txnItemsArr[8].trim());
							sb.append("Status : "+st);
							sb.append("\nTxn ID : "+txnItemsArr[1].trim());
							sb.append("\nMobile : "+txnItemsArr[2].trim());
							sb.append("\nOperator : "+txnItemsArr[3].trim().toUpperCase());
							sb.append("\nOpening Bal : "+txnItemsArr[4].trim());
							sb.append("\nAmount : "+txnItemsArr[5].trim());
							sb.append("\nClosing Bal : "+txnItemsArr[6].trim());
							sb.append("\nCommission : "+txnItemsArr[7].trim());
							sb.append("\nDate-Time:"+txnItemsArr[8].trim());
							// The id list, row list and detail list are filled in the same step,
							// so a tapped position indexes all three.
							rechidlist.add(txnItemsArr[1]);
							translist.add(trbn);
							detaillist.add(sb.toString());						
						}
					}
    			}
    			// The list dialog opens even when the reply had no <br>, then with no rows.
    			getTransactionInfoDialog(translist,rechidlist,detaillist);
    			
    		}
    		else if(selectedMenuIndexbase == 7 || selectedMenuIndexbase == 8){
    			
    			List<TranslistBean> translist22=new ArrayList<TranslistBean>();
    			List<String> detaillist22=new ArrayList<String>();
    		if(res!=null&&res.indexOf("<br>")>=0)
    			{
    				translist22.clear();
    				String trnxArr[] =res.split("<br>");
    				for (int i = 0; i < trnxArr.length-1; i++) {
						StringBuilder sb=new StringBuilder();
						sb.append("( "+(i+1)+" )\n");
						String[] txnItemsArr = trnxArr[i].split("\\*");
						
						// Seven fields include the remark. Any other count still reads the first
						// six fields and leaves the remark blank, so fewer than six fields throws.
						if(txnItemsArr.length==7)
					   	{
							TranslistBean trbn= new TranslistBean();
							trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
							trbn.setRr2(txnItemsArr[5].trim());
							sb.append("Amount : "+txnItemsArr[0].trim());
							sb.append("\nCurrent Amt : "+txnItemsArr[1].trim());
							sb.append("\nTxn Type : "+txnItemsArr[2].trim());
							sb.append("\nUserName : "+txnItemsArr[3].trim());
							sb.append("\nPaymentType : "+txnItemsArr[4].trim());
							sb.append("\nDate-Time:"+txnItemsArr[5].trim());
							sb.append("\nRemark : "+txnItemsArr[6].trim());
							translist22.add(trbn);
							detaillist22.add(sb.toString());
						}else if(txnItemsArr.length>0)
						{
							TranslistBean trbn= new TranslistBean();
							trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
							trbn.setRr2(txnItemsArr[5].trim());
							sb.append("Amount : "+txnItemsArr[0].trim());
							sb.append("\nCurrent Amt : "+txnItemsArr[1].trim());
							sb.append("\nTxn Type : "+txnItemsArr[2].trim());
							sb.append("\nUserName : "+txnItemsArr[3].trim());
							sb.append("\nPaymentType : "+txnItemsArr[4].trim());
							sb.append("\nDate-Time:"+txnItemsArr[5].trim());
							sb.append("\nRemark : ");
							translist22.add(trbn);
							detaillist22.add(sb.toString());
						}
					}
					
    			}
    		getCrdDbtInfoDialog(translist22,detaillist22);
    		}
    		else
    		{
    			getInfoDialog(res);
    		}
    		
         }else
         {
        	 // FOS index 3 is dblist; its rows use the FOS dialog layout.
        	 if(selectedMenuIndexbase == 3){
        		 System.out.println("FOsss........");
        		 
        		 	List<TranslistBean> translist22=new ArrayList<TranslistBean>();
        			List<String> detaillist22=new ArrayList<String>();
        			if(res!=null&&res.indexOf("<br>")>=0)
        			{
        				translist22.clear();
        				String trnxArr[] =res.split("<br>");
        				for (int i = 0; i < trnxArr.length-1; i++) {
    						StringBuilder sb=new StringBuilder();
    						sb.append("( "+(i+1)+" )\n");
    						String[] txnItemsArr = trnxArr[i].split("\\*");
    						
    						if(txnItemsArr.length==7)
    					   	{
    							TranslistBean trbn= new TranslistBean();
    							// For seven-field FOS rows the list line leaves out the current
    							// amount, showing only amount and type.
    							trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[2].trim());
    							trbn.setRr2(txnItemsArr[5].trim());
    							sb.append("Amount : "+txnItemsArr[0].trim());
    							sb.append("\nTxn Type : "+txnItemsArr[2].trim());
    							sb.append("\nUserName : "+txnItemsArr[3].trim());
    							sb.append("\nPaymentType : "+txnItemsArr[4].trim());
    							sb.append("\nDate-Time:"+txnItemsArr[5].trim());
    							sb.append("\nRemark : "+txnItemsArr[6].trim());
    							translist22.add(trbn);
    							detaillist22.add(sb.toString());
    						}else if(txnItemsArr.length>0)
    						{
    							TranslistBean trbn= new TranslistBean();
    							// Records with another field count keep all three parts on the
    							// list line.
    							trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
    							trbn.setRr2(txnItemsArr[5].trim());
    							sb.append("Amount : "+txnItemsArr[0].trim());
    							sb.append("\nTxn Type : "+txnItemsArr[2].trim());
    							sb.append("\nUserName : "+txnItemsArr[3].trim());
    							sb.append("\nPaymentType : "+txnItemsArr[4].trim());
    							sb.append("\nDate-Time:"+txnItemsArr[5].trim());
    							sb.append("\nRemark : ");
    							translist22.add(trbn);
    							detaillist22.add(sb.toString());
    						}
    					}
        			}
        			getCrdDbtInfoDialogFos(translist22,detaillist22);
        			System.out.println("If---- FOS:  "+translist22+"\t"+detaillist22);
        	 }else
        	 {
        		 System.out.println("else-----> fos dialog"+res);
        		 getInfoDialogFOS(res);
        		 
        	 }
         }
    }
		

  
    
	/**
	 * Shows message in a scrolling text view under the title DMR Info. It is not cancelable, and
	 * both buttons close it.
	 */
	private void getInfoDialog(String message) {
        Dialog dialog2 = new Dialog(BaseActivityDMR.this);
        dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle1);
        text.setText("DMR Info");
        TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);
        textmsg.setMovementMethod(new ScrollingMovementMethod());
        dialog2.setCancelable(false);
        Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

	/** getInfoDialog for the report screens (HomeScreenActivityDMR has a private one of the same name). */
	protected void infoDialog(String message) {
		getInfoDialog(message);
	}
	
	/**
	 * Same dialog as getInfoDialog, used for plain FOS replies.
	 */
	private void getInfoDialogFOS(String message) {
		Dialog dialog2 = new Dialog(BaseActivityDMR.this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.customdialog);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle1);
		text.setText("DMR Info");
		TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
		textmsg.setText(message);
		textmsg.setMovementMethod(new ScrollingMovementMethod());
		dialog2.setCancelable(false);
		Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		
		Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		dialog2.show();}
	
	/**
	 * Lists the credit or debit rows; tapping a row shows the detail text at the same index, which
	 * lines up because doRequest builds both lists in the same loop.
	 */
	private void getCrdDbtInfoDialog(final List<TranslistBean> translst, final List<String> detaillist) {
        final Dialog dialog2 = new Dialog(context11);
        dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.crdrlistdialog);
        dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle111);
        text.setText("DMR Info");
        
        ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction111);
        TansAdapter adapter = new TansAdapter(BaseActivityDMR.this, translst);
        listmsg.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        
        listmsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
        		
        		String transdetials=detaillist.get(arg2);
        		final Dialog dialog1 = new Dialog(BaseActivityDMR.this);
                dialog1.getWindow();
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.customdialog);
                dialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

                TextView text = (TextView) dialog1.findViewById(R.id.textViewtitle1);
                text.setText("Detail Info");
              
                TextView textmsg = (TextView) dialog1.findViewById(R.id.textViewmsg1);
                	textmsg.setText(""+transdetials);
                	
                Button buttonOK = (Button) dialog1.findViewById(R.id.BTN_OK1);
                buttonOK.setText("OK");
                buttonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	dialog1.dismiss();
                    }
                });

                Button buttonCancel = (Button) dialog1.findViewById(R.id.BTN_CANCEL1);
                buttonCancel.setText("Cancel");
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	dialog1.dismiss();
                    }
                });
                dialog1.show();
        		
			}
        });
        
        dialog2.setCancelable(false);
        Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK111);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	dialog2.dismiss();
            }
        });

        Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL111);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	dialog2.dismiss();
            }
        });
        dialog2.show();
    }

/**
 * Same as getCrdDbtInfoDialog but with the FOS list layout.
 */
private void getCrdDbtInfoDialogFos(final List<TranslistBean> translst, final List<String> detaillist) {
	final Dialog dialog2 = new Dialog(context11);
	dialog2.getWindow();
	dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog2.setContentView(R.layout.crdrlistdialogfos);
	dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	
	TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle111);
	text.setText("DMR Info");
	
	ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction111);
	TansAdapter adapter = new TansAdapter(BaseActivityDMR.this, translst);
	listmsg.setAdapter(adapter);
	adapter.notifyDataSetChanged();
	
	listmsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			
			String transdetials=detaillist.get(arg2);
			final Dialog dialog1 = new Dialog(BaseActivityDMR.this);
			dialog1.getWindow();
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.customdialog);
			dialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			
			TextView text = (TextView) dialog1.findViewById(R.id.textViewtitle1);
			text.setText("Detail Info");
			
			TextView textmsg = (TextView) dialog1.findViewById(R.id.textViewmsg1);
			textmsg.setText(""+transdetials);
			
			Button buttonOK = (Button) dialog1.findViewById(R.id.BTN_OK1);
			buttonOK.setText("OK");
			buttonOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
				}
			});
			
			Button buttonCancel = (Button) dialog1.findViewById(R.id.BTN_CANCEL1);
			buttonCancel.setText("Cancel");
			buttonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
				}
			});
			dialog1.show();
			
		}
	});
	
	dialog2.setCancelable(false);
	Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK111);
	buttonOK.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog2.dismiss();
		}
	});
	
	Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL111);
	buttonCancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog2.dismiss();
		}
	});
	dialog2.show();
}

/**
 * Adapter for the two-line report rows, reading the first and second line text from each
 * TranslistBean; it holds the list it was given and does not copy it.
 */
public class TansAdapter extends BaseAdapter {
	private Context context;
	private List<TranslistBean> translst11;
	private LayoutInflater inflater;
	private ViewHolder holder;

	public TansAdapter(Context homeScreenActivity, List<TranslistBean> translst) {
		this.context = homeScreenActivity;
		this.translst11 = translst;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return translst11.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean; item clicks here use the position to index
		// the detail lists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycled row views keep their holder in the view tag, so their child views are looked up
	 * once per row view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.translist, parent, false);
			holder = new ViewHolder();
			holder.row00 = (TextView) convertView.findViewById(R.id.txtrow1);
			holder.row11 = (TextView) convertView.findViewById(R.id.txtrow2);

		
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
			TranslistBean tsb=translst11.get(position);
				holder.row00.setText(""+tsb.getRr1());
				holder.row11.setText(""+tsb.getRr2());
		return convertView;

	}

	public class ViewHolder {
		public TextView row00;
		public TextView row11;
		
	}
}
/**
 * Searchable child picker. translst11 is the list on screen and items22 the full list the filter
 * searches; tapping a row writes the child's number into the given EditText and closes the picker.
 */
public class TansAdapter21 extends BaseAdapter {
	private Context context;
	private List<ChildNameBean> translst11;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private Filter fRecords;
	private List<ChildNameBean> items22;
	private EditText edtmobch;
	private Dialog dlgch;

	public TansAdapter21(Context homeScreenActivity, List<ChildNameBean> translst,List<ChildNameBean> chldlist11, EditText tredtmobile, Dialog dialog2) {
		this.context = homeScreenActivity;
		this.translst11 = translst;
		this.items22 =chldlist11;
		this.edtmobch=tredtmobile;
		this.dlgch=dialog2;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return translst11.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.childrow, parent, false);
			holder = new ViewHolder();
			holder.LinearLayout01 = (LinearLayout) convertView.findViewById(R.id.LinearLayout01);
			holder.row11 = (TextView) convertView.findViewById(R.id.textname);
			holder.row22 = (TextView) convertView.findViewById(R.id.textphone);
			holder.row33 = (TextView) convertView.findViewById(R.id.textbal);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
			final ChildNameBean rm=translst11.get(position);
				holder.row11.setText(""+rm.getName1());
				holder.row22.setText(""+rm.getPhoneNo1());
				holder.row33.setText(""+rm.getChbal());
				holder.LinearLayout01.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String mobileno=rm.getPhoneNo1();
						 // Longer numbers keep their last ten digits: 919876543210 becomes
						 // 9876543210.
						 if (mobileno.length()>10) {
							 mobileno = mobileno.substring(mobileno.length()-10);
						} 
						final String fnlmob=mobileno;
						dlgch.dismiss();
						edtmobch.setText(""+fnlmob);
					}
				});
		return convertView;
	}
	/**
	 * The filter is created on first use and reused for later keystrokes.
	 */
	public Filter getFilter() {
		  if (fRecords == null) {
			    fRecords = new RecordFilter();
			   }
		  return fRecords;
		 }
	private class RecordFilter extends Filter {
		  /**
		   * Matches names containing the typed text, ignoring case, so ram finds Ramesh and
		   * Sriram. An empty or null constraint returns the full list itself, not a copy.
		   */
		  @Override protected FilterResults performFiltering(CharSequence constraint) {
		   FilterResults results = new FilterResults();
		   System.out.println("filter text====" + constraint);
		   if ((constraint == null) || (constraint.length() == 0)) {
		    // No filter text, return the whole list
			    System.out.println("---------No need for filter--------");
			    List<ChildNameBean> fRecords = items22;
			    results.values = fRecords;
			    results.count = fRecords.size();
			   } else {
			    List<ChildNameBean> fRecords = new ArrayList<ChildNameBean>();
			    for (ChildNameBean s : items22)
			     if (s.getName1().toUpperCase().contains(constraint.toString().toUpperCase())) fRecords.add(s);
			    results.values = fRecords;
			    results.count = fRecords.size();
			   }
			   return results;
			  }

			  /**
			   * Both branches do the same thing: swap the shown list for the result and refresh;
			   * an empty result simply shows no rows.
			   */
			  @Override protected void publishResults(CharSequence constraint, FilterResults results) {
			   if (results.count == 0) {
			    System.out.println("if results.count == 0");
			    translst11 = (List<ChildNameBean>) results.values;
			    notifyDataSetChanged();
			   } else {
			    System.out.println("else results.count == 0");
			    translst11 = (List<ChildNameBean>) results.values;
			    notifyDataSetChanged();
			   }
		  }
 }
	public class ViewHolder {
		public LinearLayout LinearLayout01;
		public TextView row11;
		public TextView row22;
		public TextView row33;
		
	}
}
/**
 * Same picker as TansAdapter21, but tapping a child closes the picker and opens the payment dialog
 * pre-filled with that child's number; getItem here returns the bean.
 */
public class TansAdapter2DMR1 extends BaseAdapter {
	private Context context;
	private List<ChildNameBean> translst11;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private Filter fRecords;
	private List<ChildNameBean> translst22;
	private Dialog childDialog;

	public TansAdapter2DMR1(Context BaseActivity, List<ChildNameBean> translst,List<ChildNameBean> chldlist, Dialog dialog2) {
		this.context = BaseActivity;
		this.translst11 = translst;
		this.translst22 =chldlist;
		this.childDialog=dialog2;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return translst11.size();
	}

	@Override
	public Object getItem(int position) {
		return translst11.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.childrow, parent, false);
			holder = new ViewHolder();
			holder.LinearLayout01 = (LinearLayout) convertView.findViewById(R.id.LinearLayout01);
			holder.row11 = (TextView) convertView.findViewById(R.id.textname);
			holder.row22 = (TextView) convertView.findViewById(R.id.textphone);
			holder.row33 = (TextView) convertView.findViewById(R.id.textbal);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
			final ChildNameBean rm=translst11.get(position);
				holder.row11.setText(""+rm.getName1());
				holder.row22.setText(""+rm.getPhoneNo1());
				holder.row33.setText(""+rm.getChbal());
				holder.LinearLayout01.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The number is trimmed before the last-ten-digit cut, unlike in
						// TansAdapter21.
						String mobn=rm.getPhoneNo1().trim();
						if (mobn.length()>10) {
 							mobn = mobn.substring(mobn.length()-10);
 				 		}
						final String fnlmob=mobn;
						childDialog.dismiss();
						getPaymentDialogDMR(fnlmob);
					}
				});

		return convertView;

	}
	public Filter getFilter() {
		  if (fRecords == null) {
		    fRecords = new RecordFilter();
		   }
		  return fRecords;
		 }

		 private class RecordFilter extends Filter {
		  /**
		   * Matches names containing the typed text, ignoring case; an empty constraint restores
		   * the full list.
		   */
		  @Override protected FilterResults performFiltering(CharSequence constraint) {
		   FilterResults results = new FilterResults();
		   System.out.println("filter text====" + constraint);
		   if ((constraint == null) || (constraint.length() == 0)) {
		    // No filter text, return the whole list
		    System.out.println("---------No need for filter--------");
		    List<ChildNameBean> fRecords = translst22;
		    results.values = fRecords;
		    results.count = fRecords.size();
		   } else {
		    List<ChildNameBean> fRecords = new ArrayList<ChildNameBean>();
		    for (ChildNameBean s : translst22)
		     if (s.getName1().toUpperCase().contains(constraint.toString().toUpperCase())) fRecords.add(s);
		    results.values = fRecords;
		    results.count = fRecords.size();
		   }
		   return results;
		  }

		  @Override protected void publishResults(CharSequence constraint, FilterResults results) {
		   if (results.count == 0) {
		    System.out.println("if results.count == 0");
		    translst11 = (List<ChildNameBean>) results.values;
		    notifyDataSetChanged();
		   } else {
		    System.out.println("else results.count == 0");
		    translst11 = (List<ChildNameBean>) results.values;
		    notifyDataSetChanged();
		   }
		  }
		 }
	public class ViewHolder {
		public LinearLayout LinearLayout01;
		public TextView row11;
		public TextView row22;
		public TextView row33;
		
	}
}
/**
 * Lists transaction rows. Tapping one shows its details with a Complaint button that opens a
 * complaint dialog pre-filled with that row's transaction id; rchgid, detaillist and the rows
 * share indices.
 */
private void getTransactionInfoDialog(List<TranslistBean> translst, final List<String> rchgid, final List<String> detaillist) {
    final Dialog dialog2 = new Dialog(context11);
    dialog2.getWindow();
    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog2.setContentView(R.layout.complistdialog);
    dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

    TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle123);
    text.setText("DMR Info");
    
    ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction123);
    TansAdapter adapter = new TansAdapter(context11, translst);
    listmsg.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    
    listmsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
    		
    		final String rechidValue=rchgid.get(arg2);
    		String transdetials=detaillist.get(arg2);
    		final Dialog dialog1 = new Dialog(BaseActivityDMR.this);
            dialog1.getWindow();
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.customdialog);
            dialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

            TextView text = (TextView) dialog1.findViewById(R.id.textViewtitle1);
            text.setText("Detail Info");
          
            TextView textmsg = (TextView) dialog1.findViewById(R.id.textViewmsg1);
            	textmsg.setText(""+transdetials);
            	
            Button buttonOK = (Button) dialog1.findViewById(R.id.BTN_OK1);
            buttonOK.setText("Complaint");
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	dialog1.dismiss();
                	dialog2.dismiss();
                	// Both dialogs close before the complaint form opens.
                	getComplaintDialog22(rechidValue);
                }
            });

            Button buttonCancel = (Button) dialog1.findViewById(R.id.BTN_CANCEL1);
            buttonCancel.setText("Cancel");
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	dialog1.dismiss();
                }
            });
            dialog1.show();
    		
		}
    });
    
    dialog2.setCancelable(false);
    Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK123);
    buttonOK.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	dialog2.dismiss();
        }
    });

    Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL123);
    buttonCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	dialog2.dismiss();
        }
    });
    dialog2.show();
}
/**
 * Complaint form pre-filled with recgid; uses getMyDialog22, which sets the stored row itself, so
 * it works without a prior menu click.
 */
private void getComplaintDialog22(String recgid) {
	myDialogbase = getMyDialog22();
	
	TableRow tableRow1 = (TableRow) myDialogbase
			.findViewById(R.id.tableRow1my);
	 editText11 = getEditText1();
	editText11.setInputType(InputType.TYPE_CLASS_NUMBER);
	editText11.setFilters(new InputFilter[] { new InputFilterMinMaxLength(
			0, 16) });
	editText11.setText(recgid);
	editText11.setHint("Recharge Id");
	tableRow1.addView(editText11);
	editText22 = getEditText2();
	editText22.setLines(3);
	editText22.setHint("Remarks");
	TableRow tableRow2 = (TableRow) myDialogbase
			.findViewById(R.id.tableRow2my);
	tableRow2.addView(editText22);

	myDialogbase.show();
}
/**
 * Same as getMyDialog, but forces the stored row to 5. It is reached only from
 * getTransactionInfoDialog, which doRequest uses only for non-FOS users, so menuItems[5] is
 * Complaint and getCommandString lowers 5 to index 4, com.
 */
private Dialog getMyDialog22() {
    Dialog dialog22 = new Dialog(BaseActivityDMR.this);
    dialog22.getWindow();
    dialog22.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog22.setContentView(R.layout.mydialog);
    dialog22.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    selectedMenuIndexbase=5;
    TextView text = (TextView) dialog22.findViewById(R.id.textViewtitle);
    text.setText(menuItems[selectedMenuIndexbase]);

    dialog22.setCancelable(false);
    Button buttonOK = (Button) dialog22.findViewById(R.id.BTN_OK);
    buttonOK.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            createConfirmDialog(getCommandString());
            myDialogbase.dismiss();
        }
    });

    Button buttonCancel = (Button) dialog22.findViewById(R.id.BTN_CANCEL);
    buttonCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            myDialogbase.dismiss();
        }
    });

    return dialog22;
}


/**
 * Must run after the drawer has set the content view, which onCreate does first.
 */
private void initialization() {
		 
		btnMenuLine = (Button) findViewById(R.id.btnMenuLine);
		btnAboutMenu = (Button) findViewById(R.id.btnAboutMenu);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		linearContentLayout = (LinearLayout) findViewById(R.id.linearContentLayout);
		listview = (ListView) findViewById(R.id.listMenuItems);
		linlaybackgroundimg=(LinearLayout)findViewById(R.id.linlaybackgroundimg);
		
	}

	private void displayMessage(int pos) {

		Toast.makeText(getBaseContext(), arrayMenu.get(pos).menuTitle,
				Toast.LENGTH_LONG).show();

	}

	/**
	 * Finishes this activity before starting the target, so back does not return here; a non-null
	 * flag is passed as the from extra.
	 */
	private void navigateScreen(Class activityClass, String flag) {

		finish();
		Intent intent = new Intent(BaseActivityDMR.this, activityClass);
		if (flag != null) {
			intent.putExtra("from", flag);
		}

		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
	}

	/**
	 * Back finishes this screen and opens the home screen, and returning true stops the default
	 * back handling. Home finishes and moves the task to the back. Every other key goes to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inte = new Intent(BaseActivityDMR.this, HomeScreenActivityDMR.class);
			startActivity(inte);
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		} else
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				finish();
				moveTaskToBack(true);
			} else {
				handled = super.onKeyDown(keyCode, event);
			}
		return handled;
	}
	
	/**
	 * Checkable contact list for the share dialogs. The tick state lives in each ContactBean, so
	 * it survives filtering and row recycling and the OK handlers read it from list11.
	 */
	public class AdapterBase extends BaseAdapter {
		public class DataHolder {
	    	CheckBox checkBoxcont;
	    	TextView textcontname;
	    	TextView textcontph;	    	
	    }
		
		private Activity activity;
		private LayoutInflater inflater = null;
		private List<ContactBean> listcont;
		private Filter fRecords;
		private List<ContactBean> listcont2;
		
		/**
		 * The third argument is not stored; both lists point to list, so the filter always
		 * searches the list given first.
		 */
		public AdapterBase(Activity demoActivity,List<ContactBean> list,List<ContactBean> list22) {
			this.activity = demoActivity;
			this.listcont = list;
			listcont2 = list;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public int getCount() {
			return listcont.size();
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			final DataHolder holder;
	        if (convertView == null) {
	            // Recycled rows keep their holder in the view tag, so their views are looked up
	            // only once per row view.
	            vi = inflater.inflate(R.layout.contactrow, null);
	            holder = new DataHolder();
	            holder.textcontname = (TextView) vi.findViewById(R.id.textcontname);
	            holder.textcontph = (TextView) vi.findViewById(R.id.textcontph);
	            holder.checkBoxcont = (CheckBox) vi.findViewById(R.id.checkBoxcont);
	            vi.setTag(holder);
	        } else
	        {
	            holder = (DataHolder) vi.getTag();
	        }
	        final ContactBean data12 = listcont.get(position);
	        
	        holder.textcontname.setText(""+data12.getName());
	        holder.textcontph.setText(""+data12.getPhoneNo());
	        // The old listener is removed before setChecked, so reusing a row does not write the
	        // previous contact's state into this one.
	        holder.checkBoxcont.setOnCheckedChangeListener(null);
	        holder.checkBoxcont.setChecked(data12.isCheck());
	        holder.checkBoxcont.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        	@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the tick in the bean, which the OK handlers read.
				data12.setCheck(isChecked);
				System.out.println("pos="+position+"--"+data12.getName());
			}
		});
	        return vi;
	    }
		
		private class RecordFilter extends Filter {
			/**
			 * Keeps contacts whose name contains the typed text, ignoring case; an empty or null
			 * constraint returns the full listcont2 list.
			 */
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				System.out.println("filter text====" + constraint);
				if ((constraint == null) || (constraint.length() == 0)) {
					// No filter text, return the whole list
					System.out.println("---------No need for filter--------");
					List<ContactBean> fRecords = listcont2;
					results.values = fRecords;
					results.count = fRecords.size();
				} else {
					List<ContactBean> fRecords = new ArrayList<ContactBean>();
					for (ContactBean s : listcont2) {
						if (s.getName().toUpperCase().contains(constraint.toString().toUpperCase()))
							fRecords.add(s);
					}
					results.values = fRecords;
					results.count = fRecords.size();
				}
				return results;
			}

			/**
			 * Both branches replace the shown list with the result and refresh; an empty result
			 * simply shows no rows.
			 */
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (results.count == 0)
				{
					System.out.println("if results.count == 0");
					listcont = (List<ContactBean>) results.values;
					notifyDataSetChanged();
				}
				else
				{
					System.out.println("else results.count == 0");
					listcont = (List<ContactBean>) results.values;
					notifyDataSetChanged();
				}
			}
		 }
		
		 /**
		  * Created on first use so the search box always reaches the same filter.
		  */
		 public Filter getFilter() {
		  if (fRecords == null) {
		    fRecords = new RecordFilter();
		   }
		  return fRecords;
		 }
	}
}
