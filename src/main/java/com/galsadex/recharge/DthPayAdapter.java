/*
 * Shows each DthPayBean by its Dpname, both in the closed spinner and in the drop-down list. Each
 * method reuses the TextView that ArrayAdapter inflates and replaces its text.
 */
package com.galsadex.recharge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// Spinner adapter for the operator's banks (id, name) in the payment request
public class DthPayAdapter extends ArrayAdapter<DthPayBean> {

    public DthPayAdapter(Context context, int textViewResourceId, List<DthPayBean> values) {
        super(context, textViewResourceId, values);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the textViewResourceId layout is a TextView; if it isn't, ArrayAdapter
        // or the cast fails.
        TextView v = (TextView) super.getView(position, convertView, parent);
        // Only the closed view is forced to black text; drop-down rows keep the layout's own
        // colour.
        v.setTextColor(Color.parseColor("#000000"));
        v.setText(getItem(position).getDpname());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setText(getItem(position).getDpname());
        return v;
    }
}
