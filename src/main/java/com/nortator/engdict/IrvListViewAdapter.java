/*
 * Binds each String[] row to a list_view_irv item, reading index 2 into the image view and indexes
 * 3 to 6 into four text views with "Kel. ", "Kec. " and " - " prefixes; indexes 0 and 1 are never
 * read. Both fragments build their rows in this layout.
 */
package com.nortator.engdict;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortator.KodePos.R;

import java.util.ArrayList;

public class IrvListViewAdapter extends BaseAdapter {
	private Context                 context;
	private ArrayList<String[]>     data;
	private LayoutInflater inflater = null;
		
	public IrvListViewAdapter(Context a, ArrayList<String[]> d) {
		context = a;
		data = d;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row array, so callers look rows up in their own
		// list, as both fragments do.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		View vi = convertView;
		// A recycled view already holds the layout, and all five text views are overwritten below,
		// so no text from an earlier row remains.
		if (convertView == null) {
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.list_view_irv, null);
		}
		TextView image =  (TextView)vi.findViewById(R.id.image); 		
		TextView  v1 =  (TextView)vi.findViewById(R.id.v1);	
		TextView  v2 =  (TextView)vi.findViewById(R.id.v2);	
		TextView  v3 =  (TextView)vi.findViewById(R.id.v3);	
		TextView  v4 =  (TextView)vi.findViewById(R.id.v4);	
		String[]   song;
		song = data.get(position);
		image.setText(song[2].toString());
		v1.setText("Kel. "+song[3].toString());
		v2.setText("Kec. "+song[4].toString());
		v3.setText(song[5].toString());
		v4.setText(" - "+song[6].toString());
		return vi;
	}
	}
