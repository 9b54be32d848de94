/*
 * Runs the main menu screen of a recharge client. It shows a grid of tiles chosen by the user type
 * stored in shared preferences, a scrolling news ticker and a balance footer. A tapped tile either
 * opens another activity, a report dialog, the dealer picker or the payment-request form, or it
 * builds a short text command such as "Bal" or "TFR" followed by the PIN. For those commands,
 * getCommandString builds the text, createConfirmDialog shows it with the PIN masked, and
 * doRequest sends it as a GET and parses the reply. Replies are plain text cut on "<br>", '*', '#'
 * and ',' or JSON with Status, Message and Data keys. The credentials live in static AppUtils
 * fields, and selectedMenuIndex ties the menu, icon and command arrays to the switch in getDialog,
 * so those arrays must keep the same order.
 */
package com.galsadex.recharge;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivityDMR extends BaseActivityDMR{
	/**
	 * Static handle to the running instance, set in onCreate. The toasts in payReqMethod, the
	 * preference writes in DownloadNews and the list dialogs from doRequest use it as their
	 * context, so it must point at a live activity when those run.
	 */
	static Context conthome;
	static String gcmMobileNo="";	
	/**
	 * Adapter over nameList22, rebuilt each time FetchFromContact opens. The contact dialog's
	 * search box calls its filter on every keystroke.
	 */
	ArrayAdapter<String> adaptercontH22;	
	/**
	 * getEditText1 and getEditText2 recreate editText1 and editText2 whenever a form dialog is
	 * built, and getCommandString reads whichever views they point at last. edtStartDTg is rebound
	 * to the date field of the most recently opened date-wise commission dialog, and that is where
	 * datePickerListenerg writes.
	 */
	private EditText editText1,editText2,editText3,editText4,edtStartDTg;
	/**
	 * Date currently shown in edtStartDTg. The month is zero-based, as Calendar.MONTH and
	 * DatePicker report it, so it indexes arrMonthg directly, while the day is shifted down by one
	 * to index arrDayg.
	 */
	private int mYearg, mMonthg, mDayg;
	private GridView gv;
	private TextView textusertype,textusername,textuserbalance;
	private LinearLayout linlaybottombalance;
	private ImageView imgView,imgViewchild;
	private TextView textViewnews;
	/**
	 * Icons for the full non-FOS menu, paired by position with defaultMenuItemsGPRS (14 entries
	 * each). MenuArrayAdapter receives both arrays, so adding or removing an entry in one but not
	 * the other puts the wrong icon next to a label.
	 */
	private final Integer[] mThumbIds2 = {			
			R.drawable.createuser,R.drawable.paymenttransferdmr,R.drawable.paymentrevartdmr,R.drawable.report,
			R.drawable.lasttentransaction,R.drawable.reportdispute,R.drawable.compstatus,R.drawable.searchmobileno,
			R.drawable.crdlist,R.drawable.dblist,R.drawable.balanceinquiry,R.drawable.dmt,R.drawable.payreq,R.drawable.ic_logot
	};	

	/**
	 * Labels for retailer, dealer and user accounts. onItemClick compares five of these texts
	 * (Payment Request, Reports, Dealer List, Money Transfer, Logout) and passes every other
	 * position to getDialog by index. Renaming one of those five, or reordering the first eleven
	 * entries, therefore changes what a tile does.
	 */
	private final String[] defaultMenuItemsGPRS = {		
			 "Dealer List", "Payment Transfer", "Payment Revert", "Reports","Last10 Transaction",
			 "Complaint","Complaint Status","Recharge Status",
			"Credit List","Debit List","Balance Enquiry","Money Transfer", "Payment Request","Logout"
	};

	/**
	 * Command words indexed by non-FOS menu position: 1 TFR, 2 RET, 4 Last5, 5 com, 6 comstatus, 7
	 * srcmob, 8 crlist, 9 dblist, 10 Bal. Positions 0 and 3 are empty because those tiles are
	 * handled by label. The array ends at 10 because getCommandString never indexes it beyond
	 * that.
	 */
	private final String[] gprscommands = {	"", "TFR", "RET","","Last5","com","comstatus","srcmob",				
			"crlist", "dblist","Bal"
			};
	
	/**
	 * Icons for the 13-entry menu without Money Transfer. Dropping that tile shifts only the
	 * positions after 10, so positions 0 to 10 mean the same in both non-FOS menus, and one switch
	 * in getDialog and one command table serve both.
	 */
	private final Integer[] mThumbIds22 = {			
			R.drawable.createuser,R.drawable.paymenttransferdmr,R.drawable.paymentrevartdmr,R.drawable.report,
			R.drawable.lasttentransaction,R.drawable.reportdispute,R.drawable.compstatus,R.drawable.searchmobileno,
			R.drawable.crdlist,R.drawable.dblist,R.drawable.balanceinquiry,R.drawable.payreq,R.drawable.ic_logot
	};
	
	private final String[] defaultMenuItemsGPRS22 = {		
			 "Dealer List", "Payment Transfer", "Payment Revert", "Reports","Last10 Transaction",
			 "Complaint","Complaint Status","Recharge Status",
			"Credit List","Debit List","Balance Enquiry", "Payment Request","Logout"
	};
	
	/**
	 * Menu for FOS users. Positions 0 to 3 line up with gprscommandsFOSGPRS, position 4 opens the
	 * statements screen, and Logout is caught by its label in onItemClick.
	 */
	private final String[] defaultFOSGPRS = {	
			 "Balance Enquiry", "Payment Transfer", "Payment Revert","Debit List","FOS Statements",
			"Logout"
	};
	
	private final Integer[] mThumbIdsFOS = {			
			R.drawable.balanceinquiry,R.drawable.paymenttransferdmr,R.drawable.paymentrevartdmr,
			R.drawable.dblist,
			R.drawable.ic_fos_stmnt,R.drawable.ic_logot
	};	
	
	/**
	 * FOS command words indexed by FOS menu position; getCommandString reads them only for
	 * positions 0 to 3.
	 */
	private final String[] gprscommandsFOSGPRS = {	"Bal", "TFR", "RET","dblist"};
	
	/**
	 * Icon array picked by onResume for the stored user type, paired with menuItemsHome; the two
	 * arrays must have equal length.
	 */
	private Integer[] mThumbIdsfinal = {};
	
	/**
	 * Labels picked by onResume. onItemClick indexes this array by grid position, and
	 * getMyDialogHome indexes it by selectedMenuIndex. It is filled in onResume, which runs before
	 * the grid can be tapped.
	 */
	private String[] menuItemsHome = {};
	 
	/**
	 * Grid position of the last tapped tile, -1 until the first tap. onItemClick sets it, the
	 * Transfer/Revert buttons force it to 1 or 2, and getMyDialog22 forces 5. getDialog,
	 * getCommandString, getMyDialogHome and doRequest all read it, so the latest write decides the
	 * command type, not necessarily the tile that opened the form.
	 */
	private int selectedMenuIndex = -1;
	 
	/**
	 * Text placed in the provider view of each form dialog; every caller in this class then hides
	 * that view.
	 */
	private String selectedoperatornameHome = "";
	private TextView textViewProvider;

	/**
	 * The form dialog currently open. The button handlers built in getMyDialogHome,
	 * getMyDialogHomepayDMR and getMyDialog22 dismiss through this field, not through their local
	 * dialog, so each caller assigns the returned dialog here before showing it.
	 */
	private Dialog myDialog;
	
	/**
	 * Dealer entries parsed from the child-list reply. The same list object is passed to the
	 * dealer adapters both as the list they show and as the full list their filter searches. Each
	 * new request clears it before refilling.
	 */
	private List<ChildNameBean> chldlist = new ArrayList<ChildNameBean>();
	/**
	 * Contacts read in FetchFromContact. nameList22 holds the "name\nnumber" strings that are
	 * shown, sorted and filtered; list22 keeps the same rows as beans, in query order.
	 */
	private List<ContactBean> list22 = new ArrayList<ContactBean>();
	private List<String> nameList22 =  new ArrayList<String>();
	/**
	 * Scratch values for a picked contact. fetchednumber22 is emptied after each pick; cnumber22
	 * keeps the last picked line and is what FetchFromContact returns.
	 */
	String  fetchednumber22 = "", cnumber22= "";	
	    
	/**
	 * Bank accounts for the payment-request form, in spinner order, so a spinner position indexes
	 * this list directly.
	 */
	private ArrayList<DthPayBean> listdp = new ArrayList<DthPayBean>();
	    
	private ArrayList<SchemeBean> listscheme = new ArrayList<SchemeBean>();
	private ArrayList<PostpaidBean> listpostpaid = new ArrayList<PostpaidBean>();
	String amt = "";	    
	private LinkedList<ModelClassBankDetails> banklist = new LinkedList<ModelClassBankDetails>();
	/**
	 * Second input (amount or remark) read by the latest getCommandString call; unlike the other
	 * inputs it is kept as a field.
	 */
	private String value2 = "";
	private Dialog viewDialogrHome;
		
	/**
	 * Two-digit day strings; day d is arrDayg[d-1], so day 5 gives "05".
	 */
	private String[] arrDayg = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
			"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
			"30", "31" };
	      	
	/**
	 * Two-digit month strings indexed by zero-based month, so month index 2 gives "03". Combined
	 * with arrDayg and a four-digit year, this yields MM-dd-yyyy text of exactly ten characters,
	 * which the commission submit check requires.
	 */
	private String[] arrMonthg = { "01", "02", "03", "04", "05", "06","07", "08", "09", "10", "11", "12" };
	       
	/**
	 * Writes the picked date into the field edtStartDTg currently points to, and keeps it in
	 * mYearg/mMonthg/mDayg so the next picker opens on it. Example: month index 11 and day 9
	 * produce "12-09-" followed by the year.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListenerg = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			mYearg = selectedYear;
			mMonthg = selectedMonth;
			mDayg = selectedDay;		      	    	
			if (edtStartDTg != null) {
				edtStartDTg.setText(new StringBuilder()
						.append(arrMonthg[mMonthg]).append("-")
						.append(arrDayg[mDayg-1]).append("-")
						.append(mYearg));
			}
		}
	};
		      	    
	String bankname="",acname="",acno="",branch="",ifsc=""; 

	/**
	 * Builds the fixed parts of the screen: it inflates the grid into the base layout, loads
	 * credentials, starts the bank download, restores the cached news text and wires the grid
	 * click handler. The menu itself is filled later by onResume, which always follows onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// linearContentLayout and txtHeader come from BaseActivityDMR, so super.onCreate has to
		// run first for them to exist.
		ViewGroup.inflate(this, R.layout.homegrid, linearContentLayout);
		txtHeader.setText("Demo Topup (DMR)");
    		
		// Published before any dialog or task that uses conthome can run.
		conthome = this;
    		
		try {
			// Lifts the strict-mode thread policy so that network I/O started directly on the UI
			// thread, as in payReqMethod and doRequest, is not refused by the platform. A failure
			// to set it is ignored.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		} catch (Exception e1) {
		}
    		
		gv = (GridView) findViewById(R.id.gridView1);
		textusertype = (TextView) findViewById(R.id.textusertype);
		textusername = (TextView) findViewById(R.id.textusername);
		textuserbalance = (TextView) findViewById(R.id.textuserbalance);
		linlaybottombalance = (LinearLayout) findViewById(R.id.linlaybottombalance);
		textViewnews = (TextView) findViewById(R.id.textViewnews);
    		
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(this);
    		
		// Mobile number and PIN are copied into static AppUtils fields that every request URL and
		// command below uses. They are read before loadBanks1 starts, since that task builds its
		// URL from them. Missing preferences give empty strings.
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefsdd.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");
    			
		// Runs once per creation, unlike the news and balance downloads, which onResume restarts
		// each time.
		loadBanks1();
    		
		// Cached news text from the last DownloadNews run, or the repeated welcome line when
		// nothing is stored yet.
		String newss = sharedPrefsdd.getString(AppUtils.NewMsg_PREFERENCE, "Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    ");		
    		
		// A marquee scrolls only while the view is selected and single-line. A repeat limit of -1
		// makes it loop without end.
		textViewnews.setSelected(true);
		textViewnews.setSingleLine(true);
		textViewnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textViewnews.setMarqueeRepeatLimit(-1); 
		textViewnews.setHorizontallyScrolling(true);
		textViewnews.setFocusableInTouchMode(true);
		textViewnews.setText(""+newss);
    			
		// Dispatches first on the label text and then, for the rest, on position through
		// getDialog. The label checks cover tiles whose positions differ between the menu
		// variants, such as Payment Request and Logout.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    					  
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {						
    				  
				selectedMenuIndex = position;
    					   
				// menuItemsHome matches the adapter onResume set on the grid, so position is
				// within its bounds.
				String selectedMenu = menuItemsHome[position];
    					
				if(selectedMenu.equalsIgnoreCase("Payment Request")){
					payReqMethod();
				}
				else if(selectedMenu.equalsIgnoreCase("Reports")){
					Reports();
				}
				else if(selectedMenu.equalsIgnoreCase("Dealer List")){					
					showChildListDMR();
				}
				else if(selectedMenu.equalsIgnoreCase("Money Transfer")){				   
					// finish runs before startActivity so that this screen is not kept beneath the
					// new one.
					finish();
					Intent gatewayIntent = new Intent(HomeScreenActivityDMR.this,FragmentDMTValidate.class);					 
					startActivity(gatewayIntent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}
				else if(selectedMenu.equalsIgnoreCase("Logout")){
					finish();
					Intent login = new Intent(HomeScreenActivityDMR.this,LoginActivity.class);
					startActivity(login);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}
				else{				   
					// Every remaining label reaches getDialog, which acts on the selectedMenuIndex
					// set above.
					getDialog();
				}
			}
		});
	}
    
	/**
	 * From Honeycomb on, the bank download runs on the thread pool so it does not wait behind the
	 * news and balance tasks on the default serial executor.
	 */
	private void loadBanks1()    {
		DownloadBanks1 taskbanks1 = new DownloadBanks1();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			taskbanks1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			taskbanks1.execute();
	}
    
	/**
	 * Full-screen list of reports. The two commission entries open dialogs that fetch and show
	 * data here. The other six finish this activity and start a dedicated report activity.
	 */
	protected void Reports() {
		Dialog dialogReports = new Dialog(this);
		dialogReports.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogReports.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		LayoutInflater inflater2 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	   	
		View dialogView112 = inflater2.inflate(R.layout.activity_reports, null);
 		
		dialogReports.setContentView(dialogView112);
		dialogReports.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
 		
		RelativeLayout relDailyStatement = (RelativeLayout) dialogReports.findViewById(R.id.relDailyStatement);
		RelativeLayout relStatementReport = (RelativeLayout) dialogReports.findViewById(R.id.relStatementReport);
		RelativeLayout relRechargeReport = (RelativeLayout) dialogReports.findViewById(R.id.relRechargeReport);
		RelativeLayout relCreditReport = (RelativeLayout) dialogReports.findViewById(R.id.relCreditReport);
		RelativeLayout relDebitReport = (RelativeLayout) dialogReports.findViewById(R.id.relDebitReport);
		RelativeLayout relRrfundReport = (RelativeLayout) dialogReports.findViewById(R.id.relRrfundReport);
		RelativeLayout relCommisionReport = (RelativeLayout) dialogReports.findViewById(R.id.relCommisionReport);
		RelativeLayout relCommisionReportrecharge = (RelativeLayout) dialogReports.findViewById(R.id.relCommisionReportrecharge);
     
		// Date-wise commission: shows one row per service plus recharge and commission totals for
		// a chosen date.
		relCommisionReportrecharge.setOnClickListener(new View.OnClickListener() {
 		
			@Override
			public void onClick(View v) {
				final Dialog dialog2 = new Dialog(HomeScreenActivityDMR.this);
				dialog2.getWindow();
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.fragment_commreport);
				dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				dialog2.setCancelable(true);
 		        
				final ListView ListViewcrdr = (ListView) dialog2.findViewById(R.id.ListViewCrDr);
				// Rebinds the shared date field to this dialog so that datePickerListenerg writes
				// into it. Opening another such dialog later moves the binding there.
				edtStartDTg = (EditText) dialog2.findViewById(R.id.edtStartDT);
				TextView txtHeaderg = (TextView) dialog2.findViewById(R.id.txtHeader);
				Button btnSubmit = (Button) dialog2.findViewById(R.id.btnSubmit);
				final TextView textttlrechamt = (TextView) dialog2.findViewById(R.id.textttlrechamt);
				final TextView textttlcommamt = (TextView) dialog2.findViewById(R.id.textttlcommamt);
 		        
				SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(
						HomeScreenActivityDMR.this);
				// A stored server value of 2 adds "(DMR)" to the title. Any other value, including
				// the default 1, gives the plain title.
				int serverpos = sharedPrefsdd.getInt(AppUtils.SERVER_PREFERENCE, 1); // default Server one
				if(serverpos==2){
					txtHeaderg.setText("Date Wise Commission Report (DMR)");
				}else{
					txtHeaderg.setText("Date Wise Commission Report");
				}
 		       
				textttlrechamt.setText("Total Recharge Amount : Rs.0.00");
				textttlcommamt.setText("Total Commission Amount : Rs.0.00");
 		        
				// Starts on today's date. The picker opened from the field is seeded from these
				// same three fields.
				Calendar c = Calendar.getInstance();
				mYearg = c.get(Calendar.YEAR);
				mMonthg = c.get(Calendar.MONTH);
				mDayg = c.get(Calendar.DAY_OF_MONTH);
 		          
				edtStartDTg.setText(new StringBuilder().append(arrMonthg[mMonthg])
						.append("-")
						.append(arrDayg[mDayg-1])
						.append("-")
						.append(mYearg));
 		         
				edtStartDTg.setOnClickListener(new View.OnClickListener() {
 		  			
					@Override
					public void onClick(View v) {
						DatePickerDialog ddg = new DatePickerDialog(HomeScreenActivityDMR.this,
								datePickerListenerg, mYearg, mMonthg, mDayg);	
						ddg.show();
					}
				});
 		          
				btnSubmit.setOnClickListener(new View.OnClickListener() {
 		 			
					@Override
					public void onClick(View v) {
						// Totals are reset on each submit so that zeros show while the request
						// runs, not the previous date's figures.
						textttlrechamt.setText("Total Recharge Amount : Rs.0.00");
						textttlcommamt.setText("Total Commission Amount : Rs.0.00");
						String dtt = edtStartDTg.getText().toString().trim();
						// The MM-dd-yyyy text built above is exactly ten characters. Anything else
						// is rejected with a toast before a request is sent.
						if(dtt.length()!=10){
							Toast.makeText(HomeScreenActivityDMR.this, "Invalid Date.", Toast.LENGTH_LONG).show();	
						}else{
							String parameter = new String("http://topup-service.example/ReCharge/AndroidApi.asmx/DateWiseCommission?MobileNo=<mobile_number>&PinNo=<pinnumber>&Date=<dt1>");
							parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
							parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<dt1>", dtt);
							final String fnlurl = parameter+AppUtils.DMR_EXTRA_PARAMETERS;
							// Shown before the worker thread starts; the handler dismisses it once
							// the reply is processed.
							final  ProgressDialog progressDialog = ProgressDialog.show(
									HomeScreenActivityDMR.this, "Sending Request!!!",
									"Please Wait...");
 		 	             
							// short delay and the request on a worker thread, then the reply is handled on the UI thread
							new Thread() {
								// Assigned by the worker thread before it sends the message, so
								// the handler always finds it set.
								CustomHttpClient.Reply reply;
								public void run() {
									// Waits about 300 ms in 100 ms steps before sending. An
									// interrupt ends the wait early, and the request still goes
									// out.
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
 		                          
									// Only constructs the Reply for the URL; its get() is called
									// later from the handler.
									reply = new CustomHttpClient.Reply(fnlurl);
									Message grpresp = Message.obtain();
									grpresp.what = 2;
									String grptext = "done";
									Bundle b = new Bundle();
									b.putString("text", grptext);
									grpresp.setData(b);
									grpmessageHandler2.sendMessage(grpresp);
								} 
								// This is a field of the Thread subclass, so it is constructed on
								// the UI thread inside onClick and bound to the main looper.
								// handleMessage therefore runs on the UI thread, where the list
								// and total views can be touched.
								public Handler grpmessageHandler2= new Handler() {

									@Override
									public void handleMessage(Message grpmsg2) {
										super.handleMessage(grpmsg2);
										switch (grpmsg2.what) {		                    			     
										case 2: {	
											String res="";
											try{
												// If get() throws, res stays empty, the list stays
												// empty and the not-available dialog appears.
												res = reply.get();
												System.out.println(res);                                   
											}catch(Exception e){
												e.printStackTrace();
											}
 		                      					
											String result1 = "", msg1 = "", data1 = "";
											double totalrech=0;
											double totalcomm=0;
											List<String> detaillist = new ArrayList<String>();
 		                      					
											if(res!=null && !res.equals("")){
												try{
													// The reply is a single JSON object; wrapping it in
													// brackets lets it parse as a one-element array. If
													// several objects came back, the loop would keep
													// only the last one's Status, Message and Data.
													res = "[" +res+"]";                                                                                                                      
													JSONArray ja = new JSONArray(res);
													for (int i = 0; i < ja.length(); i++) {
														JSONObject jo = ja.getJSONObject(i);
 		                                                   
														result1 = jo.getString("Status").trim();
														msg1 = jo.getString("Message").trim();
														data1 = jo.getString("Data").trim();
													}
 		                                       	  
													// Status is compared case-insensitively. Data holds
													// a JSON array as a string and is parsed a second
													// time below.
													if (result1.equalsIgnoreCase("True")) {
														detaillist.clear();
 		                                                   	                        
														JSONArray ja1 = new JSONArray(data1);
														for (int i = 0; i < ja1.length(); i++) {
															JSONObject jo1 = ja1.getJSONObject(i);
															StringBuilder sb = new StringBuilder();
															String ServiceName = jo1.getString("ServiceName").trim();
															String RechargeAmount = jo1.getString("RechargeAmount").trim();
															String Commission = jo1.getString("Commission").trim();		                                                             
 		                                                             
															// Empty or non-numeric amounts add nothing to the
															// totals, but the row is still listed. Example: rows
															// with RechargeAmount 100 and 50.5 give a total of
															// 150.5, shown as "Rs.150.5" because the double is
															// printed without rounding; no rows shows "Rs.0.0".
															try {
																if(RechargeAmount.length()>0){
																	double temp1 = Double.parseDouble(RechargeAmount);
																	totalrech =totalrech + temp1;
																}
																if(Commission.length()>0){
																	double temp2 = Double.parseDouble(Commission);
																	totalcomm =totalcomm + temp2; 
																}                                                                                                                                                                                                        
															} catch (Exception e) {
															}                                                         
 		                                                              
															sb.append("ServiceName : " + ServiceName.trim());
															sb.append("\nRechargeAmount : Rs." + RechargeAmount.trim());		                                                            
															sb.append("\nCommission : Rs." + Commission.trim());		                                                      
 		                                                           
															detaillist.add(sb.toString());
														}
													} else {						
														detaillist.clear();
														Toast.makeText(HomeScreenActivityDMR.this, "" +msg1, Toast.LENGTH_LONG).show();							
													}
 		                                       		  
												}catch (Exception e) {
													// Any parse error empties the list, so the
													// not-available dialog appears.
													detaillist.clear();
												}
											}
 		                                           
											// The adapter is still set after this check, so an
											// earlier result in the list is replaced by an empty
											// one.
											if(detaillist.size()<=0){
												getInfoDialog("Commission Report not available.");							
											}
											textttlrechamt.setText("Total Recharge Amount : Rs."+totalrech);
											textttlcommamt.setText("Total Commission Amount : Rs."+totalcomm);		                                       	
											ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeScreenActivityDMR.this,
													R.layout.crdrrow, detaillist);

											ListViewcrdr.setAdapter(adapter);
											adapter.notifyDataSetChanged();
 		                                                   	    
											// Every path through case 2 reaches this dismissal,
											// because all parse exceptions are caught above.
											progressDialog.dismiss();
										}
										}
									}

								};
							}.start();  		 	             
						}
					}
				});
 		        
				dialog2.show();  	
			}
		});
     
		// Operator-wise commission: the request starts as soon as the entry is tapped, with no
		// date, and lists each service with its commission percentage.
		relCommisionReport.setOnClickListener(new View.OnClickListener() {
  		
			@Override
			public void onClick(View v) {
				final Dialog dialog2 = new Dialog(HomeScreenActivityDMR.this);
				dialog2.getWindow();
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.fragment_commreportsimple);
				dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				dialog2.setCancelable(true);
  		        
				final ListView ListViewcrdr = (ListView) dialog2.findViewById(R.id.ListViewCrDr);		       
  		       
				TextView txtHeader1 = (TextView) dialog2.findViewById(R.id.txtHeader);
  		       
				SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(
						HomeScreenActivityDMR.this);
				int serverpos = sharedPrefsdd.getInt(AppUtils.SERVER_PREFERENCE, 1); // default Server one
  		       
				String parameter = new String("http://topup-service.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=<mobile_number>&PinNo=<pinnumber>");
				parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
				parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
 	              
				if(serverpos==2){
					txtHeader1.setText("Operator Wise Commission Report (DMR)");
				}else{
					txtHeader1.setText("Operator Wise Commission Report");
				}	
 	              
				final String fnlurl = parameter+AppUtils.DMR_EXTRA_PARAMETERS;

				final  ProgressDialog progressDialog = ProgressDialog.show(
						HomeScreenActivityDMR.this, "Sending Request!!!",
						"Please Wait...");
  		     	             
				// short delay and the request on a worker thread, then the reply is handled on the UI thread
				new Thread() {
					// Same delayed worker-thread pattern as the date-wise report. The Handler
					// below is created on the UI thread with the Thread object, so parsing and
					// display happen there.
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
  		                             
						reply = new CustomHttpClient.Reply(fnlurl);
						Message grpresp = Message.obtain();
						grpresp.what = 2;
						String grptext = "done";
						Bundle b = new Bundle();
						b.putString("text", grptext);
						grpresp.setData(b);
						grpmessageHandler2.sendMessage(grpresp);
					} 
					public Handler grpmessageHandler2= new Handler() {
  		
						@Override
						public void handleMessage(Message grpmsg2) {
							super.handleMessage(grpmsg2);
							switch (grpmsg2.what) {                                    
							case 2: { 
								String res="";
								try{
									res = reply.get();
									System.out.println(res);                                   
								}catch(Exception e){		                         						
									e.printStackTrace();
								}
								String result1 = "", msg1 = "", data1 = "";		                         					  
  		                         					
								List<String> detaillist = new ArrayList<String>();
  		                         					
								if(res!=null && !res.equals("")){
									try{
										// One JSON object wrapped as a one-element array; the last
										// object's Status, Message and Data win.
										res = "[" +res+"]";                                                                                                                      
										JSONArray ja = new JSONArray(res);
										for (int i = 0; i < ja.length(); i++) {
											JSONObject jo = ja.getJSONObject(i);
  		                                                      
											result1 = jo.getString("Status").trim();
											msg1 = jo.getString("Message").trim();
											data1 = jo.getString("Data").trim();
										}
  		                                          	  
										if (result1.equalsIgnoreCase("True")) {
											detaillist.clear();
  		                                                      	                        
											JSONArray ja1 = new JSONArray(data1);
											for (int i = 0; i < ja1.length(); i++) {
												JSONObject jo1 = ja1.getJSONObject(i);
  		                                                                  
												String ServiceName = jo1.getString("ServiceName").trim();
												String Commission = jo1.getString("Commission").trim();		                                                             
  		                                                           
												// Example: ServiceName "X" with Commission "2.5"
												// gives the row "X (2.5 %)".
												detaillist.add(""+ServiceName.trim()+" ("+Commission.trim()+" %)");
											}
										} else {						
											detaillist.clear();
											Toast.makeText(HomeScreenActivityDMR.this, "" +msg1, Toast.LENGTH_LONG).show();							
										}
  		                                          		  
									}catch (Exception e) {
										detaillist.clear();
									}
								}
  		                                              
								// An empty list also covers a false Status, after its Message has
								// been shown as a toast.
								if(detaillist.size()<=0){
									getInfoDialog("Commission Report not available.");							
								}		                                          	
  		                                          	
								ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeScreenActivityDMR.this,
										R.layout.crdrrow, detaillist);
  		
								ListViewcrdr.setAdapter(adapter);
								adapter.notifyDataSetChanged();
  		                                                      	    
								progressDialog.dismiss();
							}
							}
						}
  		
					};
				}.start();  		 	             
  		  		        
				dialog2.show();  	
			}
		});
     
		// The credit, debit, refund, daily statement, statement and recharge entries each finish
		// this activity before starting their own screen.
		relCreditReport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent creditReport = new Intent(HomeScreenActivityDMR.this, CreditReportsActivity.class);
				startActivity(creditReport);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
     
		relDebitReport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent debitReport = new Intent(HomeScreenActivityDMR.this, DebitReportsActivity.class);
				startActivity(debitReport);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
     
		relRrfundReport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent refundReport = new Intent(HomeScreenActivityDMR.this, RefundReportsActivity.class);
				startActivity(refundReport);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
     
		relDailyStatement.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent DailyStmt = new Intent(HomeScreenActivityDMR.this, DailyStatementReportsActivity.class);
				startActivity(DailyStmt);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
     
		relStatementReport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent statement = new Intent(HomeScreenActivityDMR.this, StatementReportActivity.class);
				startActivity(statement);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
     
		relRechargeReport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent rechargeReport = new Intent(HomeScreenActivityDMR.this, RechargeReportActivity.class);
				startActivity(rechargeReport);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		
		dialogReports.show();   
	}

	/**
	 * Shows the about layout full-screen over a dimmed background. No buttons are wired here, so
	 * the default cancel by back closes it.
	 */
	protected void AboutUs() {
		Dialog viewDialog222 = new Dialog(this);
		viewDialog222.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog222.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		LayoutInflater inflater22 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	   	
		View dialogView222 = inflater22.inflate(R.layout.aboutuspopup, null);
 		
		viewDialog222.setContentView(dialogView222);
		viewDialog222.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		viewDialog222.show();   
	}
    
	/**
	 * Same executor choice as loadBanks1. When done, DownloadNews updates the ticker and the news
	 * preference.
	 */
	private void updatenews() {
		DownloadNews tasknews = new DownloadNews();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			tasknews.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			tasknews.execute();
	}

	/**
	 * Payment-request form. It loads the bank list synchronously with the BNM command and fills
	 * the bank spinner. It keeps the bank and account fields in step with both spinners, validates
	 * the input and posts a PayReq command on a worker thread, then shows the raw reply.
	 */
	@Override
	protected void payReqMethod() {
		
		final Dialog viewDialog112 = new Dialog(this);
		viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    			
		LayoutInflater lin1= (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View dialogView112 = lin1.inflate(R.layout.payreqform, null);
		viewDialog112.setContentView(dialogView112);
		viewDialog112.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		viewDialog112.show(); 
		
		final Spinner spinbanknam = (Spinner) dialogView112.findViewById(R.id.spinbanknam);	
		final EditText edtprbank = (EditText) dialogView112.findViewById(R.id.edtprbank);
		final EditText edtpraccno = (EditText) dialogView112.findViewById(R.id.edtpraccno);		
		final EditText edtprutrref = (EditText) dialogView112.findViewById(R.id.edtprutrref);		
		final Spinner spinprpaytype = (Spinner) dialogView112.findViewById(R.id.spinprpaytype);		
		final EditText edtpramnt = (EditText) dialogView112.findViewById(R.id.edtpramnt);		
		final EditText edtprremark = (EditText) dialogView112.findViewById(R.id.edtprremark);		
		final TextView textutrref = (TextView) dialogView112.findViewById(R.id.textutrref);    	
		Button BTN_OK111 = (Button) dialogView112.findViewById(R.id.BTN_OK111);		
		Button BTN_CANCEL111 = (Button) dialogView112.findViewById(R.id.BTN_CANCEL111);
		
		// Cleared first so that a failed fetch leaves the spinner empty, which the submit check
		// then reports.
		listdp.clear();
		try {
			String URL = new String("http://topup-service.example/ReCharge/APIAndroid.aspx");
			String parameter = AppUtils.DTH_PAYMENT_REQUEST_URL_PARAMETERS;              
	      	
			parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
			parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
			parameter = parameter.replaceAll("<comm>", "BNM");       	
	         	
			// This GET runs on the UI thread, so the form shown above does not respond until it
			// returns.
			String dthnm = CustomHttpClient.executeHttpGet(URL+parameter+AppUtils.DMR_EXTRA_PARAMETERS);                 
			System.out.println("dth=="+dthnm);                                                   
	             
			// entries are "id,name" separated by '#'
			String[] arr = dthnm.split("#");        
			// Each '#'-separated piece is "id,name". The loop bound skips the last piece, so a
			// reply split into three pieces yields two banks. A piece without a comma throws, and
			// the catch then empties the whole list.
			for(int i=0;i<arr.length-1;i++){
				String idd = arr[i].substring(0, arr[i].indexOf(",")).trim();
				String nmm = arr[i].substring(arr[i].indexOf(",")+1, arr[i].length()).trim();		                              	
	                                                                                                          
				DthPayBean dpb = new DthPayBean();		                                                                     
				dpb.setDpid(idd);
				dpb.setDpname(nmm);		                                                                      
				listdp.add(dpb);		                             
			}
	      	  
		} catch (Exception e1) {
			e1.printStackTrace();
			listdp.clear();
		}
 		
		DthPayAdapter adapter = new DthPayAdapter(this, R.layout.spinner, listdp);
		spinbanknam.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	 			
		BTN_CANCEL111.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				viewDialog112.dismiss();
			}
		});
	 			
		// For payment types at positions 0 and 5, the bank and account come from the chosen bank
		// name, split at its last '-': "City Bank - 12345" gives "City Bank" and "12345". Other
		// types clear both fields and relabel the reference field as numeric UTR/REF input.
		spinbanknam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(listdp.size()>0){
					int poss = spinprpaytype.getSelectedItemPosition();
	 						
					if (poss == 0 || poss == 5) {
						String pbnm = listdp.get(arg2).getDpname().trim();	 							
						if (pbnm.contains("-")) {
							String bnk = pbnm.substring(0, pbnm.lastIndexOf("-")).trim();   
							String acc = pbnm.substring(pbnm.lastIndexOf("-")+1, pbnm.length()).trim();
							edtprbank.setText(""+bnk);
							edtpraccno.setText(""+acc);
						}else{
							edtprbank.setText("");
							edtpraccno.setText("");
						}
						textutrref.setText("Branch Name");
						edtprutrref.setInputType(InputType.TYPE_CLASS_TEXT);
					}else{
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
	 			
		// Mirror of the bank spinner handler, run when the payment type changes, so the fields
		// stay consistent whichever spinner is changed first.
		spinprpaytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(arg2==0 || arg2==5 ){
					if(listdp.size()>0){
						int poss = spinbanknam.getSelectedItemPosition();	 	
						String pbnm = listdp.get(poss).getDpname().trim();	 							
						if (pbnm.contains("-")) {
							String bnk = pbnm.substring(0, pbnm.lastIndexOf("-")).trim();   
							String acc = pbnm.substring(pbnm.lastIndexOf("-")+1, pbnm.length()).trim();
							edtprbank.setText(""+bnk);
							edtpraccno.setText(""+acc);
						}else{
							edtprbank.setText("");
							edtpraccno.setText("");
						}
					}
					textutrref.setText("Branch Name");
					edtprutrref.setInputType(InputType.TYPE_CLASS_TEXT);
				}else{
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
			public void onClick(View arg0) {
				final String bnk = edtprbank.getText().toString().trim();	 			        
				final String acno = edtpraccno.getText().toString().trim();
				final String ref = edtprutrref.getText().toString().trim();
				final String amnt = edtpramnt.getText().toString().trim();
				String rem = edtprremark.getText().toString().trim();
				// The displayed text of the payment-type spinner is what is sent as PType.
				final String ptyp = spinprpaytype.getSelectedItem().toString().trim();
	    			            
				// Checks run in this order and stop at the first failure. "." is rejected before
				// parseDouble so that it is never parsed. Bank, reference and account each need at
				// least two characters.
				if (amnt.length() <= 0 || amnt.equals(".")) {
					Toast.makeText(HomeScreenActivityDMR.conthome, "Please enter valid Amount.", Toast.LENGTH_LONG).show();
				} else if (Double.parseDouble(amnt)<=0) {
					Toast.makeText(HomeScreenActivityDMR.conthome, "Amount should not be less then 0.", Toast.LENGTH_LONG).show();
				} 
				else if (bnk.length() <= 1) {
					Toast.makeText(HomeScreenActivityDMR.conthome, "Please enter valid Bank Name.", Toast.LENGTH_LONG).show();
				} 
				else if (ref.length() <= 1) {
					Toast.makeText(HomeScreenActivityDMR.conthome, "Please enter valid UTF/REF No.", Toast.LENGTH_LONG).show();
				} else if (acno.length() <= 1) {
					Toast.makeText(HomeScreenActivityDMR.conthome, "Please enter valid Account No.", Toast.LENGTH_LONG).show();
				} else {
	    			            	
					// An empty remark is sent as "NA".
					if (rem.length() <= 0) {	            		
						rem = "NA";
					} 	    			              
	    			                
					if (listdp.size() <= 0) {
						Toast.makeText(HomeScreenActivityDMR.conthome, "Bank Name not available. Please check Internet connection or contact to your admin.", Toast.LENGTH_LONG).show();
					} else {	    			                    				
						int poss = spinbanknam.getSelectedItemPosition();	 	
						// PBank is the name of the bank chosen in the spinner. The bank and
						// account in the text fields go separately as CBank and CAC.
						final String pbnm = listdp.get(poss).getDpname().trim();
						final String remak = rem;
	    			            		
						final ProgressDialog   progressDialog = ProgressDialog.show(HomeScreenActivityDMR.this, "Sending Request!!!",
								"Please Wait...");
						// The POST runs on this thread. The Handler field is created on the UI
						// thread together with the Thread object, so the reply is shown there.
						new Thread() {
							public void run() {
								try {
									ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);                   
									nameValuePairs.add(new BasicNameValuePair("Mob", AppUtils.RECHARGE_REQUEST_MOBILENO));
									nameValuePairs.add(new BasicNameValuePair("pin", AppUtils.RECHARGE_REQUEST_PIN));
									nameValuePairs.add(new BasicNameValuePair("Cmd", "PayReq"));
									nameValuePairs.add(new BasicNameValuePair("Amount", amnt));
									nameValuePairs.add(new BasicNameValuePair("PBank", pbnm));
									nameValuePairs.add(new BasicNameValuePair("CBank", bnk));
									nameValuePairs.add(new BasicNameValuePair("CAC", acno));
									nameValuePairs.add(new BasicNameValuePair("TID", ref));
									nameValuePairs.add(new BasicNameValuePair("PType", ptyp));
									nameValuePairs.add(new BasicNameValuePair("Remark", remak));
									nameValuePairs.add(new BasicNameValuePair("source", "ANDROID"));
									nameValuePairs.add(new BasicNameValuePair("balance", "DMR"));
	    				                                
									final String grptext = CustomHttpClient.executeHttpPost("http://topup-service.example/ReCharge/APIAndroid.aspx", nameValuePairs);	    				                               
	    				                               
									Message grpresp = Message.obtain();
									grpresp.what = 2;
									Bundle b = new Bundle();
									b.putString("text", grptext);
									grpresp.setData(b);
									grpmessageHandler2.sendMessage(grpresp);
	    		                                    
								} catch (Exception ex) {
									// Any exception, including a network failure, is reported to
									// the user as the single word "Error".
									final String grptext = "Error";
									Message grpresp = Message.obtain();
									grpresp.what = 2;
									Bundle b = new Bundle();
									b.putString("text", grptext);
									grpresp.setData(b);
									grpmessageHandler2.sendMessage(grpresp); 
									ex.printStackTrace();
								}
							}
							Handler grpmessageHandler2 = new Handler() {
								@Override
								public void handleMessage(Message grpmsg) {
									super.handleMessage(grpmsg);
									String res1 = "";	    		      	    			              
									switch (grpmsg.what) {                                    
									case 2: {		   		                  					
										// The server's reply text is shown as-is. Afterwards both
										// the progress dialog and the form close, whatever the
										// reply said.
										res1 = grpmsg.getData().getString("text").trim();	    		   		                  					
										getInfoDialog(res1);		   		                  		            	
									}		   		                  		     	                                                                                      
									}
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
	 * Rebuilds the menu from the stored user type every time the screen comes to the front, then
	 * restarts the news and balance downloads and sets a new adapter on the grid.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);	
		String  uttt = sharedPrefs.getString(AppUtils.UT_PREFERENCE, "Unknown");
		String  unnn = sharedPrefs.getString(AppUtils.UN_PREFERENCE, "Unknown");
		 
		// "FOS" gets its own six-entry menu. Retailer, dealer and user, in any letter case, get
		// the 14-entry menu with Money Transfer. Any other type, including the "Unknown" default,
		// gets the 13-entry menu.
		if (!uttt.equalsIgnoreCase("FOS")) {	
			if (uttt.toLowerCase().equalsIgnoreCase("retailer") || uttt.toLowerCase().equalsIgnoreCase("dealer")
					|| uttt.toLowerCase().equalsIgnoreCase("user")) {
				menuItemsHome =  defaultMenuItemsGPRS;
				mThumbIdsfinal = mThumbIds2;
				menuItemsHome = AppUtils.arrayToString(menuItemsHome).split(",");
			}else{					
				menuItemsHome =  defaultMenuItemsGPRS22;
				mThumbIdsfinal = mThumbIds22;
				menuItemsHome = AppUtils.arrayToString(menuItemsHome).split(",");
			}	
			textViewnews.setVisibility(View.VISIBLE);
			linlaybottombalance.setVisibility(View.VISIBLE);
			textusertype.setText(""+uttt);
			textusername.setText(""+unnn);
		}else{
			// FOS menu
			textViewnews.setVisibility(View.VISIBLE);
			menuItemsHome =  defaultFOSGPRS;
			mThumbIdsfinal = mThumbIdsFOS;
			menuItemsHome = AppUtils.arrayToString(menuItemsHome).split(",");
			linlaybottombalance.setVisibility(View.VISIBLE);
			textusertype.setText(""+uttt);
			textusername.setText(""+unnn);
		}
		
		System.out.println("gprs mode=============");	
		
		updatenews();			
		blanceMethod();					
		
		System.out.println("server no="+AppUtils.RECHARGE_REQUEST_MOBILENO);
				
		// Labels and icons go to the adapter as parallel arrays, so the chosen pair must have
		// equal length.
		MenuArrayAdapter maa=new MenuArrayAdapter(this,menuItemsHome,mThumbIdsfinal,"");
		gv.setAdapter(maa);
		maa.notifyDataSetChanged();
		
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt(AppUtils.ACTIVITY_STACK_PREFERENCE, 3);
		editor.commit();	
	}
    
	/**
	 * Starts a fresh DownloadBalance. It is called on every resume and after every command sent
	 * through doRequest.
	 */
	private void blanceMethod() {
		DownloadBalance taskbal = new DownloadBalance();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			taskbal.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			taskbal.execute();
	}

	/**
	 * Shows the bank-details layout full-screen over a dimmed background; nothing inside it is
	 * wired here.
	 */
	@Override
	protected void bankMethod() {
		
		final Dialog viewDialog112 = new Dialog(this);
		viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    			
		LayoutInflater lin1= (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View dialogView112 = lin1.inflate(R.layout.bankdetails, null);
		viewDialog112.setContentView(dialogView112);
		viewDialog112.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		viewDialog112.show(); 
	}   

	/**
	 * Asks the server for the balance with a "Bal <PIN>" command and writes the figure into the
	 * footer.
	 */
	public class DownloadBalance extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(final String... args) {
			String response;
			
			try {
				// The command text contains a space, so it is URL-encoded before it replaces
				// <message>.
				String balll = "Bal " + AppUtils.RECHARGE_REQUEST_PIN;
				String URL = new String("http://topup-service.example/ReCharge/APIs.aspx?");
				String parameter = AppUtils.RECHARGE_REQUEST_URL_PARAMETERS;
			
				parameter = parameter.replaceAll("<message>",
						URLEncoder.encode(balll));			
				parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
										
				response = CustomHttpClient.executeHttpGet(URL+parameter+AppUtils.DMR_EXTRA_PARAMETERS);
				System.out.println("balancedmrrrr=="+response);						
				
			} catch (Exception e) {
				// On any failure the task returns an empty string, which onPostExecute shows as
				// 0.00.
				System.out.println("error to get balance==================");
				response = "";
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String res) {
			try {
				if (res != null) {
					// Only replies containing "Your Balance" are parsed: "Your Balance is Rs
					// 1250.50" becomes "1250.50". Any other text, including a server error
					// message, shows 0.00.
					if (res.contains("Your Balance")) {
						String bll = res.replace("Your Balance is", "").replace("Rs", "").trim();
						textuserbalance.setText("" + bll);
					}else{
						textuserbalance.setText("0.00");
					}					
				}else{
					textuserbalance.setText("0.00");
				}
			}  
			catch (Exception e) {
				e.printStackTrace();
				textuserbalance.setText("0.00");
			}
		}

	}
	
	/**
	 * Downloads the money-transfer bank list into AppUtils.allbanklist; errors are reported only
	 * by toast.
	 */
	public class DownloadBanks1 extends AsyncTask<String, Void, String>{
	     	
		@Override
		protected String doInBackground(final String... args) {
			String response;
						
			try {
				String parameter = new String("http://topup-service.example/ReCharge/moneyTransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>");				             
					             
				parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
				parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);		         	
					         	
				// Sent without DMR_EXTRA_PARAMETERS, unlike the other requests in this class.
				response = CustomHttpClient.executeHttpGet(parameter);			
							
			} catch (Exception e) {
				response = "";
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// Wraps the single JSON object as a one-element array. An empty reply becomes "[]",
			// leaves Status empty and ends in the "Error to get response." toast below.
			String s = "[" + result + "]";
			String result1 = "",msg1="",data1="";
			if(s!=null && s.length()>0){
				try {
					JSONArray ja = new JSONArray(s);
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
		        	                    
						result1 = jo.getString("Status").trim();
						msg1 = jo.getString("Message").trim();
						data1 = jo.getString("Data").trim();                                                                                                                      
					}			        	        
		   				        
				} catch (Exception e) {
					result1 = "";						
					// A reply that is not valid JSON is shown in the toast as the bracketed raw
					// text.
					Toast.makeText(HomeScreenActivityDMR.this, "Error!!! "+s, Toast.LENGTH_LONG).show();
				}
			}else{
				result1 = "";	
				Toast.makeText(HomeScreenActivityDMR.this, "Error to get response.", Toast.LENGTH_LONG).show();
			}
		   				
			// "True" loads the list, "False" shows the server's Message, and anything else shows
			// the generic error.
			if (result1.equalsIgnoreCase("True")) {
		        	                
				try {
					// The list is cleared and starts with a "Select" entry that has an empty short
					// code, so real banks begin at index 1. If Data fails to parse partway, the
					// list keeps only the banks added before the error.
					AppUtils.allbanklist.clear();
					BankBean bb1 = new BankBean();		   				        	        
					bb1.setBankName("Select");
					bb1.setShortCode(""); 
		   				        	                
					AppUtils.allbanklist.add(bb1);     
		   		      			  
					JSONArray ja = new JSONArray(data1);
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
		                                       
						BankBean bb = new BankBean();
						String name123 = jo.getString("BankName").trim();
						String short123 = jo.getString("ShortCode").trim();
						bb.setBankName(name123);
						bb.setShortCode(short123); 
		                            	                
						AppUtils.allbanklist.add(bb);                                                                                                                 
					}
				}catch (Exception e1) {
					Toast.makeText(HomeScreenActivityDMR.this, e1.getMessage(), Toast.LENGTH_LONG).show();
				}	 
			}else if(result1.equalsIgnoreCase("False")){
				Toast.makeText(HomeScreenActivityDMR.this, ""+msg1, Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(HomeScreenActivityDMR.this, "Error to get response.", Toast.LENGTH_LONG).show();
			}	                
		}			
	}

	/**
	 * Fetches the news text with a "news <PIN>" command, shows it in the ticker and caches it for
	 * the next onCreate.
	 */
	public class DownloadNews extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(final String... args) {
			String response;
			try {
				String message = "news " + AppUtils.RECHARGE_REQUEST_PIN;
				String URL = new String("http://topup-service.example/ReCharge/APIs.aspx?");
				String parameter = AppUtils.RECHARGE_REQUEST_URL_PARAMETERS;
			
				parameter = parameter.replaceAll("<message>",
						URLEncoder.encode(message));
			
				parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
								
				// News is requested without DMR_EXTRA_PARAMETERS.
				response = CustomHttpClient.executeHttpGet(URL+parameter);
				System.out.println("news="+response);						
				
			} catch (Exception e) {
				response = "";
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (result != null &&!result.equals("")) {
					// The text is repeated three times with wide spacing so the marquee has a long
					// run to scroll. Html.fromHtml renders markup on screen, while the preference
					// keeps the raw repeated text.
					textViewnews.setText(Html.fromHtml(result.trim()+"                           "+result.trim()+"                                  "+result.trim()));
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(conthome);
					SharedPreferences.Editor editor = sharedPrefs.edit();
					editor.putString(AppUtils.NewMsg_PREFERENCE, result.trim()+"                           "+result.trim()+"                                  "+result.trim());
					editor.commit();
					
				}else{
					// An empty reply restores the default welcome line both on screen and in the
					// preference; the catch below does the same for any exception.
					textViewnews.setText("Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    ");					
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(conthome);
					SharedPreferences.Editor editor = sharedPrefs.edit();
					editor.putString(AppUtils.NewMsg_PREFERENCE, "Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    ");
					editor.commit();
				}				
			}  catch (Exception e) {
				e.printStackTrace();
				textViewnews.setText("Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    ");
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(conthome);
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(AppUtils.NewMsg_PREFERENCE, "Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    Welcome To Demo Topup (DMR).                    ");
				editor.commit();
			}
		}

	} 
	
	/**
	 * Back finishes this screen and returns to the login screen with the reverse slide animation.
	 */
	@Override
	public void onBackPressed(){		
		finish();
		Intent loginIntent = new Intent(this,LoginActivity.class);
		startActivity(loginIntent);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);				
	}
	   
	/**
	 * Handles the tiles not caught by label. For non-FOS users, positions 1 and 2 open the
	 * transfer form; 5, 6 and 7 open the complaint, complaint-status and search forms; 4, 8, 9 and
	 * 10 need no input and go straight to confirmation. For FOS users, 0 and 3 confirm at once, 1
	 * and 2 open the transfer form and 4 opens statements. Positions without a case do nothing.
	 */
	private void getDialog() {
		System.out.println("selectedMenuIndex="+selectedMenuIndex);
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(
				this);
		String  uttt = sharedPrefsdd.getString(AppUtils.UT_PREFERENCE, "Unknown");
		
		if (!uttt.equalsIgnoreCase("FOS")) {			
			switch (selectedMenuIndex) {
			case 1:// payment transfer and revert
				getPaymentDialog();
				break;
			case 2:
				getPaymentDialog();
				break;
			case 4:
				createConfirmDialog(getCommandString());
				break;
			case 5:
				getComplaintDialog();
				break;
			case 6:
				getComplaintStatusDialog();
				break;			
			case 7:
				getSearchMobileDialog();
				break;
			case 8:
				createConfirmDialog(getCommandString());
				break;
			case 9:
				createConfirmDialog(getCommandString());
				break;
			case 10:
				createConfirmDialog(getCommandString());
				break;
			}
		}else{
			
			System.out.println("fos command==");
			
			switch (selectedMenuIndex) {
			case 0://bal
				System.out.println("fos pos=> "+selectedMenuIndex);
				createConfirmDialog(getCommandString());
				break;
			case 1://payment transfer and revert
				System.out.println("fos pos=> "+selectedMenuIndex);
				getPaymentDialog();
				break;
			case 2:
				System.out.println("fos pos=> "+selectedMenuIndex);
				getPaymentDialog();
				break;
			case 3:
				System.out.println("fos pos=> "+selectedMenuIndex);
				createConfirmDialog(getCommandString());
				break;
			case 4:
				System.out.println("fos pos=> "+selectedMenuIndex);
				FOSstaments();				
				break;
			case 5:
				System.out.println("fos pos=> "+selectedMenuIndex);
				bankMethod();
				break;
			}
		}
	}
	
	/**
	 * Leaves this screen for the FOS statements activity, finishing this one first.
	 */
	private void FOSstaments() {
		finish();
		Intent fosStatementsIntent = new Intent(this,FOSstatementsActivityDMR.class);
		startActivity(fosStatementsIntent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * Builds the text command for selectedMenuIndex from the two form fields and the PIN, then
	 * clears the fields. With PIN P: position 10 gives "Bal P"; position 1 with mobile 9876543210
	 * and amount 500 gives "TFR 9876543210 500 P"; position 6 gives "comstatus <id> P"; position 5
	 * puts the URL-encoded remark after the PIN. Positions not listed return an empty string.
	 */
	private String getCommandString() {
		String command = "";
		String value1 = "";
	        
		// The fields are null only before the first form is built. After that, they may still hold
		// views from an earlier form.
		if (editText1 != null) { 			//mobilenumber
			value1 = editText1.getText()
					.toString();
		}
		if (editText2 != null) {			//amount
			value2 = editText2.getText().toString();
		}
		
		if (editText3 != null) {
			String value3 = editText3.getText()
					.toString();
		}
		if (editText4 != null) {
			String value4 = editText4.getText()
					.toString();
		}
		System.out.println("Selected Menu :: "+selectedMenuIndex);
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(
				this);
		String  uttt = sharedPrefsdd.getString(AppUtils.UT_PREFERENCE, "Unknown");
		
		if(!uttt.equalsIgnoreCase("FOS")){
			if (selectedMenuIndex == 0 || selectedMenuIndex == 10 || selectedMenuIndex == 4
					|| selectedMenuIndex == 8 || selectedMenuIndex == 9) {
			
				// Commands for positions 0, 4, 8, 9 and 10 carry only the command word and the
				// PIN.
				command = gprscommands[selectedMenuIndex] + " "	+ AppUtils.RECHARGE_REQUEST_PIN;
			
			} else if (selectedMenuIndex == 6 || selectedMenuIndex == 7 ) {
				command = gprscommands[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
			
			}else if (selectedMenuIndex == 1 || selectedMenuIndex == 2) {
				System.out.println("GPRS menu selection--- If state;");
	
				command = gprscommands[selectedMenuIndex] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
			}else if (selectedMenuIndex == 5) {
				command = gprscommands[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN + " " + URLEncoder.encode(value2);
			} 
		}else{
			if (selectedMenuIndex == 0 || selectedMenuIndex == 3 ) {
				
				command = gprscommandsFOSGPRS[selectedMenuIndex] + " "	+ AppUtils.RECHARGE_REQUEST_PIN;
			} else if (selectedMenuIndex == 1 || selectedMenuIndex == 2) {
				command = gprscommandsFOSGPRS[selectedMenuIndex] + " " + value1 + " " + value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
			}
		}
		
		// Clearing happens after reading, so a form that is still open shows empty fields.
		reset();
		
		return command;
	}
	
	private void reset() {
		if (editText1 != null) {
			editText1.setText("");
		}
		if (editText2 != null) {
			editText2.setText("");
		}
	}
    
	/**
	 * Shows the command with the PIN masked and, on OK, sends the unmasked command through
	 * doRequest. The FOS and non-FOS branches build the same dialog from the same layout.
	 */
	private void createConfirmDialog(final String message) {
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(
				this);
		String  uttt = sharedPrefsdd.getString(AppUtils.UT_PREFERENCE, "Unknown");
		
		if(!uttt.equalsIgnoreCase("FOS")){
			System.out.println("Ifffffffffffffffffffffffffffffffffffffffff");
			final Dialog dialog2 = new Dialog(this);
			dialog2.getWindow();
			dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog2.setContentView(R.layout.customdialog);
			dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
	        
			TextView text1 = (TextView) dialog2.findViewById(R.id.textViewtitle1);
			text1.setText("Confirm Details");	   
	        
			// hide the PIN in the confirmation text
			String maskedPw = "";
			// One '*' per PIN character, so a four-digit PIN shows as "****". Only occurrences
			// preceded by a space are replaced, which is where getCommandString puts the PIN.
			for (int i = 0; i < AppUtils.RECHARGE_REQUEST_PIN.length(); i++) {
				maskedPw += "*";
			}
			String msg = message.replace(" "+AppUtils.RECHARGE_REQUEST_PIN, " "+maskedPw);
	        
			TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
			textmsg.setText(msg);
			dialog2.setCancelable(true);
			final Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
			buttonOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// OK is hidden before the request starts so it cannot be tapped again.
						buttonOK.setVisibility(View.INVISIBLE);
						// doRequest sends on the UI thread and opens its result dialog before this
						// dialog is dismissed. Any exception, including a reply row with too few
						// fields, becomes the toast below.
						doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(),
								"Error in sending request.", Toast.LENGTH_LONG).show();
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
		}else{
			System.out.println("Elllllllllllllllllllllllllllllllllllse");
			final Dialog dialog2 = new Dialog(this);
			dialog2.getWindow();
			dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog2.setContentView(R.layout.customdialog);
			dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		        
			TextView text1 = (TextView) dialog2.findViewById(R.id.textViewtitle1);
			text1.setText("Confirm Details");
		        
			String maskedPw = "";
			for (int i = 0; i < AppUtils.RECHARGE_REQUEST_PIN.length(); i++) {
				maskedPw += "*";
			}
			String msg = message.replace(" "+AppUtils.RECHARGE_REQUEST_PIN, " "+maskedPw);
		        
			TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
			textmsg.setText(msg);
			dialog2.setCancelable(true);
			final Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
			buttonOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						buttonOK.setVisibility(View.INVISIBLE);
						doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(),
								"Error in sending request.", Toast.LENGTH_LONG).show();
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
	}

	/**
	 * Shows a message under the "DMR Info" title. Back and outside touches do not close it, so one
	 * of its two buttons must be used, and both simply dismiss it. Long text scrolls inside the
	 * view.
	 */
	private void getInfoDialog(String message) {
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.customdialog);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
        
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
	
	// FOS dialogs
	private void getInfoDialogFOS(String message) {
		// Same dialog as getInfoDialog, used by doRequest for FOS replies other than the debit
		// list; it also prints the message to standard output.
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.customdialog);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
        
		TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle1);
		text.setText("DMR Info");
        
		TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
		textmsg.setText(message);
		System.out.println("received---message===>"+message);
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

	/**
	 * Transfer form opened from the dealer list. OK is relabelled Transfer and Cancel is
	 * relabelled Revert. Each sets selectedMenuIndex to 1 or 2 before building the command, so the
	 * command is TFR or RET whatever tile led here, since both command tables hold TFR and RET at
	 * those positions.
	 */
	private Dialog getMyDialogHomepayDMR() {
	    	
		Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	        
		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		text.setText("Payment");
	        
		textViewProvider = (TextView) dialog.findViewById(R.id.textViewProvider);
		textViewProvider.setText(selectedoperatornameHome);
	        
		dialog.setCancelable(true);
		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
		buttonOK.setText("Transfer");
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedMenuIndex = 1;
				createConfirmDialog(getCommandString());
				// Dismisses through myDialog, which getPaymentDialog1DMR sets to this dialog
				// before showing it.
				myDialog.dismiss();
			}
		});
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setText("Revert");
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedMenuIndex = 2;
				createConfirmDialog(getCommandString());
				myDialog.dismiss();
			}
		});
	        
		return dialog;
	}
	   
	/**
	 * Builds the transfer form with the chosen dealer's mobile number filled in. The fields are
	 * created fresh, so getCommandString reads this form's values.
	 */
	private void getPaymentDialog1DMR(String mob) {
	    	
		myDialog = getMyDialogHomepayDMR();	          
	        
		textViewProvider.setVisibility(View.GONE);
	        
		myDialog.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
	        
		// Rows are emptied before the new fields are added.
		tableRow1.removeAllViews();
		tableRow2.removeAllViews();
	                
		imgViewchild = getImgViewchild();
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The mobile field gets the same 0 and 10 filter bounds as the other mobile fields in this
		// class; the amount field below uses 0 and 8.
		editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0,10) });
		editText1.setHint("Mobile No");
		editText1.setText(mob);
	                
		tableRow1.addView(editText1);
		tableRow1.addView(imgViewchild);
		// The dealer icon opens the dealer list again. Picking there writes into editText1 instead
		// of opening another form.
		imgViewchild.setOnClickListener(new View.OnClickListener() {
	                	
			@Override
			public void onClick(View arg0) {
				showChildList(editText1);
			}
		});	
	                
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 8) });
		imgView = getImgView();
	                
		editText2.setHint("Amount");
		tableRow2.addView(editText2);
		tableRow2.addView(imgView);
	                
		// The contact icon sits beside the amount, but the number picked from contacts goes into
		// the mobile field, editText1.
		imgView.setOnClickListener(new View.OnClickListener() {
	                	
			@Override
			public void onClick(View arg0) {
				FetchFromContact(editText1);
			}
		});
	        
		myDialog.show();
	}

	/**
	 * Same form as getPaymentDialog1DMR without a prefilled number. It is titled from the tapped
	 * menu label and confirmed through the normal OK button, so the command follows the tapped
	 * position (1 TFR, 2 RET).
	 */
	private void getPaymentDialog(){
    	
		myDialog = getMyDialogHome();	          
        
		textViewProvider.setVisibility(View.GONE);
        
		myDialog.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
        
		tableRow1.removeAllViews();
		tableRow2.removeAllViews();
                
		imgViewchild = getImgViewchild();
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0,10) });
		editText1.setHint("Mobile No");
                
		tableRow1.addView(editText1);
		tableRow1.addView(imgViewchild);
		imgViewchild.setOnClickListener(new View.OnClickListener() {
                	
			@Override
			public void onClick(View arg0) {
				showChildList(editText1);
			}
		});	
                
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 8) });
		imgView = getImgView();
                
		editText2.setHint("Amount");
		tableRow2.addView(editText2);
		tableRow2.addView(imgView);
	                
		imgView.setOnClickListener(new View.OnClickListener() {
	                	
			@Override
			public void onClick(View arg0) {
				FetchFromContact(editText1);
			}
		});
        
		myDialog.show();
	}	

	/**
	 * Builds the child-list URL, with the PIN in the <message> placeholder, and starts the request
	 * whose result lets the user pick a dealer to pay.
	 */
	private void showChildListDMR() {
		String URL33 = new String("http://topup-service.example/ReCharge/APIAndroid.aspx");                
		String parameter33 = AppUtils.GETCHILD_URL_PARAMETERS;
      
		parameter33 = parameter33.replaceAll("<message>",AppUtils.RECHARGE_REQUEST_PIN);                
		parameter33 = parameter33.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
      
		// Cleared here and again in the handler, so no earlier list can show during the request.
		chldlist.clear();
		try {
			doRequestChildDMR(URL33+parameter33+AppUtils.DMR_EXTRA_PARAMETERS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Fetches the dealer list on a worker thread after a short pause. It parses the list on the UI
	 * thread, sorts it by name and shows a searchable dialog whose rows open the transfer form.
	 */
	private void doRequestChildDMR(final String url) throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		// short delay and the request on a worker thread, then the reply is handled on the UI thread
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
	    	         
				// Only constructs the Reply; get() is called in the handler on the UI thread.
				reply = new CustomHttpClient.Reply(url);
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			} 
			// Created with the Thread object on the UI thread, so parsing and the dialogs below
			// run on the main looper.
			public Handler grpmessageHandler2= new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						chldlist.clear();
						String res="";
	    	            			  
						try {
							res = reply.get();
							System.out.println("res=="+res);
	    	            		  
							// entries are "name,phone[,balance]" separated by '#'
							if(res!=null && !res.equals("") && res.contains("#")){
								chldlist.clear();
								String[] charr = res.split("#");
								System.out.println("charr.length=="+charr.length);
			               
								// The loop skips the last piece. A piece with three fields keeps
								// its balance, a piece with two gets "0", and any other piece is
								// dropped. Example: "A,9876543210,150.00#B,9123456780#x" gives A
								// with 150.00 and B with 0.
								for(int i=0;i<charr.length-1;i++){		                 			
									String[] charr22 = charr[i].split(","); 
									if(charr22.length==3){
										String nm1 = charr22[0].trim();
										String ph1 = charr22[1].trim();
										String bl1 = charr22[2].trim();
					                 			   
										System.out.println(nm1+"="+ph1);
										ChildNameBean chb = new ChildNameBean();		                 			    
										chb.setName1(nm1);
										chb.setPhoneNo1(ph1); 
										chb.setChbal(bl1);
			                 			      
										chldlist.add(chb);	                 			        
									}else if(charr22.length==2){
										String nm1 = charr22[0].trim();
										String ph1 = charr22[1].trim();
			                 			   
										System.out.println(nm1+"="+ph1);
										ChildNameBean chb = new ChildNameBean();		                 			    
										chb.setName1(nm1);
										chb.setPhoneNo1(ph1); 
										chb.setChbal("0");
		                 			      
										chldlist.add(chb);	                 			        
									}
								}	    	            			  
							}
	    	            		  
						} catch (Exception e) {
							// On failure the progress dialog is dismissed, a toast is shown and
							// the switch is left, so no list dialog appears.
							e.printStackTrace();
							progressDialog.dismiss();
							Toast.makeText(getApplicationContext(), "Error in sending request.", Toast.LENGTH_LONG).show();
							break;
						}
									
						progressDialog.dismiss();
						if(chldlist.size()>0){
							// Sorted by name, ignoring case, before display.
							Collections.sort(chldlist, new Comparator<ChildNameBean>(){
								public int compare(ChildNameBean lhs, ChildNameBean rhs) {
									return lhs.getName1().compareToIgnoreCase(rhs.getName1());
								}
							});
	    	            			  
							Dialog dialog2 = new Dialog(HomeScreenActivityDMR.this);
							dialog2.getWindow();
							dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog2.setContentView(R.layout.contactsearchrecharge);
							dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT);
	    	            		   		    
							ListView ListView01 = (ListView) dialog2.findViewById(R.id.ListView01);
							final EditText EditText01 = (EditText) dialog2.findViewById(R.id.EditText01);
	    	           		    
							// Both list arguments are chldlist. Filtering replaces only the
							// adapter's shown list, so clearing the search box brings back every
							// dealer.
							final TansAdapter2DMR adapter22 = new TansAdapter2DMR(HomeScreenActivityDMR.this, chldlist, chldlist,dialog2);
							ListView01.setAdapter(adapter22);
							adapter22.notifyDataSetChanged();
	    	            		    
							EditText01.addTextChangedListener(new TextWatcher()
							{
								public void afterTextChanged(Editable s)
								{    	            		     
								}
								public void beforeTextChanged(CharSequence s, int start,
										int count, int after)
								{
								}
								public void onTextChanged(CharSequence s, int start,
										int before, int count)
								{    	
									adapter22.getFilter().filter(s);
								}
							});
	    	            		    
							dialog2.show();
	    	            			  
						}else{
							// Also shown when the reply had no '#' or no piece with two or three
							// fields.
							getInfoDialog("Child not available.");							
						}  
						break;
					}
				}
			};  			  
		}.start();
	}
    
	/**
	 * Same request as showChildListDMR, but the chosen dealer's number is written into the given
	 * field instead of opening a form.
	 */
	private void showChildList(EditText tredtmobile) {
		String URL33 = new String("http://topup-service.example/ReCharge/APIAndroid.aspx");                
		String parameter33 = AppUtils.GETCHILD_URL_PARAMETERS;
		  
		parameter33 = parameter33.replaceAll("<message>",AppUtils.RECHARGE_REQUEST_PIN);                
		parameter33 = parameter33.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		  
		chldlist.clear();
		try {
			doRequestChild(URL33+parameter33+AppUtils.DMR_EXTRA_PARAMETERS,tredtmobile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Same parsing as doRequestChildDMR, without sorting. Rows appear in reply order, and a tap
	 * fills tredtmobile and closes the list.
	 */
	private void doRequestChild(final String url,final EditText tredtmobile) throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		// short delay and the request on a worker thread, then the reply is handled on the UI thread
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
			public Handler grpmessageHandler2= new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						chldlist.clear();
						String res="";
	    	            			  
						try {
							res = reply.get();
							System.out.println("res=="+res);
	    	            		  
							if(res!=null && !res.equals("") && res.contains("#")){
								chldlist.clear();
								String[] charr = res.split("#");
								System.out.println("charr.length=="+charr.length);
			               
								for(int i=0;i<charr.length-1;i++){		                 			
									String[] charr22 = charr[i].split(","); 
									if(charr22.length==3){
										String nm1 = charr22[0].trim();
										String ph1 = charr22[1].trim();
										String bl1 = charr22[2].trim();
					                 			   
										System.out.println(nm1+"="+ph1);
										ChildNameBean chb = new ChildNameBean();		                 			    
										chb.setName1(nm1);
										chb.setPhoneNo1(ph1); 
										chb.setChbal(bl1);
										chldlist.add(chb);	                 			        
									}else if(charr22.length==2){
										String nm1 = charr22[0].trim();
										String ph1 = charr22[1].trim();
			                 			   
										System.out.println(nm1+"="+ph1);
										ChildNameBean chb = new ChildNameBean();		                 			    
										chb.setName1(nm1);
										chb.setPhoneNo1(ph1); 
										chb.setChbal("0");
										chldlist.add(chb);	                 			        
									}
								}	    	            			  
							}
	    	            		  
						} catch (Exception e) {
							e.printStackTrace();
							progressDialog.dismiss();
							Toast.makeText(getApplicationContext(), "Error in sending request.", Toast.LENGTH_LONG).show();
							break;
						}
									
						progressDialog.dismiss();
						if(chldlist.size()>0){
							Dialog dialog2 = new Dialog(HomeScreenActivityDMR.this);
							dialog2.getWindow();
							dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog2.setContentView(R.layout.contactsearchrecharge);
							dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT);
	    	            		   		    
							ListView ListView01 = (ListView) dialog2.findViewById(R.id.ListView01);
							final EditText EditText01 = (EditText) dialog2.findViewById(R.id.EditText01);
	    	           		    
							final TansAdapter212 adapter22 = new TansAdapter212(HomeScreenActivityDMR.this, chldlist, chldlist,tredtmobile,dialog2);
							ListView01.setAdapter(adapter22);
							adapter22.notifyDataSetChanged();
	    	            		    
							EditText01.addTextChangedListener(new TextWatcher()
							{
								public void afterTextChanged(Editable s)
								{    	            		     
								}
								public void beforeTextChanged(CharSequence s, int start,
										int count, int after)
								{
								}
								public void onTextChanged(CharSequence s, int start,
										int before, int count)
								{    	
									adapter22.getFilter().filter(s);
								}
							});
	    	            		    
							dialog2.show();
	    	            			  
						}else{
							getInfoDialog("Child not available.");							
						}  
						break;
					}
				}
			};  			  
		}.start();
	}
    
	/**
	 * Complaint form: a numeric recharge id (filter bounds 0 and 16) and a three-line remark. OK
	 * produces "com <id> <PIN> <remark>" through getCommandString.
	 */
	private void getComplaintDialog() {
		myDialog = getMyDialogHome();	          
        
		textViewProvider.setVisibility(View.GONE);
        
		myDialog.setCancelable(true);

		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0,16) });
		editText1.setHint("Recharge Id");        
        
		tableRow1.addView(editText1);

		editText2 = getEditText2();
		editText2.setLines(3);
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
		editText2.setHint("Remarks");
     
		tableRow2.addView(editText2);
        
		myDialog.show();
	}

	/**
	 * Complaint-status form with a single numeric id field; OK produces "comstatus <id> <PIN>".
	 */
	private void getComplaintStatusDialog() {
		myDialog = getMyDialogHome();	          
        
		textViewProvider.setVisibility(View.GONE);
        
		myDialog.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 16) });
		editText1.setHint("Complaint Id");        
        
		tableRow1.addView(editText1);
       
		myDialog.show();
	}
    
	/**
	 * Recharge-status search by mobile number, with a contact picker. OK produces "srcmob <mobile>
	 * <PIN>", whose reply doRequest shows as a transaction list.
	 */
	private void getSearchMobileDialog() {
		myDialog = getMyDialogHome();	          
        
		textViewProvider.setVisibility(View.GONE);
        
		myDialog.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0,10) });
		imgView = getImgView();
		editText1.setHint("Mobile No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
       
		imgView.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View arg0) {
				FetchFromContact(editText1);
			}
		});	
		
		myDialog.show();
	}
    
	/**
	 * Lists every phone entry from the contacts provider, sorted and searchable, and writes the
	 * tapped number into editText12. It returns right away, so the returned cnumber22 is the line
	 * from an earlier pick, or empty. The number picked here reaches the caller only through the
	 * field.
	 */
	public String FetchFromContact( final EditText editText12)
	{
		final Dialog viewDialog1123 = new Dialog(this);
		viewDialog1123.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		LayoutInflater inflater22 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	   	
		View dialogView1123 = inflater22.inflate(R.layout.contactsearchrecharge, null);
 		
		viewDialog1123.setContentView(dialogView1123);
		viewDialog1123.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);    	
		viewDialog1123.show();   
		EditText EditText01 = (EditText) dialogView1123.findViewById(R.id.EditText01);
		final ListView listView = (ListView) dialogView1123.findViewById(R.id.ListView01);
		list22.clear();
		nameList22.clear();
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, null, null, null);
		while (cursor.moveToNext())
		{
			String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));       
			String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			ContactBean contact = new ContactBean();
			contact.setName(name);
			contact.setPhoneNo(number);
			list22.add(contact);
			// Each phone row becomes one line; a contact with two numbers appears twice.
			nameList22.add(name + '\n' + number);
		}
         
		cursor.close();
        
		if (nameList22 != null && nameList22.size() != 0)
		{
			// Only the combined strings are sorted; list22 stays in query order, so positions in
			// the two lists do not correspond.
			Collections.sort(nameList22);
		}
    	
		adaptercontH22 = new ArrayAdapter<String>(this, R.layout.contactrww, nameList22);
		listView.setAdapter(adaptercontH22);
		listView.setTextFilterEnabled(true);
		  
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// Reads the tapped row's text instead of a list index, so it works on filtered
				// results too. Example: "Name\n+91 98765-43210" is cut at the newline, trimmed and
				// stripped to "919876543210", then cut to its last ten digits, "9876543210".
				cnumber22 = ((TextView)view).getText().toString();
				cnumber22 = cnumber22.substring(cnumber22.indexOf("\n"));           
				fetchednumber22 = cnumber22;
				fetchednumber22 = fetchednumber22.trim();                 
				fetchednumber22 = SplRemoverInt(fetchednumber22);                 
				viewDialog1123.dismiss();
	
				// keep the last 10 digits
				if(fetchednumber22.length()>10){
					fetchednumber22 = fetchednumber22.substring(fetchednumber22.length() - 10);
				}

				System.out.println("Fetch number---- "+fetchednumber22);
				editText12.setText(fetchednumber22, TextView.BufferType.EDITABLE);
		               
				// Emptied after use; cnumber22 still holds the picked line.
				fetchednumber22 = "";                
			}
		});

		EditText01.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s){}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Each change in the search box refilters the contact adapter.
				adaptercontH22.getFilter().filter(s);
			}
		});
        
		return cnumber22;
	}
    
	/**
	 * Removes every character that is not a digit: "+91 98765-43210" gives "919876543210".
	 */
	@Override
	public String SplRemoverInt(String text)
	{
		return text.replaceAll("[^\\d]", "");
	}

	/**
	 * Complaint form opened from a transaction's details. It forces selectedMenuIndex to 5, so the
	 * title is menuItemsHome[5] ("Complaint" in both non-FOS menus) and OK builds a "com" command.
	 * Back does not close it; Cancel closes it through myDialog.
	 */
	private Dialog getMyDialog22() {
		Dialog dialog22 = new Dialog(this);
		dialog22.getWindow();
		dialog22.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog22.setContentView(R.layout.mydialog);
		dialog22.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		selectedMenuIndex = 5;
		TextView text = (TextView) dialog22.findViewById(R.id.textViewtitle);
		text.setText(menuItemsHome[selectedMenuIndex]);
		dialog22.setCancelable(false);
		Button buttonOK = (Button) dialog22.findViewById(R.id.BTN_OK);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createConfirmDialog(getCommandString());
				myDialog.dismiss();
			}
		});
		Button buttonCancel = (Button) dialog22.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		return dialog22;
	}
    
	/**
	 * Lists transactions parsed by doRequest; rchgid and detaillist are parallel to translst by
	 * position. Tapping a row shows its details with a Complaint button that closes both dialogs
	 * and opens a complaint form prefilled with that row's recharge id.
	 */
	private void getTransactionInfoDialog(List<TranslistBean> translst,final List<String> rchgid,final List<String> detaillist) {
		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.complistdialog);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
        
		TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle123);
		text.setText("DMR Info");
        
		ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction123);
  
		TansAdapter adapter = new TansAdapter(this,translst);
		listmsg.setAdapter(adapter);
		adapter.notifyDataSetChanged();
         
		listmsg.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				final String rechidValue = rchgid.get(arg2);
				final String transdetials = detaillist.get(arg2);
  				
				final Dialog dialog1 = new Dialog(HomeScreenActivityDMR.this);
				dialog1.getWindow();
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.setContentView(R.layout.customdialog);
				dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
  				        
				TextView text = (TextView) dialog1.findViewById(R.id.textViewtitle1);
				text.setText("Detail Info");		    				       	        
  				     
				TextView textmsg = (TextView) dialog1.findViewById(R.id.textViewmsg1);	
				textmsg.setText(""+ transdetials);
  				              
				Button buttonOK = (Button) dialog1.findViewById(R.id.BTN_OK1);
				buttonOK.setText("Complaint");
				buttonOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog1.dismiss();
						dialog2.dismiss();
						// getComplaintDialog22 assigns myDialog before its buttons can be used.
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
	 * Same form as getComplaintDialog, with the recharge id prefilled and the title and command
	 * type fixed to Complaint by getMyDialog22.
	 */
	private void getComplaintDialog22(String recgid) {
		myDialog = getMyDialog22();	          
       
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0,16) });
		editText1.setText(recgid);
		editText1.setHint("Recharge Id");
		tableRow1.addView(editText1);

		editText2 = getEditText2();
		editText2.setLines(3);
		editText2.setHint("Remarks");
     
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
		tableRow2.addView(editText2);
        
		myDialog.show();
	}

	/**
	 * Generic form titled by the tapped menu label, so selectedMenuIndex must be a valid position
	 * when it is called. OK builds the command from whatever fields the caller added and shows the
	 * confirmation. Both buttons close the form through myDialog, and back does not.
	 */
	private Dialog getMyDialogHome() {
		Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		text.setText(menuItemsHome[selectedMenuIndex]);
        
		textViewProvider = (TextView) dialog.findViewById(R.id.textViewProvider);
		textViewProvider.setText(selectedoperatornameHome);
        
		dialog.setCancelable(false);
		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createConfirmDialog(getCommandString());
				myDialog.dismiss();
			}
		});
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		return dialog;
	}
    
	/**
	 * Each call replaces editText1 with a new view, so the field always refers to the latest form.
	 */
	private EditText getEditText1() {
		editText1 = new EditText(this);
		editText1.setMaxLines(1);
		editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return editText1;
	}
    
	/**
	 * Same as getEditText1, for editText2.
	 */
	private EditText getEditText2() {
		editText2 = new EditText(this);
		editText2.setMaxLines(1);
		editText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return editText2;
	}
    
	private EditText getEditText3() {
		editText3 = new EditText(this);
		editText3.setMaxLines(1);
		editText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return editText3;
	}
    
	private EditText getEditText4() {
		editText4 = new EditText(this);
		editText4.setMaxLines(1);
		editText4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return editText4;
	}
    
	/**
	 * A new phone-book icon on each call, since a view can be added to only one parent.
	 */
	private ImageView getImgView() {
		imgView = new ImageView(this);
		imgView.setImageResource(R.drawable.phbook);
		return imgView;
	}

	/**
	 * A new dealer-list icon on each call, for the same reason.
	 */
	private ImageView getImgViewchild() {
		imgViewchild = new ImageView(this);
		imgViewchild.setImageResource(R.drawable.childlist);
		return imgViewchild;
	}
    
	/**
	 * Returns the input's elements in order, without those equal to deleteMe: {"A","B","A"} with
	 * "A" gives {"B"}. A null deleteMe throws NullPointerException, and null elements are kept.
	 */
	public static String[] removeElements(String[] input, String deleteMe) {
		List<String> result = new LinkedList<String>();

		for(String item : input)
			if(!deleteMe.equals(item))
				result.add(item);
		return result.toArray(new String[0]);
	}

	/**
	 * Sends a text command as a GET on the calling thread, which is the UI thread when called from
	 * createConfirmDialog. It then chooses how to show the reply from selectedMenuIndex and the
	 * user type, and finally restarts the balance download.
	 */
	private void doRequest(String mobileNumber, String message)
			throws Exception {
		Log.i("doRequest", "mobile number :: " + mobileNumber);
	  
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(
				this);
		String  uttt = sharedPrefs.getString(AppUtils.UT_PREFERENCE, "Unknown");
		System.out.println("uttt="+uttt);
		Log.i("doRequest", "Mode :: " + "GPRS");
		String URL = new String("http://topup-service.example/ReCharge/APIs.aspx?");
		String parameter = AppUtils.RECHARGE_REQUEST_URL_PARAMETERS;
		parameter = parameter.replaceAll("<message>",
				URLEncoder.encode(message));
		parameter = parameter.replaceAll("<mobile_number>", mobileNumber);
		final String res = CustomHttpClient.executeHttpGet(URL+parameter+AppUtils.DMR_EXTRA_PARAMETERS);            
		System.out.println("dmrresp=="+res);
	             
		if(!uttt.equalsIgnoreCase("FOS")){
			System.out.println("Do req------- IF");
			System.out.println("res="+res);
			// Last 10 transactions and recharge status replies become a tappable list with a
			// complaint option per row.
			if(selectedMenuIndex == 4 || selectedMenuIndex == 7){
				List<TranslistBean> translist = new ArrayList<TranslistBean>();
				List<String> detaillist = new ArrayList<String>();
				List<String> rechidlist = new ArrayList<String>();
	   	    	 
				// rows are separated by "<br>", fields by '*'
				if(res!=null && res.indexOf("<br>")>=0){
					String[] trnxArr = res.split("<br>");
					translist.clear();
					// The loop skips the piece after the last "<br>". Commas are removed from each
					// row before it is cut at '*' into at least nine fields: status after ':' in
					// field 0, then id, mobile, operator, opening balance, amount, closing
					// balance, commission and date. A row with fewer fields throws
					// ArrayIndexOutOfBoundsException, which reaches the toast in
					// createConfirmDialog.
					for(int i=0; i<trnxArr.length-1; i++){
						trnxArr[i] = trnxArr[i].replaceAll("<br>", "");
						trnxArr[i] = trnxArr[i].replaceAll(",", "");
						StringBuilder sb = new StringBuilder();
						sb.append("( " + (i+1) + " )\n");
						String[] txnItemsArr = trnxArr[i].split("\\*");
						if (txnItemsArr.length > 0) {
							TranslistBean trbn = new TranslistBean();	
							// Example: "Status:success*T1*9876543210*OP*100*10*90*0.2*D" gives the
							// list line "SUCCESS - 10 - 9876543210", with D beneath it and T1 as
							// its recharge id.
							String st = txnItemsArr[0].substring(txnItemsArr[0].indexOf(":")+1,txnItemsArr[0].length()).toString().toUpperCase().trim();
							trbn.setRr1(st+" - "+txnItemsArr[5].trim()+" - "+txnItemsArr[2].trim());
							trbn.setRr2(txnItemsArr[8].trim());
							sb.append("Status : " + st);
							sb.append("\nTxn ID : " + txnItemsArr[1].trim());
							sb.append("\nMobile : " + txnItemsArr[2].trim());
							sb.append("\nOperator : " + txnItemsArr[3].trim().toUpperCase());
							sb.append("\nOpening Bal : " + txnItemsArr[4].trim());
							sb.append("\nAmount : " + txnItemsArr[5].trim());
							sb.append("\nClosing Bal : " + txnItemsArr[6].trim());
							sb.append("\nCommission : " + txnItemsArr[7].trim());
							sb.append("\nDate-Time:" + txnItemsArr[8].trim());
							rechidlist.add(txnItemsArr[1]);
							translist.add(trbn);
							detaillist.add(sb.toString());
						}
					}
				}
				getTransactionInfoDialog(translist,rechidlist,detaillist);
			}else if(selectedMenuIndex == 8 || selectedMenuIndex == 9){								
				List<TranslistBean> translist22 = new ArrayList<TranslistBean>();		 
				List<String> detaillist22 = new ArrayList<String>();
	        	 
				if(res!=null && res.indexOf("<br>")>=0){
					translist22.clear();
					String[] trnxArr = res.split("<br>");
					for(int i=0; i<trnxArr.length-1; i++){
						StringBuilder sb = new StringBuilder();
						sb.append("( " + (i+1) + " )\n");
						String[] txnItemsArr = trnxArr[i].split("\\*"); 
						if (txnItemsArr.length == 7) {
							TranslistBean trbn = new TranslistBean();
							trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
							trbn.setRr2(txnItemsArr[5].trim());
							sb.append ("Amount : " +txnItemsArr[0].trim());
							sb.append ("\nCurrent Amt : " +txnItemsArr[1].trim());
							sb.append( "\nTxn Type : " +txnItemsArr[2].trim());
							sb.append( "\nUserName : " +txnItemsArr[3].trim());
							sb.append( "\nPaymentType : " +txnItemsArr[4].trim());	
							sb.append ("\nDate-Time:" +txnItemsArr[5].trim());
							sb.append( "\nRemark : " +txnItemsArr[6].trim());
							translist22.add(trbn); 
							detaillist22.add(sb.toString());
						} else if (txnItemsArr.length > 0) {
							TranslistBean trbn = new TranslistBean();
							trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
							trbn.setRr2(txnItemsArr[5].trim());
							sb.append ("Amount : " +txnItemsArr[0].trim());
							sb.append ("\nCurrent Amt : " +txnItemsArr[1].trim());
							sb.append( "\nTxn Type : " +txnItemsArr[2].trim());
							sb.append( "\nUserName : " +txnItemsArr[3].trim());
							sb.append( "\nPaymentType : " +txnItemsArr[4].trim());	
							sb.append ("\nDate-Time:" +txnItemsArr[5].trim());
							sb.append( "\nRemark : ");
							translist22.add(trbn); 
							detaillist22.add(sb.toString());
						}
					}
				}
				getCrdDbtInfoDialog(translist22,detaillist22);
			}else{
				// Every other command's reply is shown as plain text.
				System.out.println("If-----> fos dialog"+res);
				getInfoDialog(res);
			}
			// The balance is refreshed after each command, whether or not it changed money.
			blanceMethod();
		}else{
			System.out.println("Do req------- else");
			System.out.println("fosss=res==="+res);
			// FOS position 3 is the debit list. Its rows use the same field layout, but a
			// seven-field row shows only amount and type in its list line.
			if(selectedMenuIndex==3){
				System.out.println("FOsss........");
				List<TranslistBean> translist22 = new ArrayList<TranslistBean>();		 
				List<String> detaillist22 = new ArrayList<String>();
			        	 
				if(res!=null && res.indexOf("<br>")>=0){
					translist22.clear();
					String[] trnxArr = res.split("<br>");
					for(int i=0; i<trnxArr.length-1; i++){
						StringBuilder sb = new StringBuilder();
						sb.append("( " + (i+1) + " )\n");
						String[] txnItemsArr = trnxArr[i].split("\\*"); 
						if (txnItemsArr.length == 7) {
							TranslistBean trbn = new TranslistBean();				        
							trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[2].trim());
							trbn.setRr2(txnItemsArr[5].trim());
							sb.append ("Amount : " +txnItemsArr[0].trim());
							sb.append( "\nTxn Type : " +txnItemsArr[2].trim());
							sb.append( "\nUserName : " +txnItemsArr[3].trim());
							sb.append( "\nPaymentType : " +txnItemsArr[4].trim());	
							sb.append ("\nDate-Time:" +txnItemsArr[5].trim());
							sb.append( "\nRemark : " +txnItemsArr[6].trim());
							translist22.add(trbn); 
							detaillist22.add(sb.toString());
						}else if (txnItemsArr.length>0) {
							TranslistBean trbn = new TranslistBean();
							trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
							trbn.setRr2(txnItemsArr[5].trim());
							sb.append ("Amount : " +txnItemsArr[0].trim());
							sb.append( "\nTxn Type : " +txnItemsArr[2].trim());
							sb.append( "\nUserName : " +txnItemsArr[3].trim());
							sb.append( "\nPaymentType : " +txnItemsArr[4].trim());	
							sb.append ("\nDate-Time:" +txnItemsArr[5].trim());
							sb.append( "\nRemark : " );
							translist22.add(trbn); 
							detaillist22.add(sb.toString());
						}
					}
				}
				getCrdDbtInfoDialogFos(translist22,detaillist22);
				System.out.println("If---- FOS:  "+translist22+"\t"+detaillist22);	
			}else{
				System.out.println("else-----> fos dialog"+res);
				// Other FOS replies are shown as plain text.
				getInfoDialogFOS(res);
			}
			blanceMethod();
		}
	}
    
	/**
	 * Lists credit or debit rows. A tap shows that row's detail text in a dialog whose two buttons
	 * both just close it; back does not close the list.
	 */
	private void getCrdDbtInfoDialog(List<TranslistBean> translst,final List<String> detaillist) {
		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.crdrlistdialog);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
        
		TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle111);
		text.setText("DMR Info");
        
		ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction111);
  
		TansAdapter adapter = new TansAdapter(this,translst);
		listmsg.setAdapter(adapter);
		adapter.notifyDataSetChanged();
   		
		listmsg.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				final String transdetials = detaillist.get(arg2);
				
				final Dialog dialog1 = new Dialog(HomeScreenActivityDMR.this);
				dialog1.getWindow();
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.setContentView(R.layout.customdialog);
				dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				        
				TextView text = (TextView) dialog1.findViewById(R.id.textViewtitle1);
				text.setText("Detail Info");		    				       	        
				     
				TextView textmsg = (TextView) dialog1.findViewById(R.id.textViewmsg1);	
				textmsg.setText(""+ transdetials);
				              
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
	 * Same as getCrdDbtInfoDialog, using the FOS list layout.
	 */
	private void getCrdDbtInfoDialogFos(List<TranslistBean> translst,final List<String> detaillist) {
		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.crdrlistdialogfos);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
        
		TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle111);
		text.setText("DMR Info");
        
		ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction111);
  
		TansAdapter adapter = new TansAdapter(this,translst);
		listmsg.setAdapter(adapter);
		adapter.notifyDataSetChanged();
   		
		listmsg.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				final String transdetials =  detaillist.get(arg2);
				
				final Dialog dialog1 = new Dialog(HomeScreenActivityDMR.this);
				dialog1.getWindow();
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.setContentView(R.layout.customdialog);
				dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				        
				TextView text = (TextView) dialog1.findViewById(R.id.textViewtitle1);
				text.setText("Detail Info");		    				       	        
				     
				TextView textmsg = (TextView) dialog1.findViewById(R.id.textViewmsg1);	
				textmsg.setText(""+ transdetials);
				              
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
	 * Back finishes this screen, returns to login and consumes the key. The home key finishes the
	 * screen and moves the task to the background. All other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inte = new Intent(HomeScreenActivityDMR.this,LoginActivity.class);
			startActivity(inte);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);				
			return true;			
		}else if (keyCode == KeyEvent.KEYCODE_HOME) {			
			finish();
			moveTaskToBack(true);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Shows TranslistBean rows as two text lines, reusing row views through a ViewHolder kept in
	 * each view's tag.
	 */
	public class TansAdapter extends BaseAdapter {
		private ViewHolder holder;
		private Context context;
		private List<TranslistBean> translst11;
		private LayoutInflater inflater;

		public TansAdapter(Context homeScreenActivity, List<TranslistBean> translst) {
			context = homeScreenActivity;
			translst11 = translst;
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
			// A new row view is inflated only when no recycled view is offered.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.translist, parent, false);
				holder = new ViewHolder();
				holder.row00 = (TextView) convertView.findViewById(R.id.txtrow1);
				holder.row11 = (TextView) convertView.findViewById(R.id.txtrow2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TranslistBean tsb = translst11.get(position);
			holder.row00.setText("" + tsb.getRr1());
			holder.row11.setText("" + tsb.getRr2());
			return convertView;
		}

		public class ViewHolder {
			public TextView row00;
			public TextView row11;
		}
	}

	/**
	 * Dealer adapter for picking a number into a form field. translst11 is what is shown and is
	 * replaced by the filter; items22 stays the full list that the filter searches.
	 */
	public class TansAdapter212 extends BaseAdapter {
		private Filter fRecords;
		private Context context;
		private List<ChildNameBean> translst11;
		private List<ChildNameBean> items22;
		private EditText mobileedtchild;
		private Dialog dlgchild;
		private LayoutInflater inflater;

		public TansAdapter212(Context homeScreenActivity, List<ChildNameBean> translst, List<ChildNameBean> chldlist,
				EditText tredtmobile, Dialog dialog2) {
			context = homeScreenActivity;
			translst11 = translst;
			items22 = chldlist;
			mobileedtchild = tredtmobile;
			dlgchild = dialog2;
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
			View vi = convertView;
			ViewHolder holder;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.childrow, parent, false);
				holder = new ViewHolder();
				holder.LinearLayout01 = (LinearLayout) vi.findViewById(R.id.LinearLayout01);
				holder.row11 = (TextView) vi.findViewById(R.id.textname);
				holder.row22 = (TextView) vi.findViewById(R.id.textphone);
				holder.row33 = (TextView) vi.findViewById(R.id.textbal);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			// The listener is reattached on every bind because a recycled row may now show a
			// different dealer.
			final ChildNameBean rm = translst11.get(position);
			holder.row11.setText("" + rm.getName1());
			holder.row22.setText("" + rm.getPhoneNo1());
			holder.row33.setText("" + rm.getChbal());
			holder.LinearLayout01.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Keeps the last ten characters of a longer number, so "919876543210" becomes
					// "9876543210"; the number is not trimmed first.
					String mobileno = rm.getPhoneNo1();
					if (mobileno.length() > 10) {
						mobileno = mobileno.substring(mobileno.length() - 10);
					}
					String fnlmob = mobileno;
					dlgchild.dismiss();
					mobileedtchild.setText("" + fnlmob);
				}
			});
			return vi;
		}

		public Filter getFilter() {
			if (fRecords == null) {
				fRecords = new RecordFilter();
			}
			return fRecords;
		}

		/**
		 * Keeps names that contain the typed text, ignoring case; null or empty text returns the
		 * full list. Filter runs performFiltering on a background thread, and publishResults swaps
		 * the shown list on the UI thread.
		 */
		private class RecordFilter extends Filter {
			@Override
			protected Filter.FilterResults performFiltering(CharSequence constraint) {
				Filter.FilterResults results = new Filter.FilterResults();
				System.out.println("filter text====" + constraint);
				if (constraint != null && constraint.length() != 0) {
					List<ChildNameBean> fRecords = new ArrayList<ChildNameBean>();
					for (ChildNameBean s : items22) {
						if (s.getName1().toUpperCase().contains(constraint.toString().toUpperCase())) {
							fRecords.add(s);
						}
					}
					results.values = fRecords;
					results.count = fRecords.size();
					return results;
				}
				System.out.println("---------No need for filter--------");
				List<ChildNameBean> fRecords = items22;
				results.values = fRecords;
				results.count = fRecords.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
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
	 * Same as TansAdapter212, except that a tap closes the list and opens the transfer form for
	 * that dealer, and getItem returns the bean itself.
	 */
	public class TansAdapter2DMR extends BaseAdapter {
		private Filter fRecords;
		private ViewHolder holder;
		private Context context;
		private List<ChildNameBean> translst11;
		private List<ChildNameBean> translst22;
		private Dialog childDialog;
		private LayoutInflater inflater;

		public TansAdapter2DMR(Context homeScreenActivity, List<ChildNameBean> translst, List<ChildNameBean> chldlist,
				Dialog dialog2) {
			context = homeScreenActivity;
			translst11 = translst;
			translst22 = chldlist;
			childDialog = dialog2;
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
			View vi = convertView;
			ViewHolder holder;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.childrow, parent, false);
				holder = new ViewHolder();
				holder.LinearLayout01 = (LinearLayout) vi.findViewById(R.id.LinearLayout01);
				holder.row11 = (TextView) vi.findViewById(R.id.textname);
				holder.row22 = (TextView) vi.findViewById(R.id.textphone);
				holder.row33 = (TextView) vi.findViewById(R.id.textbal);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ChildNameBean rm = translst11.get(position);
			holder.row11.setText("" + rm.getName1());
			holder.row22.setText("" + rm.getPhoneNo1());
			holder.row33.setText("" + rm.getChbal());
			holder.LinearLayout01.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The number is trimmed before the last-ten-digit cut: " 919876543210" becomes
					// "9876543210".
					String mobn = rm.getPhoneNo1().trim();
					if (mobn.length() > 10) {
						mobn = mobn.substring(mobn.length() - 10);
					}
					String fnlmob = mobn;
					childDialog.dismiss();
					getPaymentDialog1DMR(fnlmob);
				}
			});
			return vi;
		}

		public Filter getFilter() {
			if (fRecords == null) {
				fRecords = new RecordFilter();
			}
			return fRecords;
		}

		/**
		 * Same name filter as in TansAdapter212, searching translst22 and restoring it in full
		 * when the text is cleared.
		 */
		private class RecordFilter extends Filter {
			@Override
			protected Filter.FilterResults performFiltering(CharSequence constraint) {
				Filter.FilterResults results = new Filter.FilterResults();
				System.out.println("filter text====" + constraint);
				if (constraint != null && constraint.length() != 0) {
					List<ChildNameBean> fRecords = new ArrayList<ChildNameBean>();
					for (ChildNameBean s : translst22) {
						if (s.getName1().toUpperCase().contains(constraint.toString().toUpperCase())) {
							fRecords.add(s);
						}
					}
					results.values = fRecords;
					results.count = fRecords.size();
					return results;
				}
				System.out.println("---------No need for filter--------");
				List<ChildNameBean> fRecords = translst22;
				results.values = fRecords;
				results.count = fRecords.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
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
}
