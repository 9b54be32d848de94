/*
 * Runs a money-transfer screen with three tabs in one Activity: a beneficiary list, a form to add
 * a beneficiary, and a transaction history. Nearly every server call follows one pattern. A
 * ProgressDialog appears, and a worker Thread waits about 300 ms. It then builds a
 * CustomHttpClient.Reply from a URL whose angle-bracket placeholders were filled by replaceAll,
 * and posts what 2 to a Handler created on the UI thread, which parses the JSON and updates views.
 * Credentials sit in static AppUtils fields loaded from default SharedPreferences. Adding a
 * beneficiary runs in order: pick a bank, optionally verify, then submit.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All view fields are bound in onCreate, and the request methods and adapters below read them from
 * Handler callbacks. So nothing that touches a view may run before onCreate has bound it. Both
 * adapters are inner classes so their row listeners can call this Activity's request methods and
 * use contfrginquiry.
 */
public class FragmentDMTBenifiList extends Activity{

    /**
     * The BenAdapter currently attached to lvbenilist. doRequest replaces it with a new adapter
     * over benbeanlist every time a beneficiary reply is handled, so never hold on to an old
     * instance.
     */
    private BenAdapter adapterbb;
    /**
     * Backing list for the beneficiary rows. doRequest clears it and refills it on the UI thread
     * before rebinding, and BenAdapter reads it by position.
     */
    private List<BenBean> benbeanlist = new ArrayList<BenBean>();

    /**
     * Only one of these two lists, or the add-form scroll view, is visible at a time. The tab
     * click handlers and the add/delete completions switch between them.
     */
    private ListView lvbenilist,lvtranslist;

    private Button dmtbtnsubmitaddbb,dmtbtnverifybb;

    /**
     * Inputs of the add-beneficiary form. The name and IFSC fields are shown or hidden depending
     * on the selected bank's rules and on verification results.
     */
    private EditText dmtedtmobilenoaddbb,dmtedtaccnobb,dmtedtaccnamebb,dmtedtifscbb;
    /**
     * Companion views that are always shown and hidden together with the account-name and IFSC
     * inputs.
     */
    private View viewdmtedtaccnamebb,viewdmtedtifscbb;
    private Spinner dmtspinbankbb;


    /**
     * Set to the Activity itself in onCreate. It is the context for every toast, dialog, adapter
     * and preference lookup, including those made from Handler callbacks.
     */
    private Context contfrginquiry;

    /**
     * Holds the add-beneficiary form and is visible only while the add tab is selected.
     */
    private ScrollView scrollViewaddbene;
    private Dialog viewDialog112bb;
    /**
     * Underline views of the three tabs. The selected tab's underline is VISIBLE and the others
     * are INVISIBLE, so the tab row keeps its layout.
     */
    private TextView txtlinerechargebb,txtlinestvbb,txtlinetrbb;

    /**
     * True when the selected bank requires an IFSC code. The bank-detail reply sets it, and every
     * failure path and the add-tab click clear it. Verify and submit read it to decide whether to
     * validate the IFSC field or send an empty IfscCode.
     */
    private boolean ifscboolbb=false;

