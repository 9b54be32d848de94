/*
 * Backs a list of recharge report rows. Each ModelClassRechargeReport in the list becomes one row
 * whose seventeen TextViews are filled from its getters. getCount reports the list size. getView
 * reuses the recycled row when one is passed in and otherwise inflates the report layout. The
 * request date is not shown as received: its embedded millisecond count is cut out, parsed and
 * reformatted before display.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.sql.Date;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapterRechargeReportGridView extends BaseAdapter {
	 
    private Activity activity;
    private List<ModelClassRechargeReport> items;
    /**
     * Static, so every instance shares it, and each constructor call replaces it with the inflater
     * of the activity just passed in.
     */
    private static LayoutInflater inflater = null;
 
    /**
     * Keeps a reference to the given list rather than copying it, so getCount and getView read
     * that same list.
     */
    public LazyAdapterRechargeReportGridView(Activity a, LinkedList<ModelClassRechargeReport> d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    public int getCount() {
        return items.size();
    }
 
    public Object getItem(int position) {
        return null;
    }
 
    public long getItemId(int position) {
        return 0;
    }
 
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row already holds the report layout, so only a null convertView costs an
        // inflation. Inflating with a null root means the row gets no layout params from the
        // parent.
        if (convertView == null)
            vi = inflater.inflate(R.layout.activity_lazy_adapter_recharge_report, null);
        
        // These lookups run on every call because no view holder is stored on the row.
        TextView txtServiceName=(TextView)vi.findViewById(R.id.txtServiceName);
        TextView txtMobileNo=(TextView)vi.findViewById(R.id.txtMobileNo);
        TextView txtOpeningBal=(TextView)vi.findViewById(R.id.txtOpeningBal);
        TextView txtAmount=(TextView)vi.findViewById(R.id.txtAmount);
        TextView txtClosingBal=(TextView)vi.findViewById(R.id.txtClosingBal);
        TextView txtCommission=(TextView)vi.findViewById(R.id.txtCommission);
        TextView txtSurcharge=(TextView)vi.findViewById(R.id.txtSurcharge);
        TextView txtPSurcharge=(TextView)vi.findViewById(R.id.txtPSurcharge);
        TextView txtIncentive=(TextView)vi.findViewById(R.id.txtIncentive);
        TextView txtRechargeType=(TextView)vi.findViewById(R.id.txtRechargeType);
        TextView txtRequestDate=(TextView)vi.findViewById(R.id.txtRequestDate);
        TextView txtId=(TextView)vi.findViewById(R.id.txtId);
        TextView txtTransactionId=(TextView)vi.findViewById(R.id.txtTransactionId);
        TextView txtClientTxid=(TextView)vi.findViewById(R.id.txtClientTxid);
        TextView txtSource=(TextView)vi.findViewById(R.id.txtSource);
        TextView txtCircle=(TextView)vi.findViewById(R.id.txtCircle);
        TextView txtStatus=(TextView)vi.findViewById(R.id.txtStatus); 
 
        // Setting all values in listview
        ModelClassRechargeReport vmpMessage = items.get(position);
        
        String str = vmpMessage.getRequestDate();
        System.out.println(position+"==str==="+str);
         String datetime=null;
         String finaldt=null;
         // Date string carries the epoch milliseconds between "(" and "+"
         datetime = str.substring(str.lastIndexOf("(") + 1, str.lastIndexOf("+")); 
         // Worked case: for a value like "x(1200+y" the cut gives "1200", which is parsed to 1200
         // ms. A missing "+" makes substring throw, and text between the markers that is not a
         // whole number makes parseLong throw, so the row is not built.
         long millisecond = Long.parseLong(datetime);
         // java.sql.Date extends java.util.Date, so DateFormat.format accepts it. The time is
         // rendered in the device's default time zone with a 24-hour clock.
         finaldt = DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date(millisecond)).toString();
         
        // Prefixing "" turns numbers and objects into text, so a null getter result shows as the
        // word "null".
        txtServiceName.setText(""+vmpMessage.getServiceName());
        txtMobileNo.setText(""+vmpMessage.getMobileNo());
        txtOpeningBal.setText(""+vmpMessage.getOpeningBal());
        txtAmount.setText(""+vmpMessage.getAmount());
        txtClosingBal.setText(""+vmpMessage.getClosingBal());
        txtCommission.setText(""+vmpMessage.getCommission());
        txtSurcharge.setText(""+vmpMessage.getSurcharge());
        txtPSurcharge.setText(""+vmpMessage.getPSurcharge());
        txtIncentive.setText(""+vmpMessage.getIncentive());
        txtRechargeType.setText(""+vmpMessage.getRechargeType());
        txtRequestDate.setText(""+finaldt);
        txtId.setText(""+vmpMessage.getId());
        txtTransactionId.setText(""+vmpMessage.getTransactionId());
        txtClientTxid.setText(""+vmpMessage.getClientTxid());
        txtSource.setText(""+vmpMessage.getSource());
        txtCircle.setText(""+vmpMessage.getCircle());
        txtStatus.setText(""+vmpMessage.getStatus());

        return vi;
    }
}
