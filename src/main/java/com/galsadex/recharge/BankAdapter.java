/*
 * Feeds BankBean entries into a spinner-style list. The closed view reuses the TextView that
 * ArrayAdapter builds and replaces its text with the bank name in black. Each drop-down row is
 * inflated fresh. Both paths read the name from data by position.
 */
package com.galsadex.recharge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class BankAdapter extends ArrayAdapter<BankBean> {
    private Context activity;
    /**
     * This is the same list passed to super, and adapter positions index it directly, so the two
     * must hold the same entries.
     */
    private List<BankBean> data;
    LayoutInflater inflater;

    public BankAdapter(Context context, int textViewResourceId,
                         List<BankBean> values) {
        super(context, textViewResourceId, values);

        /* ************	Take passed values **********/
        activity = context;
        data = values;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        /* ********	Drop-down rows use the spinnertitle layout ******/
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the layout given as textViewResourceId to be a single TextView.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(Color.parseColor("#000000"));
        String tempValues = data.get(position).getBankName();
        v.setText(tempValues);
        return v;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Builds a new row on each call; passing false uses parent only for layout params, without
        // attaching the row.
        View row = inflater.inflate(R.layout.spinnertitle, parent,false);

        String tempValues = data.get(position).getBankName();

        // spinnertitle must contain this id, or label is null and setText throws.
        TextView label = (TextView) row.findViewById(R.id.spinnerTargetttl);
        label.setText(tempValues);

       return row;
    }
}