    // to store Transaction History
    private List<DMTTransBean> transbeanlist = new ArrayList<DMTTransBean>();
    /**
     * Adapter for lvtranslist. It is recreated each time the history tab is opened and again when
     * the history reply arrives.
     */
    private TransAdapter adaptertrans;
    /**
     * Binds all views and loads credentials. Then it starts the beneficiary-list request, fills or
     * downloads the bank list, and wires the spinner, verify, submit and three tab listeners.
     * doRequest only starts a thread whose result comes back through the main Looper. So its
     * Handler cannot run until onCreate returns, and the form resets below always happen first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frgmntdmtbenlist);
        // Every later toast, dialog and adapter uses this reference, so it must be set before
        // anything below runs.
        contfrginquiry=FragmentDMTBenifiList.this;

        try {
            // For any API level above GINGERBREAD this replaces the thread policy with one that
            // permits everything. Disk or network access on the main thread is then not flagged.
            // Any exception while doing so is swallowed and setup continues.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
        }catch(Exception r){}

        // The tab containers are locals because only their click listeners below need them. The
        // lists and the scroll view are fields because the request Handlers toggle them later.
        lvbenilist=(ListView) findViewById(R.id.lvbenilist);
        lvtranslist=(ListView) findViewById(R.id.lvtranslist);
        LinearLayout linlayhrzrechargebb=(LinearLayout) findViewById(R.id.linlayhrzrechargebb);
        LinearLayout linlayhrzstvbb=(LinearLayout) findViewById(R.id.linlayhrzstvbb);
        LinearLayout linlayhrztrbb=(LinearLayout) findViewById(R.id.linlayhrztrbb);

        txtlinerechargebb=(TextView) findViewById(R.id.txtlinerechargebb);
        txtlinestvbb=(TextView) findViewById(R.id.txtlinestvbb);
        txtlinetrbb=(TextView) findViewById(R.id.txtlinetrbb);

        scrollViewaddbene=(ScrollView) findViewById(R.id.scrollViewaddbene);

        dmtedtmobilenoaddbb=(EditText) findViewById(R.id.dmtedtmobilenoaddbb);
        dmtedtaccnobb=(EditText) findViewById(R.id.dmtedtaccnobb);
        dmtedtaccnamebb=(EditText) findViewById(R.id.dmtedtaccnamebb);
        viewdmtedtaccnamebb=findViewById(R.id.viewdmtedtaccnamebb);
        dmtspinbankbb=(Spinner) findViewById(R.id.dmtspinbankbb);
        dmtedtifscbb=(EditText) findViewById(R.id.dmtedtifscbb);
        viewdmtedtifscbb=findViewById(R.id.viewdmtedtifscbb);

        dmtbtnsubmitaddbb=(Button) findViewById(R.id.dmtbtnsubmitaddbb);
        dmtbtnverifybb=(Button) findViewById(R.id.dmtbtnverifybb);

        // Initial state is the beneficiary-list tab: its underline and list are visible, and the
        // add form and history are hidden.
        txtlinerechargebb.setVisibility(View.VISIBLE);
        txtlinestvbb.setVisibility(View.INVISIBLE);
        txtlinetrbb.setVisibility(View.INVISIBLE);

        lvtranslist.setVisibility(View.GONE);
        lvbenilist.setVisibility(View.VISIBLE);
        scrollViewaddbene.setVisibility(View.GONE);

        // Copies the agent login and PIN into static AppUtils fields, which every URL in this
        // Activity and its adapters reads. Missing preferences become empty strings. valdmob, the
        // stored customer mobile, is captured once as a final local for the submit handler and the
        // add tab.
        SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
        AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
        AppUtils.RECHARGE_REQUEST_PIN = sharedPrefsdd.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");
        final String valdmob=sharedPrefsdd.getString(AppUtils.VALIDATE_MOB_PREF, "");


        // to clear Benificiary List
        benbeanlist.clear();
        // The adapter keeps a reference to benbeanlist itself rather than a snapshot, so the list
        // starts empty here until doRequest fills it.
        adapterbb = new BenAdapter(contfrginquiry,benbeanlist);
        lvbenilist.setAdapter(adapterbb);
        adapterbb.notifyDataSetChanged();


        try {
            // doRequest only shows a dialog and starts a thread. This catch therefore covers setup
            // failures, not network or parsing errors, which are handled in its Handler.
            doRequest();
        } catch (Exception e1) {
            e1.printStackTrace();
            Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
        }

        // Prefills the customer mobile with the stored validation number and clears the other
        // inputs, so the form starts blank for the add tab.
        dmtedtmobilenoaddbb.setText(valdmob);
        dmtedtaccnobb.setText("");
        dmtedtaccnamebb.setText("");
        dmtedtifscbb.setText("");



        // load banks to fill spinner

        if(AppUtils.allbanklist.size()>0)
        {
            // AppUtils.allbanklist is static, so a list downloaded by an earlier screen is reused
            // and bound directly. Only an empty list triggers a new download.
            System.out.println("AppUtils.allbanklist.size()=="+AppUtils.allbanklist.size());
            BankAdapter adapter = new BankAdapter(contfrginquiry, R.layout.spinner,AppUtils.allbanklist);
            dmtspinbankbb.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else {
            // DownloadBanksbb binds the spinner itself once its reply arrives, so the spinner has
            // no adapter until then.
            loadBanks();
        }

        // Selecting a bank asks the server for that bank's rules. IsVarify decides whether
        // verification must precede submit, and Ifsc decides whether an IFSC code is required. The
        // form controls and ifscboolbb are set from the reply.
        dmtspinbankbb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // Position 0 is the "Select" placeholder that DownloadBanksbb inserts with an
                // empty short code. Choosing it hides the name, IFSC and verify controls, disables
                // submit and clears ifscboolbb, so nothing can be sent without a real bank.
                if (position <= 0) {
                    dmtedtaccnamebb.setVisibility(View.GONE);
                    viewdmtedtaccnamebb.setVisibility(View.GONE);
                    dmtedtifscbb.setVisibility(View.GONE);
                    viewdmtedtifscbb.setVisibility(View.GONE);
                    dmtbtnverifybb.setVisibility(View.GONE);
                    dmtbtnsubmitaddbb.setEnabled(false);
                    ifscboolbb = false;
                }
                else{

                    // Spinner positions index straight into AppUtils.allbanklist because the
                    // spinner adapter is built from that list. Example: with the placeholder plus
                    // two banks, position 2 is the second bank downloaded.
                    final String bnkcd=AppUtils.allbanklist.get(position).getShortCode().trim();
                    if(bnkcd.length()>0)
                    {


                        // Created on the UI thread and dismissed at the end of the Handler's case
                        // 2, after both the success and the failure paths.
                        final ProgressDialog pdial2 = new ProgressDialog(contfrginquiry);
                        pdial2.setMessage("Please Wait...");
                        pdial2.show();
                        // The Handler field initializer runs while this Thread object is
                        // constructed, here on the UI thread. So the Handler is bound to the main
                        // Looper: run() executes on the worker thread, and handleMessage runs back
                        // on the UI thread where views may be touched.
                        new Thread()  {

                            CustomHttpClient.Reply reply;
                            public void run()
                            {
                                // Sleeps three times for 100 ms, 300 ms in total, before sending.
                                // An interrupt ends the wait early, but the request is still sent.
                                int Stime = 0;
                                while (Stime < 300)
                                {
                                    try
                                    {
                                        Thread.sleep(100);
                                        Stime = Stime + 100;
                                    }
                                    catch (InterruptedException e)
                                    {
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                                // Fills the bank-detail URL's three placeholders with the agent
                                // login, the trimmed short code of the chosen bank and the PIN.
                                String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/AllBankDetailByEKOAPI?MobileNo=<mobile_number>&PinNo=<pinno>&BankCode=<bnkcd>");

                                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                                parameter = parameter.replaceAll("<bnkcd>", bnkcd);
                                parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                                // reply must be assigned before the message is sent, because
                                // handleMessage reads this same field. The Handler only reacts to
                                // what == 2, which is the only value sent here.
                                reply = new CustomHttpClient.Reply(parameter);
                                Message grpresp = Message.obtain();
                                grpresp.what = 2;
                                String grptext = "done";
                                Bundle b = new Bundle();
                                b.putString("text", grptext);
                                grpresp.setData(b);
                                grpmessageHandler2.sendMessage(grpresp);
                            }

                            // Parses a reply with Status, Message, Data1 and Data2. Data1 carries
                            // IsVarify and Data2 carries Ifsc, each a nested JSON object held as
                            // text.
                            private Handler grpmessageHandler2 = new Handler()
                            {
                                @Override
                                public void handleMessage(Message grpmsg2)
                                {
                                    super.handleMessage(grpmsg2);
                                    switch (grpmsg2.what)
                                    {
                                        case 2:

                                            // method to update data

                                            try
                                            {

                                                String result = "";
                                                String msg="";
                                                String data1="";
                                                String data2="";

                                                // reply.get() is called inside the outer try. An
                                                // exception from it or from any view update below
                                                // jumps to the outer catch, which resets the form.
                                                String res = reply.get();
                                                System.out.println("res=="+res);


                                                // A null or empty reply skips all parsing and all
                                                // form changes. The form keeps its previous state
                                                // and only the progress dialog is dismissed.
                                                if(res!=null && !res.equals(""))
                                                {
                                                    try{
                                                        // Wrapping the reply in brackets makes a single JSON
                                                        // object parse as a one-element array. The loop
                                                        // keeps the values of its last element.
                                                        res="["+res+"]";

                                                        JSONArray ja=new JSONArray(res);
                                                        for(int i=0; i<ja.length(); i++)
                                                        {
                                                            JSONObject jo=ja.getJSONObject(i);
                                                            // getString throws when a key is missing. The inner
                                                            // catch then toasts, and result keeps whatever was
                                                            // read before the failure, normally the empty
                                                            // string.
                                                            result=jo.getString("Status").trim();
                                                            msg=jo.getString("Message").trim();
                                                            data1=jo.getString("Data1").trim();
                                                            data2=jo.getString("Data2").trim();
                                                        }
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
                                                    }

                                                    // Only a case-insensitive "True" status applies the
                                                    // bank's rules. Any other value, including the empty
                                                    // string left by a parse failure, hides the extra
                                                    // fields, disables submit, clears ifscboolbb and
                                                    // toasts msg.
                                                    if(result.equalsIgnoreCase("True"))
                                                    {

                                                        // to get data1
                                                        String isvarify123="";
                                                        // Data1 is wrapped the same way so that one object
                                                        // parses as an array. If it cannot be parsed,
                                                        // isvarify123 stays empty and the no-verification
                                                        // branch below is taken.
                                                        data1="["+data1+"]";
                                                        try
                                                        {
                                                            JSONArray ja=new JSONArray(data1);
                                                            for(int i=0; i<ja.length(); i++)
                                                            {
                                                                JSONObject jo=ja.getJSONObject(i);
                                                                isvarify123=jo.getString("IsVarify").trim();
                                                            }
                                                        }
                                                        catch (Exception e)
                                                        {
                                                            Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
                                                        }

                                                        //to check isvarify field
                                                        if(isvarify123.equalsIgnoreCase("True"))
                                                        {
                                                            // A bank marked IsVarify True must be verified
                                                            // first. Only the verify button is offered and
                                                            // submit stays disabled until a VerifyAccount reply
                                                            // enables it.
                                                            dmtedtaccnamebb.setVisibility(View.GONE);
                                                            viewdmtedtaccnamebb.setVisibility(View.GONE);
                                                            dmtedtifscbb.setVisibility(View.GONE);
                                                            viewdmtedtifscbb.setVisibility(View.GONE);

                                                            dmtbtnverifybb.setVisibility(View.VISIBLE);
                                                            dmtbtnsubmitaddbb.setEnabled(false);
                                                        }
                                                        else
                                                        {
                                                            // Without verification the user types the account
                                                            // name and may submit at once. The IFSC field is
                                                            // decided separately from Data2 below, so it is
                                                            // hidden here first.
                                                            dmtedtaccnamebb.setVisibility(View.VISIBLE);
                                                            viewdmtedtaccnamebb.setVisibility(View.VISIBLE);
                                                            dmtedtifscbb.setVisibility(View.GONE);
                                                            viewdmtedtifscbb.setVisibility(View.GONE);

                                                            dmtbtnverifybb.setVisibility(View.GONE);
                                                            dmtbtnsubmitaddbb.setEnabled(true);

                                                        }


                                                        //  to get data2

                                                        String Ifsc123="";
                                                        // Data2 is parsed like Data1. A parse failure leaves
                                                        // Ifsc123 empty, which counts as "no IFSC required".
                                                        data2="["+data2+"]";
                                                        try
                                                        {
                                                            JSONArray ja=new JSONArray(data2);
                                                            for(int i=0; i<ja.length(); i++)
                                                            {
                                                                JSONObject jo=ja.getJSONObject(i);
                                                                Ifsc123=jo.getString("Ifsc").trim();
                                                            }
                                                        }
                                                        catch (Exception e)
                                                        {
                                                            Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
                                                        }

                                                        // to check ifsc code visibility
                                                        if(Ifsc123.equalsIgnoreCase("True"))
                                                        {
                                                            // Setting ifscboolbb here makes verify and submit
                                                            // require an IFSC longer than four characters. When
                                                            // it is false they send an empty IfscCode instead.
                                                            dmtedtifscbb.setVisibility(View.VISIBLE);
                                                            viewdmtedtifscbb.setVisibility(View.VISIBLE);
                                                            ifscboolbb=true;
                                                        }
                                                        else
                                                        {
                                                            ifscboolbb=false;
                                                            dmtedtifscbb.setVisibility(View.GONE);
                                                            viewdmtedtifscbb.setVisibility(View.GONE);
                                                        }



                                                    }
                                                    else
                                                    {
                                                        // Outer status was not True: every extra control is
                                                        // hidden and submit disabled, so a previous bank's
                                                        // state cannot carry over. The server's message is
                                                        // shown.
                                                        dmtedtaccnamebb.setVisibility(View.GONE);
                                                        viewdmtedtaccnamebb.setVisibility(View.GONE);
                                                        dmtedtifscbb.setVisibility(View.GONE);
                                                        viewdmtedtifscbb.setVisibility(View.GONE);

                                                        dmtbtnverifybb.setVisibility(View.GONE);
                                                        dmtbtnsubmitaddbb.setEnabled(false);
                                                        ifscboolbb=false;

                                                        Toast.makeText(contfrginquiry, msg, Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                                // Same reset as a failed status, applied to any
                                                // exception thrown while reading or handling the
                                                // reply.
                                                dmtedtaccnamebb.setVisibility(View.GONE);
                                                viewdmtedtaccnamebb.setVisibility(View.GONE);
                                                dmtedtifscbb.setVisibility(View.GONE);
                                                viewdmtedtifscbb.setVisibility(View.GONE);

                                                dmtbtnverifybb.setVisibility(View.GONE);
                                                dmtbtnsubmitaddbb.setEnabled(false);
                                                ifscboolbb=false;

                                                e.printStackTrace();

                                                Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                            }





                                            // Outside the try/catch, so the progress dialog closes
                                            // on every path through case 2.
                                            pdial2.dismiss();
                                            break;
                                    }
                                }
                            };
                        }.start();



                    }
                    else{
                        // A bank entry with an empty short code cannot be queried, so the
                        // selection jumps back to the placeholder. That change reports position 0
                        // to this listener, which runs the reset branch.
                        dmtspinbankbb.setSelection(0);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

//        Verify Button Click
        dmtbtnverifybb.setOnClickListener(new View.OnClickListener() {
            // Validates in order: the IFSC when the bank requires one (more than four characters),
            // then the account number (more than five), then the customer mobile (exactly ten). It
            // stops with a toast at the first failure. Example: account "12345" has length 5 and
            // is rejected; "123456" passes.
            @Override
            public void onClick(View v) {

                final String ifsc1;

                if(ifscboolbb)
                {
                    ifsc1=dmtedtifscbb.getText().toString().trim();
                    if(ifsc1.length()<=4)
                    {
                        Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                else{
                    ifsc1="";
                }

                final String accno=dmtedtaccnobb.getText().toString().trim();
                if(accno.length()<=5)
                {
                    Toast.makeText(contfrginquiry, "Invalid Account Number.", Toast.LENGTH_SHORT).show();
                    return;
                }

                final String mobval1=dmtedtmobilenoaddbb.getText().toString().trim();
                if(mobval1.length()!=10)
                {
                    Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Positions of 0 or less mean the placeholder or no selection. Only a real bank
                // lets the request go out.
                int pos=dmtspinbankbb.getSelectedItemPosition();

                if(pos>0)
                {
                    final String bnkcd=AppUtils.allbanklist.get(pos).getShortCode().trim();

                    // VerifyAccount takes the agent credentials plus the customer mobile typed in
                    // the form. IfscCode is filled with the empty string when ifscboolbb is false.
                    String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/VerifyAccount?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BankCode=<bnkcd>&AccountNo=<accno>&IfscCode=<ifsccd>");

                    parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    parameter = parameter.replaceAll("<validation_mobileno>", mobval1);
                    parameter = parameter.replaceAll("<bnkcd>", bnkcd);
                    parameter = parameter.replaceAll("<accno>", accno);
                    parameter = parameter.replaceAll("<ifsccd>", ifsc1);
                    parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);

                    // Copied into a final local so the anonymous Thread below can capture it.
                    final String parafinal=parameter;

                    final ProgressDialog pdial2 = new ProgressDialog(contfrginquiry);
                    pdial2.setMessage("Please Wait...");
                    pdial2.show();
                    new Thread()  {

                        CustomHttpClient.Reply reply;
                        public void run()
                        {
                            int Stime = 0;
                            while (Stime < 300)
                            {
                                try
                                {
                                    Thread.sleep(100);
                                    Stime = Stime + 100;
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                            reply = new CustomHttpClient.Reply(parafinal);
                            Message grpresp = Message.obtain();
                            grpresp.what = 2;
                            String grptext = "done";
                            Bundle b = new Bundle();
                            b.putString("text", grptext);
                            grpresp.setData(b);
                            grpmessageHandler2.sendMessage(grpresp);
                        }

                        // Reads the outer Status, Message and Data, then the inner Status and
                        // Message, plus optional RecipientName and IFSC. The optional fields
                        // default to empty strings when absent instead of aborting the parse.
                        private Handler grpmessageHandler2 = new Handler()
                        {
                            @Override
                            public void handleMessage(Message grpmsg2)
                            {
                                super.handleMessage(grpmsg2);
                                switch (grpmsg2.what)
                                {
                                    case 2:

// method to verify data
                                        try
                                        {
                                            String result = "";
                                            String msg="";
                                            String data1="";
                                            String RecipientName123 = "";
                                            String IFSC123 = "";
                                            String Status="";
                                            // This local String named Message hides
                                            // android.os.Message only inside this try block. The
                                            // Message.obtain call in run() lies outside its scope
                                            // and still refers to the Android class.
                                            String Message="";

                                            String res="";

                                                // Unlike the bank-detail handler, res is read
                                                // outside the inner try. A failing get() goes
                                                // straight to the outer catch and resets the form.
                                                res = reply.get();

                                                System.out.println("res=="+res);
                                                if(res!=null && !res.equals(""))
                                                {
                                                    try{
                                                        res="["+res+"]";
                                                        JSONArray ja=new JSONArray(res);
                                                        for(int i=0; i<ja.length(); i++)
                                                        {
                                                            JSONObject jo=ja.getJSONObject(i);
                                                            result=jo.getString("Status").trim();
                                                            msg=jo.getString("Message").trim();
                                                            data1=jo.getString("Data").trim();
                                                        }
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
                                                    }


                                                    // The outer status must be "True", ignoring case,
                                                    // before the inner verification result is examined.
                                                    // Otherwise the form is reset and the outer message
                                                    // toasted.
                                                    if(result.equalsIgnoreCase("True"))
                                                    {
                                                        // to get data1
                                                        data1 = "[" + data1 + "]";

                                                        try {

                                                            JSONArray ja = new JSONArray(data1);
                                                            for (int i = 0; i < ja.length(); i++) {
                                                                JSONObject jo = ja.getJSONObject(i);
                                                                Status=jo.getString("Status").trim();
                                                                Message=jo.getString("Message").trim();

                                                                // RecipientName and IFSC are read in their own try
                                                                // blocks, so a reply without them still yields
                                                                // Status and Message.
                                                                try {
                                                                    RecipientName123 = jo.getString("RecipientName").trim();
                                                                } catch (Exception r) {
                                                                    RecipientName123 = "";
                                                                }

                                                                try {
                                                                    IFSC123 = jo.getString("IFSC").trim();
                                                                } catch (Exception r) {
                                                                    IFSC123 = "";
                                                                }
                                                            }

                                                        }
                                                        catch (Exception e)
                                                        {
                                                            Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
                                                        }


                                                        // Inner Status True: the returned name, and the
                                                        // returned IFSC when the bank needs one, are written
                                                        // into the form. The verify button is hidden and
                                                        // submit enabled, so the user goes straight to
                                                        // submit.
                                                        if(Status.equalsIgnoreCase("True"))
                                                        {
                                                            dmtedtaccnamebb.setVisibility(View.VISIBLE);
                                                            viewdmtedtaccnamebb.setVisibility(View.VISIBLE);
                                                            dmtedtaccnamebb.setText(""+RecipientName123);

                                                            if(ifscboolbb)
                                                            {
                                                                dmtedtifscbb.setVisibility(View.VISIBLE);
                                                                viewdmtedtifscbb.setVisibility(View.VISIBLE);
                                                                dmtedtifscbb.setText(""+IFSC123);
                                                            }
                                                            else
                                                            {
                                                                dmtedtifscbb.setVisibility(View.GONE);
                                                                viewdmtedtifscbb.setVisibility(View.GONE);
                                                            }

                                                            dmtbtnverifybb.setVisibility(View.GONE);
                                                            dmtbtnsubmitaddbb.setEnabled(true);
                                                        }
                                                        else
                                                        {
                                                            // A failed verification whose message contains
                                                            // "invalid", in any case, resets the whole form
                                                            // including ifscboolbb. Any other failure still
                                                            // shows the name field with whatever name came back,
                                                            // keeps verify visible for a retry and enables
                                                            // submit. Both cases toast the inner message.
                                                            if(Message.toLowerCase().contains("invalid"))
                                                            {
                                                                dmtedtaccnamebb.setVisibility(View.GONE);
                                                                viewdmtedtaccnamebb.setVisibility(View.GONE);
                                                                dmtedtifscbb.setVisibility(View.GONE);
                                                                viewdmtedtifscbb.setVisibility(View.GONE);

                                                                dmtbtnverifybb.setVisibility(View.GONE);
                                                                dmtbtnsubmitaddbb.setEnabled(false);

                                                                ifscboolbb=false;
                                                            }
                                                            else
                                                            {
                                                                dmtedtaccnamebb.setVisibility(View.VISIBLE);
                                                                viewdmtedtaccnamebb.setVisibility(View.VISIBLE);
                                                                dmtedtaccnamebb.setText(""+RecipientName123);

                                                                if(ifscboolbb)
                                                                {
                                                                    dmtedtifscbb.setVisibility(View.VISIBLE);
                                                                    viewdmtedtifscbb.setVisibility(View.VISIBLE);
                                                                    dmtedtifscbb.setText(""+IFSC123);
                                                                }
                                                                else
                                                                {
                                                                    dmtedtifscbb.setVisibility(View.GONE);
                                                                    viewdmtedtifscbb.setVisibility(View.GONE);
                                                                }

                                                                dmtbtnverifybb.setVisibility(View.VISIBLE);
                                                                dmtbtnsubmitaddbb.setEnabled(true);
                                                            }

                                                            Toast.makeText(contfrginquiry, Message, Toast.LENGTH_LONG).show();

                                                        }
                                                    }
                                                    else
                                                    {
                                                        // Outer status was not True: full reset plus the
                                                        // outer message, the same as in the bank-detail
                                                        // handler.
                                                        dmtedtaccnamebb.setVisibility(View.GONE);
                                                        viewdmtedtaccnamebb.setVisibility(View.GONE);
                                                        dmtedtifscbb.setVisibility(View.GONE);
                                                        viewdmtedtifscbb.setVisibility(View.GONE);

                                                        dmtbtnverifybb.setVisibility(View.GONE);
                                                        dmtbtnsubmitaddbb.setEnabled(false);
                                                        ifscboolbb=false;

                                                        Toast.makeText(contfrginquiry, msg, Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                        }
                                        catch (Exception e)
                                        {
                                            // Any exception while reading or applying the
                                            // verification reply resets the form, so a
                                            // half-applied state is not left behind.
                                            dmtedtaccnamebb.setVisibility(View.GONE);
                                            viewdmtedtaccnamebb.setVisibility(View.GONE);
                                            dmtedtifscbb.setVisibility(View.GONE);
                                            viewdmtedtifscbb.setVisibility(View.GONE);

                                            dmtbtnverifybb.setVisibility(View.GONE);
                                            dmtbtnsubmitaddbb.setEnabled(false);
                                            ifscboolbb=false;

                                            e.printStackTrace();

                                            Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                        }





                                        // Always reached after case 2's try/catch, so the progress
                                        // dialog closes on every outcome.
                                        pdial2.dismiss();
                                        break;
                                }
                            }
                        };
                    }.start();

                }
                else
                {
                    // Verification needs a real bank, since its short code goes into the URL.
                    Toast.makeText(contfrginquiry, "Please Select Proper Bank.", Toast.LENGTH_SHORT).show();

                }
            }
        });

//        Submit Button Click
        dmtbtnsubmitaddbb.setOnClickListener(new View.OnClickListener() {
            // Validates in order: customer mobile (exactly ten characters), account number (more
            // than five), account name (more than one), bank chosen, then IFSC (more than four)
            // only when ifscboolbb is set. Example: name "A" is rejected; "AB" passes.
            @Override
            public void onClick(View v) {

                final String mobval1=dmtedtmobilenoaddbb.getText().toString().trim();
                if(mobval1.length()!=10)
                {
                    Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
                    return;
                }

                final String accno=dmtedtaccnobb.getText().toString().trim();
                if(accno.length()<=5)
                {
                    Toast.makeText(contfrginquiry, "Invalid Account Number.", Toast.LENGTH_SHORT).show();
                    return;
                }

                final String accnm=dmtedtaccnamebb.getText().toString().trim();
                if(accnm.length()<=1)
                {
                    Toast.makeText(contfrginquiry, "Invalid Account Name.", Toast.LENGTH_SHORT).show();
                    return;
                }

                int pos=dmtspinbankbb.getSelectedItemPosition();

                if(pos>0)
                {
                    final String bnkcd=AppUtils.allbanklist.get(pos).getShortCode().trim();
                    final String ifsc;

                    if(ifscboolbb)
                    {
                        ifsc=dmtedtifscbb.getText().toString().trim();
                        if(ifsc.length()<=4)
                        {
                            Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    else{
                        ifsc="";
                    }

                    // MobileNumber takes the mobile typed in the form and CustomerMobileNo takes
                    // the stored valdmob. Replacing <validation_mobileno> first leaves
                    // <validation_mobileno2> untouched, because the pattern needs a '>' straight
                    // after "mobileno".
                    String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&MobileNumber=<validation_mobileno>&Name=<accname>&CustomerMobileNo=<validation_mobileno2>&AccountNo=<accno>&BankCode=<bnkcd>");

                    parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    parameter = parameter.replaceAll("<validation_mobileno>", mobval1);
                    parameter = parameter.replaceAll("<validation_mobileno2>", valdmob);
                    parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                    // Only the account name is URL-encoded, so a name like "A B" is sent as "A+B".
                    // The other values go into the query as typed.
                    parameter = parameter.replaceAll("<accname>", URLEncoder.encode(accnm));
                    parameter = parameter.replaceAll("<accno>", accno);
                    parameter = parameter.replaceAll("<ifsccd>", ifsc);
                    parameter = parameter.replaceAll("<bnkcd>", bnkcd);

                    try {
                        // doRequestBB switches back to the list tab and reloads it only when both
                        // the outer and the inner status are True.
                        doRequestBB(parameter);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
                    }

                }
                else
                {
                    Toast.makeText(contfrginquiry, "Please Select Proper Bank.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // to add beneficiary
        linlayhrzstvbb.setOnClickListener(new View.OnClickListener() {
            // Opens the add tab with a clean form. The bank resets to the placeholder, the mobile
            // is refilled from valdmob, other inputs are cleared, extra controls hidden, submit
            // disabled and ifscboolbb cleared, so nothing leaks from an earlier attempt.
            @Override
            public void onClick(View view) {

                txtlinerechargebb.setVisibility(View.INVISIBLE);
                txtlinestvbb.setVisibility(View.VISIBLE);

                lvbenilist.setVisibility(View.GONE);
                scrollViewaddbene.setVisibility(View.VISIBLE);

                txtlinetrbb.setVisibility(View.INVISIBLE);
                lvtranslist.setVisibility(View.GONE);

                dmtspinbankbb.setSelection(0);
                dmtedtmobilenoaddbb.setText(valdmob);
                dmtedtaccnobb.setText("");
                dmtedtaccnamebb.setText("");
                dmtedtifscbb.setText("");

                dmtedtaccnamebb.setVisibility(View.GONE);
                viewdmtedtaccnamebb.setVisibility(View.GONE);
                dmtedtifscbb.setVisibility(View.GONE);
                viewdmtedtifscbb.setVisibility(View.GONE);

                dmtbtnverifybb.setVisibility(View.GONE);
                dmtbtnsubmitaddbb.setEnabled(false);

                ifscboolbb=false;

            }
        });

        linlayhrzrechargebb.setOnClickListener(new View.OnClickListener() {
            // Returning to the list tab always requests the list again, rather than reusing the
            // rows already loaded.
            @Override
            public void onClick(View view) {

                txtlinerechargebb.setVisibility(View.VISIBLE);
                txtlinestvbb.setVisibility(View.INVISIBLE);

                lvbenilist.setVisibility(View.VISIBLE);
                scrollViewaddbene.setVisibility(View.GONE);
                txtlinetrbb.setVisibility(View.INVISIBLE);
                lvtranslist.setVisibility(View.GONE);

                try {
                    doRequest();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
                }

            }
        });


        linlayhrztrbb.setOnClickListener(new View.OnClickListener() {
            // Clears the history and binds an empty adapter before the request, so rows from an
            // earlier visit are not shown while the new reply is pending.
            @Override
            public void onClick(View view) {

                txtlinerechargebb.setVisibility(View.INVISIBLE);
                txtlinestvbb.setVisibility(View.INVISIBLE);

                lvbenilist.setVisibility(View.GONE);
                scrollViewaddbene.setVisibility(View.GONE);

                txtlinetrbb.setVisibility(View.VISIBLE);
                lvtranslist.setVisibility(View.VISIBLE);

                transbeanlist.clear();
                adaptertrans=new TransAdapter(contfrginquiry,transbeanlist);
                lvtranslist.setAdapter(adaptertrans);
                adaptertrans.notifyDataSetChanged();

                try {
                    doRequestTrans();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
                }
            }

        });
    }



    //    Load Banks
    public class DownloadBanksbb extends AsyncTask<String, Void, String>
    {
        /**
         * Runs off the UI thread. It fills the BankList URL with the static credentials and
         * fetches it with CustomHttpClient.executeHttpGet. Any exception is turned into an empty
         * response.
         */
        @Override
        protected String doInBackground(String... urls)
        {
            String response;
            try
            {
                String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>");

                parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);


                response = CustomHttpClient.executeHttpGet(parameter);
            }
            catch (Exception e)
            {
                response="";
                e.printStackTrace();
            }

