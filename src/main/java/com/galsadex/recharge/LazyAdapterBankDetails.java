/*
 * Binds a list of ModelClassBankDetails to rows of the bank_raw layout, filling the bank name,
 * account name, account number, branch and IFSC text views from each item's getters. getCount and
 * getView read the list passed to the constructor directly, while getItem and getItemId give null
 * and 0 for every position.
 */
package com.galsadex.recharge;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class LazyAdapterBankDetails extends BaseAdapter {
    
    private Activity activity;
    private List<ModelClassBankDetails> items;
    /**
     * Static, so each new adapter replaces the inflater that all instances share.
     */
    private static LayoutInflater inflater=null;
     
    public LazyAdapterBankDetails(Activity a, LinkedList<ModelClassBankDetails> s) {
        activity = a;
        items=s;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // A recycled row is reused as it is; every text view is overwritten below, so no earlier
        // values remain.
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.bank_raw, null);
        
        TextView txtBankName = (TextView)vi.findViewById(R.id.txtBankName); 
        TextView txtACName = (TextView)vi.findViewById(R.id.txtACName);
        TextView txtACNo = (TextView)vi.findViewById(R.id.txtACNo); 
        TextView txtBRName = (TextView)vi.findViewById(R.id.txtBRName); 
        TextView txtIFSC = (TextView)vi.findViewById(R.id.txtIFSC);
        
      ModelClassBankDetails vmpMessage=items.get(position);
      
      System.out.println("vmp length is:"+vmpMessage);
        
     // Appending "" turns a null field into the text "null".
     txtBankName.setText(vmpMessage.getBank_name() + "");
     txtACName.setText(vmpMessage.getAc_name() + "");
     txtACNo.setText(vmpMessage.getAc_no() + "");
     txtBRName.setText(vmpMessage.getBranch_name() + "");
     txtIFSC.setText(vmpMessage.getIfsc_code() + "");
     
        return vi;
    }
}
