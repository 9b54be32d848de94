/*
 * Builds grid rows for a menu. Each position shows the string at that index and, when gate is
 * empty, the icon resource at the same index of the image array. A new row is inflated on every
 * getView call, and the recycled view is never used.
 */
package com.galsadex.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuArrayAdapter extends ArrayAdapter<String> {
  private final Context context;
  private final String[] values;
  private final Integer[] valuesimages;
  private final String gate;
  /**
   * The image array is read at the same positions as values, so when gate is empty it needs at
   * least as many entries. A null gate makes getView throw.
   */
  public MenuArrayAdapter(Context context, String[] values,Integer[] mThumbIdsfinal,String gate) {
    super(context, R.layout.gridview_row, values);
    this.context = context;
    this.values = values;
    this.valuesimages = mThumbIdsfinal;
    this.gate =gate;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing parent with false gives the row the grid's layout params without attaching it,
    // because the adapter view attaches it itself.
    View rowView = inflater.inflate(R.layout.gridview_row, parent, false);
    TextView textView = (TextView) rowView.findViewById(R.id.textViewgrid);
    ImageView imageview=(ImageView)rowView.findViewById(R.id.imageViewrecharge);
    textView.setText(values[position]);
    // With an empty gate the row shows its icon, otherwise text only
    if(gate.equalsIgnoreCase(""))
    	imageview.setImageResource(valuesimages[position]);
    else
    {
    	imageview.setVisibility(ImageView.GONE);
    	// setTextSize with a bare number uses sp units, so the 18 scales with the user's font size
    	// setting.
    	textView.setTextSize(18);
    }

    return rowView;
  }
}