            return response;
        }

        /**
         * Runs on the UI thread. The reply is wrapped before the emptiness check, so an empty
         * reply reaches the parser as "[]". That gives no elements, leaves result empty and ends
         * in the generic error toast.
         */
        @Override
        protected void onPostExecute(String results)
        {

            String result = "";
            String msg="";
            String data1="";
            results="["+results+"]";
            if(results!=null && results.length()>0)
            {
                try{

                    JSONArray ja=new JSONArray(results);
                    for(int i=0; i<ja.length(); i++)
                    {
                        JSONObject jo=ja.getJSONObject(i);
                        result=jo.getString("Status").trim();
                        msg=jo.getString("Message").trim();
                        data1=jo.getString("Data").trim();
                    }
                }
                catch (Exception e)
                {
                    result="";
                    // When the reply cannot be parsed, the toast shows the raw bracketed reply
                    // rather than the exception text.
                    Toast.makeText(contfrginquiry, "Error!!! "+results, Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                result="";
                Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
            }

            if(result.equalsIgnoreCase("True"))
            {

                try
                {
                    // The shared list is rebuilt in place. Index 0 is a "Select" placeholder with
                    // an empty short code, which the spinner listener treats as "no bank".
                    // Example: a reply listing two banks yields three entries, with positions 1
                    // and 2 mapping to them.
                    AppUtils.allbanklist.clear();
                    BankBean bb=new BankBean();
                    bb.setBankName("Select");
                    bb.setShortCode("");
                    AppUtils.allbanklist.add(bb);

                    // Data must already be a JSON array held as text. It is parsed directly,
                    // without the bracket wrapping used for single objects elsewhere.
                    JSONArray ja=new JSONArray(data1);
                    for(int i=0; i<ja.length(); i++)
                    {
                        JSONObject jo=ja.getJSONObject(i);
                        BankBean bb1= new BankBean();
                        String name123=jo.getString("BankName").trim();
                        String short123=jo.getString("ShortCode").trim();

                        bb1.setBankName(name123);
                        bb1.setShortCode(short123);

                        AppUtils.allbanklist.add(bb1);
                    }
                }
                catch (Exception r)
                {
                    // A bank entry missing BankName or ShortCode stops the loop. The entries added
                    // before it stay in the list, and the spinner is still bound below.
                    Toast.makeText(contfrginquiry, r.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Rebinding creates a fresh adapter over the static list, so the spinner shows
                // exactly what was just loaded.
                BankAdapter adapter = new BankAdapter(contfrginquiry, R.layout.spinner,AppUtils.allbanklist);
                dmtspinbankbb.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            else if(result.equalsIgnoreCase("False"))
            {
                // Status "False" shows the server's message. Any other non-True value falls
                // through to the generic error toast.
                Toast.makeText(contfrginquiry, ""+msg, Toast.LENGTH_LONG).show();
            }
            else{
                Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Starts DownloadBanksbb. On HONEYCOMB and later, executeOnExecutor with THREAD_POOL_EXECUTOR
     * lets it run in parallel with other AsyncTasks instead of queueing on the default serial
     * executor; older versions use plain execute.
     */
    private void loadBanks()
    {
        DownloadBanksbb taskbanksbb = new DownloadBanksbb();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            taskbanksbb.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            taskbanksbb.execute();

    }

    //  To FetchTransaction details
    private void doRequestTrans() throws Exception
    {

        // Fetches the customer's transaction history. The Handler parses every transaction into a
        // DMTTransBean, refills transbeanlist and rebinds lvtranslist. The dialog closes before
        // parsing starts, so parsing errors appear only as an empty list and a toast.
        final ProgressDialog pdial2 = new ProgressDialog(contfrginquiry);
        pdial2.setMessage("Please Wait...");
        pdial2.show();
        new Thread()  {

            CustomHttpClient.Reply reply;
            public void run()
            {
                int Stime = 0;
                while (Stime < 300)
                {
                    try
                    {
                        Thread.sleep(100);
                        Stime = Stime + 100;
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                        break;
                    }
                }
                // The validation mobile is read from preferences inside run(), on the worker
                // thread, so the value stored at request time is used rather than the one captured
                // in onCreate.
                SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                String valdmob=sharedPrefsrr.getString(AppUtils.VALIDATE_MOB_PREF, "");

                String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>");

                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                parameter = parameter.replaceAll("<validation_mobileno>", valdmob);
                parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                // Assigned before sendMessage because the Handler reads this field. Reversing the
                // two would let handleMessage see a null reply.
                reply = new CustomHttpClient.Reply(parameter);
                Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2)
                {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what)
                    {
                        case 2:


                            String res="";
                            try {
                                // A failing get() is turned into an empty string, so the code
                                // below still runs and ends with an empty list.
                                res = reply.get();
                            }
                            catch(Exception e)
                            {
                                res="";
                                e.printStackTrace();
                            }
                            System.out.println("res=="+res);

                            pdial2.dismiss();

                            // After wrapping, an empty reply becomes "[]", which parses to no
                            // elements. The length check below therefore always passes.
                            res="["+res+"]";


                            // Cleared before parsing so a failed or empty reply leaves no stale
                            // rows.
                            transbeanlist.clear();

                            if(res!=null && res.length()>0)
                            {
                                try{
                                    JSONArray ja1=new JSONArray(res);
                                    for(int i=0; i<ja1.length(); i++)
                                    {
                                        JSONObject jo1=ja1.getJSONObject(i);

                                        // The outer Data must be a JSON array of transactions held
                                        // as text. It is parsed without bracket wrapping, and a
                                        // missing Data key aborts the whole parse through the
                                        // outer catch.
                                        String data1=jo1.getString("Data").trim();
                                        {
                                            // to get data
                                            JSONArray ja=new JSONArray(data1);
                                            for(int j=0; j<ja.length(); j++)
                                            {
                                                JSONObject jo=ja.getJSONObject(j);

                                                // Each field is read in its own try. A missing key
                                                // falls back to a default ("0" for Id and Amount,
                                                // "NA" for the rest) instead of dropping the
                                                // transaction, and TransAdapter relies on none of
                                                // these strings being null.
                                                DMTTransBean dtb=new DMTTransBean();

                                                // Id
                                                try {
                                                    String Id = jo.getString("Id").trim();
                                                    System.out.println("Id==" + Id);
                                                    dtb.setId(Id);
                                                } catch (Exception e) {
                                                    System.out.println("error to get id-------------");
                                                    dtb.setId("0");
                                                }

                                                // MobileNo
                                                try {
                                                    String MobileNo = jo.getString("MobileNo").trim();
                                                    dtb.setMobileNo(MobileNo);
                                                } catch (Exception e) {
                                                    dtb.setMobileNo("NA");
                                                }


                                                // RecipientId
                                                try {
                                                    String RecipientId = jo.getString("RecipientId").trim();
                                                    dtb.setRecipientId(RecipientId);
                                                } catch (Exception e) {
                                                    dtb.setRecipientId("NA");
                                                }


                                                //recipient_mobile
                                                try {
                                                    String recipient_mobile = jo.getString("recipient_mobile").trim();
                                                    dtb.setRecipient_mobile(recipient_mobile);
                                                } catch (Exception e) {
                                                    dtb.setRecipient_mobile("NA");
                                                }


                                                //recipient_name
                                                try {
                                                    String recipient_name = jo.getString("recipient_name").trim();
                                                    dtb.setRecipient_name(recipient_name);
                                                } catch (Exception e) {
                                                    dtb.setRecipient_name("NA");
                                                }


                                                //accountno
                                                try {
                                                    String accountno = jo.getString("accountno").trim();
                                                    dtb.setAccountno(accountno);
                                                } catch (Exception e) {
                                                    dtb.setAccountno("NA");
                                                }


                                                //bankName
                                                try {
                                                    String bankName = jo.getString("bankName").trim();
                                                    dtb.setBankName(bankName);
                                                } catch (Exception e) {
                                                    dtb.setBankName("NA");
                                                }


                                                //ifsc
                                                try {
                                                    String ifsc = jo.getString("ifsc").trim();
                                                    dtb.setIfsc(ifsc);
                                                } catch (Exception e) {
                                                    dtb.setIfsc("NA");
                                                }


                                                // Amount
                                                try {
                                                    String Amount = jo.getString("Amount").trim();
                                                    System.out.println("Amount==" + Amount);
                                                    dtb.setAmount(Amount);
                                                } catch (Exception e) {
                                                    System.out.println("error to get amount----------");
                                                    dtb.setAmount("0");
                                                }


                                                //ServiceName
                                                try {
                                                    String ServiceName = jo.getString("ServiceName").trim();
                                                    dtb.setServiceName(ServiceName);
                                                } catch (Exception e) {
                                                    dtb.setServiceName("NA");
                                                }


                                                //MDSName
                                                try {
                                                    String MDSName = jo.getString("MDSName").trim();
                                                    dtb.setMDSName(MDSName);
                                                } catch (Exception e) {
                                                    dtb.setMDSName("NA");
                                                }


                                                //DistName
                                                try {
                                                    String DistName = jo.getString("DistName").trim();
                                                    dtb.setDistName(DistName);
                                                } catch (Exception e) {
                                                    dtb.setDistName("NA");
                                                }


                                                //CreateByUserName
                                                try {
                                                    String CreateByUserName = jo.getString("CreateByUserName").trim();
                                                    dtb.setCreateByUserName(CreateByUserName);
                                                } catch (Exception e) {
                                                    dtb.setCreateByUserName("NA");
                                                }


                                                //CreatedDate
                                                try {
                                                    String CreatedDate = jo.getString("CreatedDate").trim();
                                                    dtb.setCreatedDate(CreatedDate);
                                                } catch (Exception e) {
                                                    dtb.setCreatedDate("NA");
                                                }


                                                //RechargeId
                                                try {
                                                    String RechargeId = jo.getString("RechargeId").trim();
                                                    dtb.setRechargeId(RechargeId);
                                                } catch (Exception e) {
                                                    dtb.setRechargeId("NA");
                                                }


                                                //TransactionId
                                                try {
                                                    String TransactionId = jo.getString("TransactionId").trim();
                                                    dtb.setTransactionId(TransactionId);
                                                } catch (Exception e) {
                                                    dtb.setTransactionId("NA");
                                                }



                                                // BankRefrenceNo
                                                try {
                                                    String BankRefrenceNo = jo.getString("BankRefrenceNo").trim();
                                                    dtb.setBankRefrenceNo(BankRefrenceNo);
                                                } catch (Exception e) {
                                                    dtb.setBankRefrenceNo("NA");
                                                }


                                                //TransactionStatus
                                                try {
                                                    String TransactionStatus = jo.getString("TransactionStatus").trim();
                                                    dtb.setTransactionStatus(TransactionStatus);
                                                } catch (Exception e) {
                                                    dtb.setTransactionStatus("NA");
                                                }



                                                // Add TransBean to List
                                                transbeanlist.add(dtb);
                                            }
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    // A structural failure, such as Data not being an array,
                                    // discards every transaction already parsed. The list is all
                                    // or nothing at that level.
                                    transbeanlist.clear();
                                }
                            }

                            // to check transaction list is null or not if then show message
                            if(transbeanlist.size()<=0)
                            {
                                // The empty-list toast covers both "no transactions" and every
                                // failure above. The adapter is still rebound so the list view
                                // shows the empty state.
                                Toast.makeText(contfrginquiry, "Data Not Available.", Toast.LENGTH_LONG).show();
                            }
                            // A new adapter is bound over the same transbeanlist, replacing the
                            // empty one set when the tab was opened.
                            adaptertrans=new TransAdapter(contfrginquiry,transbeanlist);
                            lvtranslist.setAdapter(adaptertrans);
                            adaptertrans.notifyDataSetChanged();


                            break;
                    }
                }
            };
        }.start();
    }


    //  To refund amount
    private void doRequestRefund(final String url) throws Exception
    {

        // ProgressDialog.show already displays the dialog with its title and message. The reply's
        // last Message value is toasted, or the raw bracketed reply when it cannot be parsed.
        final ProgressDialog pdial2 = ProgressDialog.show(contfrginquiry,"Sending Request!!!", "Please Wait...");
        pdial2.setMessage("Please Wait...");
        pdial2.show();
        new Thread()  {

            CustomHttpClient.Reply reply;
            public void run()
            {
                int Stime = 0;
                while (Stime < 300)
                {
                    try
                    {
                        Thread.sleep(100);
                        Stime = Stime + 100;
                    }
                    catch (InterruptedException e)
                    {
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

            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2)
                {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what)
                    {
                        case 2:

                            String res="";
                            try {
                                res = reply.get();

                            }
                            catch(Exception e)
                            {
                                res="";
                                e.printStackTrace();
                            }
                            System.out.println("res=="+res);
                            pdial2.dismiss();
                            res="["+res+"]";

                            String msg="";

                            if(res!=null && res.length()>0)
                            {
                                try {
                                    JSONArray ja=new JSONArray(res);
                                    for(int i=0; i<ja.length(); i++)
                                    {
                                        JSONObject jo=ja.getJSONObject(i);
                                        // Only Message is read. The refund outcome reaches the
                                        // user solely through this text, and the history list is
                                        // not refreshed.
                                        msg=jo.getString("Message").trim();
                                    }
                                    Toast.makeText(contfrginquiry, msg, Toast.LENGTH_LONG).show();

                                } catch (Exception e) {
                                    Toast.makeText(contfrginquiry, "Error!!! "+res, Toast.LENGTH_LONG).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
                            }

                            break;
                    }
                }
            };
        }.start();
    }


    //  To check transaction status
    private void doRequestCheckStatus(final String url) throws Exception
    {
        // Shows the status outcome in getInfoDialog. On outer Status True it shows the last inner
        // Message from Data, otherwise the outer Message. If the outer reply cannot be parsed, the
        // raw bracketed reply itself is shown in the dialog.
        final ProgressDialog pdial2 = ProgressDialog.show(contfrginquiry,"Sending Request!!!", "Please Wait...");
        pdial2.setMessage("Please Wait...");
        pdial2.show();
        new Thread()  {

            CustomHttpClient.Reply reply;
            public void run()
            {
                int Stime = 0;
                while (Stime < 300)
                {
                    try
                    {
                        Thread.sleep(100);
                        Stime = Stime + 100;
                    }
                    catch (InterruptedException e)
                    {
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

            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2)
                {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what)
                    {
                        case 2:

                            String res="";
                            try {
                                res = reply.get();

                            }
                            catch(Exception e)
                            {
                                res="";
                                e.printStackTrace();
                            }
                            System.out.println("res=="+res);
                            pdial2.dismiss();
                            res="["+res+"]";

                            String result1="";
                            String msg1="";
                            String data1="";
                            if(res!=null && res.length()>0)
                            {
                                try {
                                    JSONArray ja1=new JSONArray(res);
                                    for(int i1=0; i1<ja1.length(); i1++)
                                    {
                                        JSONObject jo1=ja1.getJSONObject(i1);
                                        // A missing Status, Message or Data key throws here, and
                                        // the outer catch then shows the raw bracketed reply to
                                        // the user.
                                        result1=jo1.getString("Status").trim();
                                        msg1=jo1.getString("Message").trim();
                                        data1=jo1.getString("Data").trim();
                                    }

                                    if(result1.equalsIgnoreCase("True"))
                                    {
                                        String Message1="";

                                        try
                                        {
                                            // Inner Data is wrapped so a single object parses. If
                                            // that parse fails, only an error toast appears and no
                                            // dialog opens.
                                            data1="["+data1+"]";
                                            JSONArray ja=new JSONArray(data1);
                                            for(int i=0; i<ja.length(); i++)
                                            {
                                                JSONObject jo=ja.getJSONObject(i);
                                                Message1=jo.getString("Message").trim();
                                            }
                                            getInfoDialog(Message1);
                                        }
                                        catch (Exception e)
                                        {
                                            Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    else
                                    {
                                        getInfoDialog(msg1);
                                    }

                                } catch (Exception e) {
                                    getInfoDialog(res);
                                }
                            }
                            else
                            {
                                Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
                            }

                            break;
                    }
                }
            };
        }.start();
    }


    /**
     * Builds a non-cancelable dialog from R.layout.customdialog titled "Info", so only its buttons
     * close it. Both buttons just dismiss it, and the message view scrolls to fit long replies. It
     * must run on the UI thread, and every caller here is a Handler bound to the main Looper.
     */
    private void getInfoDialog(String message)
    {
        final Dialog dialog2=new Dialog(contfrginquiry);
        Window window = dialog2.getWindow();

        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        // The width is set to MATCH_PARENT after setContentView, so the dialog spans the screen
        // while its height wraps the message.
        dialog2.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView texttitle=(TextView) dialog2.findViewById(R.id.textViewtitle1);
        texttitle.setText("Info");
        TextView textmsg=(TextView) dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);
        textmsg.setMovementMethod(new ScrollingMovementMethod());

        dialog2.setCancelable(false);
        Button buttonOK=(Button) dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();

            }
        });

        Button buttonCancel=(Button) dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        dialog2.show();
    }



    //  To Add Beneficiary
    private void doRequestBB(final String url) throws Exception
    {
        // Sends the AddBeneficiary URL built by the submit button. A new beneficiary counts as
        // added only when both the outer Status and the inner Status in Data are "True", ignoring
        // case.
        final ProgressDialog pdial2 = ProgressDialog.show(contfrginquiry,"Sending Request!!!", "Please Wait...");
        pdial2.setMessage("Please Wait...");
        pdial2.show();
        new Thread()  {

            CustomHttpClient.Reply reply;
            public void run()
            {
                int Stime = 0;
                while (Stime < 300)
                {
                    try
                    {
                        Thread.sleep(100);
                        Stime = Stime + 100;
                    }
                    catch (InterruptedException e)
                    {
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

            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2)
                {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what)
                    {
                        case 2:

                            String res="";
                            try {
                                res = reply.get();

                            }
                            catch(Exception e)
                            {
                                res="";
                                e.printStackTrace();
                            }
                            System.out.println("res=="+res);
                            pdial2.dismiss();
                            res="["+res+"]";

                            String result1="";
                            String msg1="";
                            String data1="";
                            if(res!=null && res.length()>0)
                            {
                                try {
                                    JSONArray ja=new JSONArray(res);
                                    for(int i=0; i<ja.length(); i++)
                                    {
                                        JSONObject jo=ja.getJSONObject(i);
                                        result1=jo.getString("Status").trim();
                                        msg1=jo.getString("Message").trim();
                                        data1=jo.getString("Data").trim();
                                    }

                                } catch (Exception e) {
                                    // result1 is reset so that a reply missing any of its three
                                    // keys is treated as a failure below.
                                    result1="";
                                    Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                                if(result1.equalsIgnoreCase("True"))
                                {
                                    String Status1="";
                                    String Message1="";

                                    try
                                    {
                                        data1="["+data1+"]";
                                        JSONArray ja=new JSONArray(data1);
                                        for(int i=0; i<ja.length(); i++)
                                        {
                                            JSONObject jo=ja.getJSONObject(i);

                                            Status1=jo.getString("Status").trim();
                                            Message1=jo.getString("Message").trim();
                                        }

                                        // Inner success returns to the list tab and reloads it, so
                                        // the new beneficiary appears. The add form keeps its
                                        // contents until the add tab resets it.
                                        if(Status1.equalsIgnoreCase("True"))
                                        {
                                            txtlinerechargebb.setVisibility(View.VISIBLE);
                                            txtlinestvbb.setVisibility(View.INVISIBLE);

                                            lvbenilist.setVisibility(View.VISIBLE);
                                            scrollViewaddbene.setVisibility(View.GONE);

                                            txtlinetrbb.setVisibility(View.INVISIBLE);
                                            lvtranslist.setVisibility(View.GONE);

                                            try {
                                                doRequest();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                                Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                        else
                                        {
                                            // An inner failure keeps the user on the add form and
                                            // shows the inner message, so the inputs can be
                                            // corrected and resubmitted.
                                            Toast.makeText(contfrginquiry, Message1, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                                else
                                {
                                    Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
                            }

                            break;
                    }
                }
            };
        }.start();
    }


    //  To Amount Transfer
    private void doRequestTransferbb(final String url, final ArrayList<NameValuePair> nameValuePairs, final int amtint) throws Exception
    {
        // Sends the TransferMoney URL for every amount. nameValuePairs and amtint are used only
        // afterwards, when a successful reply for an amount above 5000 leads to the
        // split-transaction confirmation.
        final ProgressDialog pdial2 = new ProgressDialog(contfrginquiry);
        pdial2.setMessage("Please Wait...");
        pdial2.show();
        new Thread()  {

            CustomHttpClient.Reply reply;
            public void run()
            {
                int Stime = 0;
                while (Stime < 300)
                {
                    try
                    {
                        Thread.sleep(100);
                        Stime = Stime + 100;
                    }
                    catch (InterruptedException e)
                    {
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

            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2)
                {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what)
                    {
                        case 2:

                            String res="";
                            try {
                                res = reply.get();

                            }
                            catch(Exception e)
                            {
                                res="";
                                e.printStackTrace();
                            }
                            System.out.println("res=="+res);
                            pdial2.dismiss();
                            res="["+res+"]";

                            String result1="";
                            String msg1="";
                            String data1="";
                            if(res!=null && res.length()>0)
                            {
                                try {
                                    JSONArray ja=new JSONArray(res);
                                    for(int i=0; i<ja.length(); i++)
                                    {
                                        JSONObject jo=ja.getJSONObject(i);
                                        result1=jo.getString("Status").trim();
                                        msg1=jo.getString("Message").trim();
                                        data1=jo.getString("Data").trim();
                                    }

                                } catch (Exception e) {
                                    result1="";
                                    Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                                if(result1.equalsIgnoreCase("True"))
                                {

                                    String Status1="";
                                    String Message1="";

                                    try
                                    {
                                        data1="["+data1+"]";
                                        JSONArray ja=new JSONArray(data1);
                                        for(int i=0; i<ja.length(); i++)
                                        {
                                            JSONObject jo=ja.getJSONObject(i);

                                            Status1=jo.getString("Status").trim();
                                            Message1=jo.getString("Message").trim();
                                        }

                                        if(Status1.equalsIgnoreCase("True"))
                                        {
                                            // Example: amtint 5000 just toasts the inner message,
                                            // while 5001 opens the split confirmation. Only the
                                            // confirmation's OK button sends the
                                            // SplitTransferMoney request.
                                            if(amtint>5000)
                                            {

                                                final String msss = Message1.replace("\\u","*").replace("\\","").replace("*","\\u");
                                                final String msss22=msss;

                                                System.out.println("msss22=="+msss22);

                                                // confirm Dialog
                                                final Dialog dialog2 = new Dialog(contfrginquiry);
                                                dialog2.getWindow();
                                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialog2.setContentView(R.layout.customdialog);
                                                dialog2.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                TextView texttitle = (TextView) dialog2.findViewById(R.id.textViewtitle1);
                                                texttitle.setText("Split Transaction?");
                                                TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
                                                textmsg.setText("Your transfer amount is greater than Rs.5000 so amount will transfer by Split Transaction. Are you sure want to transfer?");

                                                dialog2.setCancelable(false);
                                                // OK is hidden before the split request starts, so a
                                                // second tap cannot start it twice. The dialog is
                                                // dismissed whether or not starting the request
                                                // threw.
                                                final Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
                                                buttonOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            buttonOK.setVisibility(View.INVISIBLE);
                                                            doSplitTransferRequest(msss22, nameValuePairs);

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            // Uses the application context for this toast,
                                                            // unlike the rest of the class, which uses
                                                            // contfrginquiry.
                                                            Toast.makeText(getApplicationContext(), "Error in sending request.", Toast.LENGTH_LONG).show();
                                                        }
                                                        dialog2.dismiss();
                                                    }
                                                });

                                                Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
                                                buttonCancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog2.dismiss();
                                                    }
                                                });
                                                dialog2.show();
                                            }
                                            else
                                            {
                                                Toast.makeText(contfrginquiry, Message1, Toast.LENGTH_LONG).show();
                                            }

                                        }
                                        else
                                        {
                                            Toast.makeText(contfrginquiry, Message1, Toast.LENGTH_LONG).show();
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                        Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                                else
                                {
                                    Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
                            }


                            break;
                    }
                }
            };
        }.start();
    }




    //  To Split Transaction
    private void doSplitTransferRequest(final String smsrtr, final ArrayList<NameValuePair> nameValuePairss1) throws Exception
    {
        // Sends the split transfer using the prepared pair list plus a "Result" pair holding the
        // processed message, then toasts the reply's last Message. When the reply cannot be
        // parsed, the raw bracketed reply is toasted instead.
        final ProgressDialog pdial2 = new ProgressDialog(contfrginquiry);
        pdial2.setMessage("Please Wait...");
        pdial2.show();
        new Thread()  {

            CustomHttpClient.Reply reply;
            public void run()
            {
                int Stime = 0;
                while (Stime < 300)
                {
                    try
                    {
                        Thread.sleep(100);
                        Stime = Stime + 100;
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                        break;
                    }
                }
                // The fresh list is replaced at once by the parameter, so "Result" is appended to
                // the caller's own list. That list was built by the transfer dialog for this one
                // request.
                ArrayList<NameValuePair> nameValuePairs22;
                nameValuePairs22 = new ArrayList<NameValuePair>(1);
                nameValuePairs22 = nameValuePairss1;
                nameValuePairs22.add(new BasicNameValuePair("Result", smsrtr));

                String url = "http://dmt-api.example/ReCharge/moneyTransfer.asmx/SplitTransferMoney";
                // This Reply is built from the URL and the pair list, unlike the other requests in
                // this class, which carry everything in the query string.
                reply = new CustomHttpClient.Reply(url, nameValuePairs22);
                Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2)
                {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what)
                    {
                        case 2:

                            String res="";
                            try {
                                res = reply.get();

                            }
                            catch(Exception e)
                            {
                                res="";
                                e.printStackTrace();
                            }
                            System.out.println("res=="+res);
                            pdial2.dismiss();
                            res="["+res+"]";


                            String result1="";
                            if(res!=null && res.length()>0)
                            {
                                try {
                                    JSONArray ja=new JSONArray(res);
                                    for(int i=0; i<ja.length(); i++)
                                    {
                                        JSONObject jo=ja.getJSONObject(i);
                                        result1=jo.getString("Message").trim();
                                    }

                                } catch (Exception e) {
                                    // A parse failure toasts the raw bracketed reply, so the user
                                    // still sees what the server returned.
                                    result1=res;
                                }
                            }
                            else
                            {
                                result1=res;
                            }
                            Toast.makeText(contfrginquiry, result1, Toast.LENGTH_LONG).show();

                            break;
                    }
                }
            };
        }.start();
    }



    //  To delete Benificiary
    private void doRequestDeletebb(final String url) throws Exception
    {
        // Sends the DeleteBeneficiary URL built by a list row, toasts the reply's Message, then
        // always returns to the list tab and reloads it.
        final ProgressDialog pdial2 = new ProgressDialog(contfrginquiry);
        pdial2.setMessage("Please Wait...");
        pdial2.show();
        new Thread()  {

            CustomHttpClient.Reply reply;
            public void run()
            {
                int Stime = 0;
                while (Stime < 300)
                {
                    try
                    {
                        Thread.sleep(100);
                        Stime = Stime + 100;
                    }
                    catch (InterruptedException e)
                    {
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

            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2)
                {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what)
                    {
                        case 2:

                            String res="";
                            try {
                                res = reply.get();

                            }
                            catch(Exception e)
                            {
                                res="";
                                e.printStackTrace();
                            }
                            System.out.println("res=="+res);
                            pdial2.dismiss();
                            res="["+res+"]";


                            String result1="";
                            if(res!=null && res.length()>0)
                            {
                                try {
                                    JSONArray ja=new JSONArray(res);
                                    for(int i=0; i<ja.length(); i++)
                                    {
                                        JSONObject jo=ja.getJSONObject(i);
                                        result1=jo.getString("Message").trim();
                                    }

                                } catch (Exception e) {
                                    // A parse failure toasts the exception's message. An empty
                                    // reply cannot reach the else branch, because the wrapped
                                    // reply is never empty.
                                    result1=e.getMessage();
                                }
                            }
                            else
                            {
                                result1="Error to get response.";
                            }
                            Toast.makeText(contfrginquiry, result1, Toast.LENGTH_LONG).show();


                            // to refresh Benificiary List Page
                            txtlinerechargebb.setVisibility(View.VISIBLE);
                            txtlinestvbb.setVisibility(View.INVISIBLE);

                            // The refresh runs whatever the outcome, so even a failed delete ends
                            // on a freshly loaded list.
                            lvbenilist.setVisibility(View.VISIBLE);
                            scrollViewaddbene.setVisibility(View.GONE);

                            txtlinetrbb.setVisibility(View.INVISIBLE);
                            lvtranslist.setVisibility(View.GONE);

                            try {
                                doRequest();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
                            }


                            break;
                    }
                }
            };
        }.start();
    }


    // to get all beneficiary list
    private void doRequest() throws Exception
    {

        // Fetches the beneficiaries for the stored customer mobile and refills benbeanlist. The
        // reply has two levels: outer Status/Message/Data, with Data holding an inner
        // Status/Message/Data whose own Data is the array of recipients.
        final ProgressDialog pdial2 = new ProgressDialog(contfrginquiry);
        pdial2.setMessage("Please Wait...");
        pdial2.show();
        new Thread()  {

            CustomHttpClient.Reply reply;
            public void run()
            {
                int Stime = 0;
                while (Stime < 300)
                {
                    try
                    {
                        Thread.sleep(100);
                        Stime = Stime + 100;
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                        break;
                    }
                }
                // Read inside run(), so the validation mobile stored at request time is used. This
                // matters after the delete and add completions call doRequest again.
                SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                String valdmob=sharedPrefsrr.getString(AppUtils.VALIDATE_MOB_PREF, "");

                String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/AllBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>");

                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                parameter = parameter.replaceAll("<validation_mobileno>", valdmob);
                parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                reply = new CustomHttpClient.Reply(parameter);
                Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2)
                {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what)
                    {
                        case 2:


                            String res="";
                            try {
                                res = reply.get();
                            }
                            catch(Exception e)
                            {
                                res="";
                                e.printStackTrace();
                            }
                            System.out.println("res=="+res);
                            pdial2.dismiss();
                            // After wrapping, the reply is never empty, so the length check below
                            // always passes. An empty reply yields no element, leaves result1
                            // empty and toasts msg1.
                            res="["+res+"]";

                            // to clear benificiary list
                            benbeanlist.clear();

                            if(res!=null && res.length()>0)
                            {
                                String result1="";
                                String msg1="";
                                String data1="";

                                try {
                                    JSONArray ja=new JSONArray(res);
                                    for(int i=0; i<ja.length(); i++)
                                    {
                                        JSONObject jo=ja.getJSONObject(i);
                                        result1=jo.getString("Status").trim();
                                        msg1=jo.getString("Message").trim();
                                        data1=jo.getString("Data").trim();
                                    }

                                } catch (Exception e) {
                                    Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                                // The outer status must be "True", ignoring case. Otherwise the
                                // outer message is toasted and the list stays empty.
                                if(result1.equalsIgnoreCase("True"))
                                {
                                    // to get data
                                    data1="["+data1+"]";

                                    String result122="";
                                    String msg122="";
                                    String data122="";
                                    try {

                                        // The first-level Data is wrapped so a single object
                                        // parses. Its Status, Message and Data describe the
                                        // recipient lookup itself.
                                        JSONArray ja=new JSONArray(data1);
                                        for(int i=0; i<ja.length(); i++)
                                        {
                                            JSONObject jo=ja.getJSONObject(i);
                                            result122=jo.getString("Status").trim();
                                            msg122=jo.getString("Message").trim();
                                            data122=jo.getString("Data").trim();
                                        }

                                    } catch (Exception e) {
                                        Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                    // A parse failure in the second level leaves result122 empty,
                                    // so the else branch toasts msg122, which may also be empty.
                                    if(result122.equalsIgnoreCase("True"))
                                    {
                                        // to get data22
                                        try
                                        {

                                            // The innermost Data must be a JSON array of
                                            // recipients held as text, parsed without wrapping.
                                            // Every recipient needs all sixteen keys read below. A
                                            // missing key throws, stops the loop and keeps the
                                            // recipients added before it, then toasts the error.
                                            JSONArray ja=new JSONArray(data122);
                                            for(int i=0; i<ja.length(); i++)
                                            {
                                                JSONObject jo=ja.getJSONObject(i);
                                                // is_verified
                                                String is_verified=jo.getString("is_verified").trim();
                                                // is_otp_required
                                                String is_otp_required=jo.getString("is_otp_required").trim();
                                                // recipient_id
                                                String recipient_id =jo.getString("recipient_id").trim();
                                                // recipient_mobile
                                                String recipient_mobile=jo.getString("recipient_mobile").trim();
                                                // recipient_name
                                                String recipient_name =jo.getString("recipient_name").trim();
                                                // recipient_id_type
                                                String recipient_id_type=jo.getString("recipient_id_type").trim();
                                                // is_self_account
                                                String is_self_account =jo.getString("is_self_account").trim();
                                                //allowed_channel
                                                String allowed_channel=jo.getString("allowed_channel").trim();
                                                //is_rblbc_recipient
                                                String is_rblbc_recipient =jo.getString("is_rblbc_recipient").trim();
                                                //account
                                                String account=jo.getString("account").trim();
                                                //ifsc_status
                                                String ifsc_status=jo.getString("ifsc_status").trim();
                                                //bank
                                                String bank=jo.getString("bank").trim();
                                                //channel
                                                String channel=jo.getString("channel").trim();
                                                //available_channel
                                                String available_channel=jo.getString("available_channel").trim();
                                                //ifsc
                                                String ifsc=jo.getString("ifsc").trim();
                                                //account_type
                                                String account_type=jo.getString("account_type").trim();


                                                // Each bean is filled only after all its fields were
                                                // read, so a half-parsed recipient is never added.
                                                BenBean bb=new BenBean();

                                                bb.setIs_verified(is_verified);
                                                bb.setIs_otp_required(is_otp_required);
                                                bb.setRecipient_id(recipient_id);
                                                bb.setRecipient_mobile(recipient_mobile);
                                                bb.setRecipient_name(recipient_name);
                                                bb.setRecipient_id_type(recipient_id_type);
                                                bb.setIs_self_account(is_self_account);
                                                bb.setAllowed_channel(allowed_channel);
                                                bb.setIs_rblbc_recipient(is_rblbc_recipient);
                                                bb.setAccount(account);
                                                bb.setIfsc_status(ifsc_status);
                                                bb.setBank(bank);
                                                bb.setChannel(channel);
                                                bb.setAvailable_channel(available_channel);
                                                bb.setIfsc(ifsc);
                                                bb.setAccount_type(account_type);

                        benbeanlist.add(bb);
                                            }

                                        }
                                        catch (Exception e)
                                        {
                                            Toast.makeText(contfrginquiry, "Error!!! " + e.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                    }
                                    else
                                    {
                                        Toast.makeText(contfrginquiry, msg122, Toast.LENGTH_LONG).show();
                                    }

                                }
                                else
                                {
                                    Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
                            }


                            // Rebound after every outcome. On any failure the list was cleared
                            // above, so the tab shows no rows rather than stale ones.
                            adapterbb=new BenAdapter(contfrginquiry,benbeanlist);
                            lvbenilist.setAdapter(adapterbb);
                            adapterbb.notifyDataSetChanged();

                            break;
                    }
                }
            };
        }.start();
    }


    /**
     * Back finishes this screen and opens HomeScreenActivityDMR, rather than returning to whatever
     * screen came before. Home finishes and moves the task to the back. Both consume the event by
     * returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            Intent inte= new Intent(FragmentDMTBenifiList.this,HomeScreenActivityDMR.class);
            startActivity(inte);
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_HOME){
            finish();
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // Transaction DMT Adapter

    public class TransAdapter extends BaseAdapter
    {

        /**
         * The context and inflater are fixed at construction; the rows themselves come from the
         * list passed in.
         */
        private Context context;
        /**
         * The adapter reads the caller's list directly, so changes to transbeanlist show after
         * notifyDataSetChanged or a rebind.
         */
        private List<DMTTransBean> translst11;
        private LayoutInflater inflater;
        /**
         * Reassigned on every getView call, so it is valid only for the row currently being bound.
         * The click listeners capture the final bean bb instead of reading holder later.
         */
        private ViewHolder holder;

        public TransAdapter(Context homeScreenActivity,List<DMTTransBean> translst)
        {
            context=homeScreenActivity;
            translst11=translst;
            inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // One row per transaction; an empty list shows no rows.
            return translst11.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself rather than the bean, so callers needing the
            // data must index translst11.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row inflates R.layout.transrowdmt and caches its three views in a ViewHolder
            // tag. A recycled row reuses the cached views, so every row field and listener below
            // must be set again each time.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.transrowdmt, parent, false);
                holder = new ViewHolder();
                holder.row00 = (TextView) convertView.findViewById(R.id.transTarget1);
                holder.imagechkst=(ImageView) convertView.findViewById(R.id.imagechkst);
                holder.imagerefund=(ImageView) convertView.findViewById(R.id.imagerefund);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final DMTTransBean bb=translst11.get(position);

            // toUpperCase is called without a null check. That is fine for beans from
            // doRequestTrans, which fills every field with a value or "NA".
            String bbstr1=bb.getRecipient_name().toUpperCase();
            String bbstr2=bb.getRecipient_mobile();
            String bbstr3=bb.getBankName().toUpperCase();
            String bbstr30=bb.getCreatedDate();
            String bbstr4=bb.getIfsc().toUpperCase();
            String bbstr5=bb.getAccountno();
            String bbstr6=bb.getServiceName().toUpperCase();
            String bbstr7=bb.getAmount();
            final String bbstr8=bb.getRechargeId();
            final String bbstr9=bb.getTransactionId();
            String bnkref=bb.getBankRefrenceNo();
            String stid=bb.getTransactionStatus();

//            0 for success
//                    2 for response awaited/initiated
//                    1 for fail
//                    3 for refund pending
//                    4 for refunded
//                    7 for request rejected


            String finalst;
            if(stid.equalsIgnoreCase("0"))
            {
                finalst="Success";
            }
            else if(stid.equalsIgnoreCase("1"))
            {
                finalst="Fail";
            }
            else if(stid.equalsIgnoreCase("2"))
            {
                finalst="Response Awaited/Initiated";
            }
            else if(stid.equalsIgnoreCase("3"))
            {
                finalst="Refund Pending";
            }
            else if(stid.equalsIgnoreCase("4"))
            {
                finalst="Refunded";
            }
            else if(stid.equalsIgnoreCase("7"))
            {
                finalst="Request Rejected";
            }
            else
            {
                finalst="Unknown";
            }

            // The refund icon appears only for status "3", and the status-check icon is hidden
            // only for status "7". Both are set on every bind, because a recycled row may still
            // carry the previous row's visibility.
            if(stid.equalsIgnoreCase("3"))
            {
                holder.imagerefund.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.imagerefund.setVisibility(View.GONE);
            }

            if(finalst.equalsIgnoreCase("Request Rejected"))
            {
                holder.imagechkst.setVisibility(View.GONE);
            }
            else
            {
                holder.imagechkst.setVisibility(View.VISIBLE);
            }

            // Strips backslashes, slashes, the word Date, parentheses and spaces. Example:
            // \/Date(1500000000000)\/ becomes the 13 digits 1500000000000, which are read as epoch
            // milliseconds and formatted as day-month-year and 24-hour time in the device's zone.
            bbstr30=bbstr30.replace("\\","").replace("/","").replace("Date","").replace("(","").replace(")","").replace(" ","").trim();
            String ndt=bbstr30;
            // Values of eight characters or fewer, such as "NA", are shown as is. A longer value
            // that is not a plain number, such as one with a zone offset, fails parseLong and is
            // shown stripped, because the catch leaves ndt unchanged.
            if(ndt.length()>8)
            {
                // convert date
                try {
                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    long dtlng = Long.parseLong(ndt);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dtlng);
                    ndt = formatter.format(calendar.getTime());
                } catch (Exception r) {
                }
            }


            // One multi-line text view carries the whole record. Bank is shown with its IFSC in
            // parentheses, and the account with the service name.
            holder.row00.setText(ndt+'\n'+
                    "Status: "+finalst+'\n'+
                    "Amount: "+bbstr7+'\n'+
                    "Name: "+bbstr1+'\n'+
                    "Mobile: "+bbstr2+'\n'+
                    "Bank: "+bbstr3+" ("+bbstr4+")"+'\n'+
                    "Acc: "+bbstr5+" ("+bbstr6+")"+'\n'+
                    "RechargeId: "+bbstr8+'\n'+
                    "TransactionId: "+bbstr9+'\n'+
                    "BankRefrenceNo: "+bnkref);

            // Refund runs in three steps: confirm, request an OTP with RefundResendOTP, then send
            // Refund with the OTP the user types.
            holder.imagerefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The IDs are read from the bean captured for this row at bind time, not from
                    // the position, so they belong to the row that was tapped.
                    final String bbstr82 = bb.getRechargeId();

                    final String bbstr92 = bb.getTransactionId();

                    final Dialog dialog2 = new Dialog(contfrginquiry);
                    dialog2.getWindow();
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(R.layout.customdialog);
                    dialog2.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView texttitle = (TextView) dialog2.findViewById(R.id.textViewtitle1);
                    texttitle.setText("Refund ?");
                    TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
                    textmsg.setText("Are you sure want to refund?");
                    textmsg.setMovementMethod(new ScrollingMovementMethod());

                    dialog2.setCancelable(false);
                    final Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
                    buttonOK.setText("Proceed");
                    buttonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The confirmation closes first, then credentials are reloaded from
                            // preferences, so the refund uses the login stored now.
                            dialog2.dismiss();


                            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                            AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
                            AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");


                            // Requests an OTP for this transaction. The reply is only logged and
                            // its dialog dismissed, so the user gets no success or failure message
                            // for this step.
                            String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/RefundResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>");

                            parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                            parameter = parameter.replaceAll("<tid>", bbstr92);
                            parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);


                            final String parameter1=parameter;


                            final ProgressDialog pdial2 = ProgressDialog.show(contfrginquiry,"Sending Request!!!", "Please Wait...");
                            pdial2.setMessage("Please Wait...");
                            pdial2.show();
                            new Thread()  {

                                CustomHttpClient.Reply reply;
                                public void run()
                                {
                                    int Stime = 0;
                                    while (Stime < 300)
                                    {
                                        try
                                        {
                                            Thread.sleep(100);
                                            Stime = Stime + 100;
                                        }
                                        catch (InterruptedException e)
                                        {
                                            e.printStackTrace();
                                            break;
                                        }
                                    }
                                    reply = new CustomHttpClient.Reply(parameter1);
                                    Message grpresp = Message.obtain();
                                    grpresp.what = 2;
                                    String grptext = "done";
                                    Bundle b = new Bundle();
                                    b.putString("text", grptext);
                                    grpresp.setData(b);
                                    grpmessageHandler2.sendMessage(grpresp);
                                }

                                private Handler grpmessageHandler2 = new Handler()
                                {
                                    @Override
                                    public void handleMessage(Message grpmsg2)
                                    {
                                        super.handleMessage(grpmsg2);
                                        switch (grpmsg2.what)
                                        {
                                            case 2:

                                                String res="";
                                                try {
                                                    res = reply.get();

                                                }
                                                catch(Exception e)
                                                {
                                                    res="";
                                                    e.printStackTrace();
                                                }
                                                System.out.println("res=="+res);
                                                pdial2.dismiss();


                                                break;
                                        }
                                    }
                                };
                            }.start();


                            // to show dialog to enter OTP
                            final Dialog viewDialog112 = new Dialog(contfrginquiry);
                            // The OTP entry dialog opens immediately after the OTP request starts,
                            // without waiting for its reply. It cannot be cancelled by tapping
                            // outside or pressing back, only through its own buttons.
                            viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater inflater111 = (LayoutInflater) contfrginquiry.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View dialogView112 = inflater111.inflate(R.layout.otp, null);
                            viewDialog112.setContentView(dialogView112);
                            viewDialog112.setCancelable(false);
                            viewDialog112.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            viewDialog112.show();

                            final EditText edtotp = (EditText) dialogView112.findViewById(R.id.edtotp);
                            Button btnotpsendresend = (Button) dialogView112.findViewById(R.id.btnotpsendresend);
                            final Button btnotpsend = (Button) dialogView112.findViewById(R.id.btnotpsend);
                            final Button btnotpcancel = (Button) dialogView112.findViewById(R.id.btnotpcancel);

                            // Resend repeats the RefundResendOTP request with freshly loaded
                            // credentials. As before, its reply is only logged.
                            btnotpsendresend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                                    AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
                                    AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");


                                    String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/RefundResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>");

                                    parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                                    parameter = parameter.replaceAll("<tid>", bbstr92);
                                    parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);


                                    final String parameter1=parameter;


                                    final ProgressDialog pdial2 = ProgressDialog.show(contfrginquiry,"Sending Request!!!", "Please Wait...");
                                    pdial2.setMessage("Please Wait...");
                                    pdial2.show();
                                    new Thread()  {

                                        CustomHttpClient.Reply reply;
                                        public void run()
                                        {
                                            int Stime = 0;
                                            while (Stime < 300)
                                            {
                                                try
                                                {
                                                    Thread.sleep(100);
                                                    Stime = Stime + 100;
                                                }
                                                catch (InterruptedException e)
                                                {
                                                    e.printStackTrace();
                                                    break;
                                                }
                                            }
                                            reply = new CustomHttpClient.Reply(parameter1);
                                            Message grpresp = Message.obtain();
                                            grpresp.what = 2;
                                            String grptext = "done";
                                            Bundle b = new Bundle();
                                            b.putString("text", grptext);
                                            grpresp.setData(b);
                                            grpmessageHandler2.sendMessage(grpresp);
                                        }

                                        private Handler grpmessageHandler2 = new Handler()
                                        {
                                            @Override
                                            public void handleMessage(Message grpmsg2)
                                            {
                                                super.handleMessage(grpmsg2);
                                                switch (grpmsg2.what)
                                                {
                                                    case 2:

                                                        String res="";
                                                        try {
                                                            res = reply.get();

                                                        }
                                                        catch(Exception e)
                                                        {
                                                            res="";
                                                            e.printStackTrace();
                                                        }
                                                        System.out.println("res=="+res);
                                                        pdial2.dismiss();


                                                        break;
                                                }
                                            }
                                        };
                                    }.start();



                                }
                            });



                            btnotpsend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    String strotp = edtotp.getText().toString().trim();

                                    // Only an empty OTP is rejected here. Any other text is passed
                                    // to the server unchecked.
                                    if (strotp.length() <= 0) {
                                        Toast.makeText(contfrginquiry, "Incorrect OTP.", Toast.LENGTH_LONG).show();
                                    } else {


                                        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                                        AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
                                        AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");


                                        // The refund request carries the TransactionId, the
                                        // RechargeId as ClientRefferenceId, and the OTP exactly as
                                        // typed.
                                        String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/Refund?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&ClientRefferenceId=<rid>&OTP=<otp>");

                                        parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                                        parameter = parameter.replaceAll("<tid>", bbstr92);
                                        parameter = parameter.replaceAll("<rid>", bbstr82);
                                        parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                                        parameter = parameter.replaceAll("<otp>", strotp);

                                        try {
                                            doRequestRefund(parameter);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The OTP dialog closes right after the refund request
                                        // starts. Failures to start it are only printed, and the
                                        // outcome arrives as a toast from doRequestRefund.
                                        viewDialog112.dismiss();
                                    }
                                }
                            });

                            // Cancelling only closes the OTP dialog; no further refund request is
                            // sent.
                            btnotpcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewDialog112.dismiss();
                                }
                            });


                        }
                    });

                    Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
                    buttonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog2.dismiss();
                        }
                    });
                    dialog2.show();
                }
            });


            // Status check uses the static credentials as already loaded, without re-reading
            // preferences, and sends both the TransactionId and the RechargeId of this row.
            holder.imagechkst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String bbstr81=bb.getRechargeId();
                    String bbstr91=bb.getTransactionId();

                    String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&RechargeId=<rid>");

                    parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    parameter = parameter.replaceAll("<tid>", bbstr91);
                    parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                    parameter = parameter.replaceAll("<rid>", bbstr81);

                    try {
                        doRequestCheckStatus(parameter);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
                    }

                }
            });

            // The same view is returned whether it was inflated or recycled, now bound to this
            // position.
            return convertView;
        }

        /**
         * Caches a row's views so recycled rows skip findViewById. The adapter keeps one in each
         * row's tag.
         */
        public class ViewHolder
        {
            public TextView row00;
            public ImageView imagechkst,imagerefund;

        }
    }


    // Beneficiary List DMT Adapter

    public class BenAdapter extends BaseAdapter
    {

        /**
         * Mirrors TransAdapter: it keeps the caller's list and inflater, and reuses one holder
         * field per bind.
         */
        private Context context;
        private List<BenBean> translst11;
        private LayoutInflater inflater;
        private ViewHolder holder;

        public BenAdapter(Context homeScreenActivity,List<BenBean> translst)
        {
            context=homeScreenActivity;
            translst11=translst;
            inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // One row per beneficiary. doRequest refills the same list before rebinding.
            return translst11.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the BenBean, the same as TransAdapter.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row inflates R.layout.benelistrow and caches its text, transfer button and
            // delete icon. A recycled row reuses them, so the listeners below are replaced on
            // every bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.benelistrow, parent, false);
                holder = new ViewHolder();
                holder.row00 = (TextView) convertView.findViewById(R.id.spinnerTarget1);
                holder.btntransfer = (Button) convertView.findViewById(R.id.btntransfer);
                holder.imagedeletebene = (ImageView) convertView.findViewById(R.id.imagedeletebene);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BenBean bb=translst11.get(position);

            String varstr="";
            // Only the exact text "0", ignoring case, shows "No". Any other value, including an
            // empty string, is shown as verified "Yes".
            if(bb.getIs_verified().equalsIgnoreCase("0"))
            {
                varstr="No";
            }
            else
            {
                varstr="Yes";
            }

            String accname=bb.getRecipient_name();
            String bankname=bb.getBank();
            String accno=bb.getAccount();
            String ifsccd=bb.getIfsc();

            holder.row00.setText("Varified: "+varstr+'\n'+
                        "Name: "+accname+'\n'+
                        "Bank: "+bankname+'\n'+
                        "Acc No: "+accno+'\n'+
                        "IFSC Code: "+ifsccd);


            // Opens a full-screen transfer dialog for this beneficiary. The available channel and
            // IFSC status decide which transfer types and inputs are offered, and Proceed builds
            // and sends the transfer.
            holder.btntransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // to show Transfer Dialog.

                    final Dialog dialog2 = new Dialog(contfrginquiry);
                    Window window = dialog2.getWindow();

                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(R.layout.frgmntdmttransfer);
                    // MATCH_PARENT in both directions, after setContentView, makes the transfer
                    // dialog fill the screen.
                    dialog2.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

                    dialog2.setCancelable(false);

                    final RadioButton radioButtonimps=(RadioButton) dialog2.findViewById(R.id.radioButtonimps);
                    final RadioButton radioButtonneft=(RadioButton) dialog2.findViewById(R.id.radioButtonneft);

                    final TextView textbankdet=(TextView) dialog2.findViewById(R.id.textbankdet);
                    final EditText dmtedtamnt=(EditText) dialog2.findViewById(R.id.dmtedtamnt);

                    Button dmtbtntfrproceed=(Button) dialog2.findViewById(R.id.dmtbtntfrproceed);
                    Button dmtbtntfrcancel=(Button) dialog2.findViewById(R.id.dmtbtntfrcancel);

                    final LinearLayout linlaydmtedtifsc=(LinearLayout) dialog2.findViewById(R.id.linlaydmtedtifsc);
                    final EditText dmtedtifsc=(EditText) dialog2.findViewById(R.id.dmtedtifsc);
                    // The manual IFSC input starts hidden; only the channel rules below may show
                    // it.
                    linlaydmtedtifsc.setVisibility(View.GONE);

                    // to take value of data
                    BenBean bb2=translst11.get(position);

                    String bbstr12=bb2.getRecipient_name();
                    String bbstr22=bb2.getBank();
                    String bbstr32=bb2.getAccount();
                    String bbstr42=bb2.getIfsc();

                    String rmob=bb2.getRecipient_mobile();
                    String rid=bb2.getRecipient_id();
                    String rtyp=bb2.getRecipient_id_type();

                    // available_channel "1" allows only NEFT and "2" only IMPS; any other value
                    // offers both, with NEFT preselected. ifsc_status "1" or "3" means no manual
                    // IFSC is ever requested.
                    final String channl=bb2.getAvailable_channel();
                    final String ifst=bb2.getIfsc_status();
                    final String tempifsc=bb2.getIfsc();

                    if(channl.equalsIgnoreCase("1"))
                    {
                        radioButtonneft.setVisibility(View.VISIBLE);
                        radioButtonimps.setVisibility(View.GONE);

                        radioButtonneft.setChecked(true);

                        // The manual IFSC input is shown only when ifsc_status is neither "1" nor
                        // "3" and the stored IFSC has at most one character. Example: status "2"
                        // with an empty IFSC shows it; status "1" hides it even when the IFSC is
                        // empty.
                        if(ifst.equalsIgnoreCase("1") || ifst.equalsIgnoreCase("3"))
                        {
                            linlaydmtedtifsc.setVisibility(View.GONE);
                        }
                        else
                        {
                            if(bbstr42.length()<=1)
                            {
                                linlaydmtedtifsc.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    else if(channl.equalsIgnoreCase("2"))
                    {
                        // IMPS never shows the IFSC input, so its selection also hides it.
                        radioButtonimps.setVisibility(View.VISIBLE);
                        radioButtonneft.setVisibility(View.GONE);
                        radioButtonimps.setChecked(true);
                        linlaydmtedtifsc.setVisibility(View.GONE);
                    }
                    else
                    {
                        // Both options stay visible. NEFT is checked first, so the IFSC rule
                        // applies until the user switches to IMPS.
                        radioButtonneft.setVisibility(View.VISIBLE);
                        radioButtonimps.setVisibility(View.VISIBLE);

                        radioButtonneft.setChecked(true);

                        if(ifst.equalsIgnoreCase("1") || ifst.equalsIgnoreCase("3"))
                        {
                            linlaydmtedtifsc.setVisibility(View.GONE);
                        }
                        else
                        {
                            if(bbstr42.length()<=1)
                            {
                                linlaydmtedtifsc.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    // Switching to NEFT can show the IFSC input but never hides it. That is
                    // consistent here, because under the two "hidden" conditions it was never
                    // shown.
                    radioButtonneft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(radioButtonneft.isChecked())
                            {
                                if(ifst.equalsIgnoreCase("1") || ifst.equalsIgnoreCase("3"))
                                {
                                    linlaydmtedtifsc.setVisibility(View.GONE);
                                }
                                else
                                {
                                    if(bbstr42.length()<=1)
                                    {
                                        linlaydmtedtifsc.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }
                    });

                    // Switching to IMPS hides the IFSC input. The value typed there is then
                    // ignored, because Proceed reads it only for NEFT.
                    radioButtonimps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(radioButtonimps.isChecked())
                            {
                                linlaydmtedtifsc.setVisibility(View.GONE);
                            }

                        }
                    });



                    textbankdet.setText("Name: "+bbstr12+'\n'+
                            "Bank: "+bbstr22+'\n'+
                            "Acc No: "+bbstr32+'\n'+
                            "IFSC Code: "+bbstr42);

                    // Works out the channel code ("1" NEFT, "2" IMPS) and the IFSC to send, then
                    // validates the amount and sends the transfer.
                    dmtbtntfrproceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String imnft="";
                            // Starts from the beneficiary's stored IFSC. Only the NEFT cases where
                            // the manual input is shown replace it with the typed value.
                            String tempifsc1=tempifsc;

                            if(channl.equalsIgnoreCase("1"))
                            {
                                imnft="1";

                                if(ifst.equalsIgnoreCase("1") || ifst.equalsIgnoreCase("3"))
                                {

                                }
                                else
                                {
                                    if(bbstr42.length()<=1)
                                    {
                                        // When the manual input is required, a typed IFSC of one
                                        // character or less stops the transfer with a toast and
                                        // keeps the dialog open.
                                        tempifsc1=dmtedtifsc.getText().toString().trim();
                                        if(tempifsc1.length()<=1)
                                        {
                                            Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }
                                }
                            }
                            else if(channl.equalsIgnoreCase("2"))
                            {
                                imnft="2";
                            }
                            else
                            {
                               // With both channels available, the checked radio decides. NEFT
                               // then applies the same manual-IFSC rule as the NEFT-only case.
                               if(radioButtonimps.isChecked())
                               {
                                   imnft="2";
                               }
                                else
                               {
                                   imnft="1";
                                   if(ifst.equalsIgnoreCase("1") || ifst.equalsIgnoreCase("3"))
                                   {

                                   }
                                   else
                                   {
                                       if(bbstr42.length()<=1)
                                       {
                                           tempifsc1=dmtedtifsc.getText().toString().trim();
                                           if(tempifsc1.length()<=1)
                                           {
                                               Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_LONG).show();
                                               return;
                                           }
                                       }
                                   }
                               }
                            }

                            if(imnft.equalsIgnoreCase("0"))
                            {
                                Toast.makeText(contfrginquiry, "Invalid Transfer Type.", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                final String bbstr4222=tempifsc1;
                                String s=dmtedtamnt.getText().toString().trim();
                                int amtint=0;
                                // A non-numeric amount, or one beyond the int range, leaves amtint
                                // at 0 and is rejected as invalid below. Example: "12.5" fails
                                // parseInt and becomes 0.
                                try{ amtint=Integer.parseInt(s);}
                                catch (Exception r){}

                                if(amtint<=0)
                                {
                                    Toast.makeText(contfrginquiry,"Invalid Amount.", Toast.LENGTH_LONG).show();
                                }
                                else
                                {

                                    // Credentials are reloaded from preferences just before
                                    // building the URL, so the transfer uses the login stored now.
                                    SharedPreferences sharedPrefs= PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                                    AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
                                    AppUtils.RECHARGE_REQUEST_PIN=sharedPrefs.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");

                                    // The OTP placeholder is filled with the agent PIN, not with a
                                    // code the user types.
                                    String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/TransferMoney?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&Amount=<amt>&BankName=<bnknm>&OTP=<pinno2>&recipientid=<rid>&recipient_mobileno=<rmob>&recipient_name=<rname>&recipient_id_type=<rtyp>&recipient_accountno=<raccno>&Channel=<chnl>");

                                    parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                                    parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                                    // Replacing <pinno> first leaves <pinno2> alone, because the
                                    // pattern needs a '>' straight after "pinno"; the order of
                                    // these calls is therefore free.
                                    parameter = parameter.replaceAll("<pinno2>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<chnl>", imnft);
                                    parameter = parameter.replaceAll("<amt>", amtint+"");
                                    // Only the recipient name and bank name are URL-encoded in the
                                    // query. The other values are inserted as they are.
                                    parameter = parameter.replaceAll("<rname>", URLEncoder.encode(bbstr12));
                                    parameter = parameter.replaceAll("<bnknm>", URLEncoder.encode(bbstr22));
                                     parameter = parameter.replaceAll("<raccno>", bbstr32);
                                      parameter = parameter.replaceAll("<rid>", rid);
                                    parameter = parameter.replaceAll("<rtyp>", rtyp).replaceAll("<ifsccd>", bbstr4222);

                                    parameter = parameter.replaceAll("<rmob>", rmob);


                                    // Above 5000 the same fields are also packed as name-value
                                    // pairs, unencoded. They are needed only if the server
                                    // confirms and the user accepts the split-transaction dialog.
                                    if(amtint>5000)
                                    {
                                        ArrayList<NameValuePair> nameValuePairss1;
                                        nameValuePairss1 = new ArrayList<NameValuePair>(1);
                                        nameValuePairss1.add(new BasicNameValuePair("MobileNo",AppUtils.RECHARGE_REQUEST_MOBILENO));
                                        nameValuePairss1.add(new BasicNameValuePair("PinNo",AppUtils.RECHARGE_REQUEST_PIN));
                                        nameValuePairss1.add(new BasicNameValuePair("IfscCode",bbstr4222));
                                        nameValuePairss1.add(new BasicNameValuePair("Amount",amtint+""));
                                        nameValuePairss1.add(new BasicNameValuePair("BankName",bbstr22));
                                        nameValuePairss1.add(new BasicNameValuePair("OTP",AppUtils.RECHARGE_REQUEST_PIN));

                                        nameValuePairss1.add(new BasicNameValuePair("recipientid",rid));
                                        nameValuePairss1.add(new BasicNameValuePair("recipient_mobileno",rmob));
                                        nameValuePairss1.add(new BasicNameValuePair("recipient_name",bbstr12));
                                        nameValuePairss1.add(new BasicNameValuePair("recipient_id_type",rtyp));
                                        nameValuePairss1.add(new BasicNameValuePair("recipient_accountno",bbstr32));
                                        nameValuePairss1.add(new BasicNameValuePair("Channel",imnft));

                                        try {
                                            doRequestTransferbb(parameter,nameValuePairss1,amtint);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }

                                    }
                                    else
                                    {
                                        try {
                                            // Amounts of 5000 or less pass an empty list, which
                                            // doRequestTransferbb never reads for such amounts.
                                            ArrayList<NameValuePair> nameValuePairss1;
                                            nameValuePairss1 = new ArrayList<NameValuePair>(1);
                                            doRequestTransferbb(parameter,nameValuePairss1,amtint);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }


                                    // The transfer dialog closes as soon as the request starts.
                                    // The outcome arrives later as a toast or the split
                                    // confirmation.
                                    dialog2.dismiss();
                                }
                            }
                        }
                    });

                    dmtbtntfrcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog2.dismiss();
                        }
                    });
                    dialog2.show();
                }
            });


            // Deleting asks for confirmation in a non-cancelable dialog, validates the stored
            // customer mobile and the recipient fields, then sends DeleteBeneficiary.
            holder.imagedeletebene.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Dialog dialog2 = new Dialog(contfrginquiry);
                    Window window = dialog2.getWindow();

                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(R.layout.customdialog);

                    TextView texttitle = (TextView) dialog2.findViewById(R.id.textViewtitle1);
                    texttitle.setText("Delete!!!");
                    TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
                    textmsg.setText("Are you sure want to delete?");
                    textmsg.setMovementMethod(new ScrollingMovementMethod());

                    dialog2.setCancelable(false);
                    final Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
                    buttonOK.setText("Delete");
                    buttonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The bean is looked up again by this row's position when Delete is
                            // pressed, so it reflects whatever translst11 holds at that index at
                            // that moment.
                            final BenBean bb1 = translst11.get(position);

                            final String bbstr11=bb1.getRecipient_id();
                            final String bbstr21=bb1.getRecipient_id_type();

                            SharedPreferences sharedPrefs= PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                            String valdmob=sharedPrefs.getString(AppUtils.VALIDATE_MOB_PREF, "");

                            AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, "");
                            AppUtils.RECHARGE_REQUEST_PIN=sharedPrefs.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, "");

                            // Validation happens only after the user confirms: the stored mobile
                            // must have exactly ten characters, and both recipient id and id type
                            // must be non-empty. A failure returns early and leaves the
                            // confirmation open.
                            if(valdmob.length()!=10)
                            {
                                Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_LONG).show();
                                return;
                            }

                            if(bbstr11.length()<=0)
                            {
                                Toast.makeText(contfrginquiry, "Invalid Recipient Id.", Toast.LENGTH_LONG).show();
                                return;
                            }

                            if(bbstr21.length()<=0)
                            {
                                Toast.makeText(contfrginquiry, "Invalid Recipient Id Type.", Toast.LENGTH_LONG).show();
                                return;
                            }

                            // The URL takes the agent credentials, the stored customer mobile and
                            // the recipient's id and id type. No value here is URL-encoded.
                            String parameter = new String("http://dmt-api.example/ReCharge/moneyTransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&recipientid=<rid>&recipientidtype=<rtyp>");

                            parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<validation_mobileno>", valdmob);
                            parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<rid>", bbstr11);
                            parameter = parameter.replaceAll("<rtyp>", bbstr21);

                            try {
                                doRequestDeletebb(parameter);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }


                            // The confirmation closes once the request starts. doRequestDeletebb
                            // reports the result and reloads the list.
                            dialog2.dismiss();

                        }
                    });

                    Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
                    buttonCancel.setText("Cancel");
                    buttonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog2.dismiss();
                        }
                    });
                    dialog2.show();
                }

        });


            return convertView;
        }

        /**
         * Caches the text, transfer button and delete icon of one beneficiary row so recycled rows
         * skip findViewById.
         */
        public class ViewHolder
        {
            public TextView row00;
            public Button btntransfer;
            public ImageView imagedeletebene;

        }
    }
}
