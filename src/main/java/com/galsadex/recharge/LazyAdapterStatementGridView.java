/*
 * Fills one statement row for each ModelClassStatement in the list. It uses the same
 * recycle-or-inflate steps as the recharge report adapter, but with the statements layout and ten
 * TextViews. The creation date has its embedded millisecond count cut out and reformatted. The
 * numeric payment type id is turned into a word label, and the other fields are shown in their
 * string form.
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

public class LazyAdapterStatementGridView extends BaseAdapter {
	 
    private Activity activity;
    private List<ModelClassStatement> items;
    /**
     * Static and shared by all instances, so each constructor call overwrites it with the inflater
     * from its own activity.
     */
    private static LayoutInflater inflater = null;
 
    public LazyAdapterStatementGridView(Activity a, LinkedList<ModelClassStatement> d) {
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
        // Inflation happens only when no recycled row is passed in. A recycled row keeps whatever
        // texts it had until they are set again below.
        if (convertView == null)
            vi = inflater.inflate(R.layout.activity_lazy_adapter_statements, null);
        
        TextView txtCreatedDate=(TextView)vi.findViewById(R.id.txtCreatedDate);
        TextView txtRemark=(TextView)vi.findViewById(R.id.txtRemark);
        TextView txtPaymentType=(TextView)vi.findViewById(R.id.txtPaymentType);
        TextView txtAmount=(TextView)vi.findViewById(R.id.txtAmount);
        TextView txtUserAmount=(TextView)vi.findViewById(R.id.txtUserAmount);
        TextView txtPaymentTypeId=(TextView)vi.findViewById(R.id.txtPaymentTypeId);
        TextView txtUserName=(TextView)vi.findViewById(R.id.txtUserName);
        TextView txtMobileNo=(TextView)vi.findViewById(R.id.txtMobileNo);
        TextView txtRechargeId=(TextView)vi.findViewById(R.id.txtRechargeId);
        TextView txtPayTrfId=(TextView)vi.findViewById(R.id.txtPayTrfId);
 
        ModelClassStatement vmpMessage = items.get(position);
        
        String str = vmpMessage.getCreateDate();
         String datetime=null;
         String finaldt=null;
         // Date string carries the epoch milliseconds between "(" and "+"
         datetime = str.substring(str.lastIndexOf("(") + 1, str.lastIndexOf("+")); 
         // This is the same extraction as in the report adapter. For "x(1200+y" the value is 1200
         // ms. A missing "+" or non-numeric digits throw before any text is set.
         long millisecond = Long.parseLong(datetime);
         finaldt = DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date(millisecond)).toString();
         
        txtCreatedDate.setText(""+finaldt);
        txtRemark.setText(""+vmpMessage.getRemark());
        txtPaymentType.setText(""+vmpMessage.getPaymentType());
        txtAmount.setText(""+vmpMessage.getAmount());
        txtUserAmount.setText(""+vmpMessage.getUserAmount());
        
        // The id is compared with equals against autoboxed ints, so a null id throws
        // NullPointerException at the first comparison.
        Integer typeID = vmpMessage.getPaymentTypeId();
		// Ids 1 to 6 map to fixed labels. Any other id leaves this TextView untouched, so a
		// recycled row keeps the label it showed for an earlier position.
		if(typeID.equals(1)){
			txtPaymentTypeId.setText("Balance");
		}else if(typeID.equals(2)){
			txtPaymentTypeId.setText("Recharge");
		}else if(typeID.equals(3)){
			txtPaymentTypeId.setText("Commission");
		}else if(typeID.equals(4)){
			txtPaymentTypeId.setText("Revert");
		}else if(typeID.equals(5)){
			txtPaymentTypeId.setText("Refund");
		}else if(typeID.equals(6)){
			txtPaymentTypeId.setText("Surcharge");
		}
        
        txtUserName.setText(""+vmpMessage.getUserName());
        txtMobileNo.setText(""+vmpMessage.getMobileNo());
        txtRechargeId.setText(""+vmpMessage.getRechargeId());
        txtPayTrfId.setText(""+vmpMessage.getPayTrfId());


        return vi;
    }
}
