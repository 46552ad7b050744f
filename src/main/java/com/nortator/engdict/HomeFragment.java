/*
 * Lists the rows of table t1 whose favo column is '1', each shown through IrvListViewAdapter with
 * its kp value run through enc.decrypt under the key from R.string.color. Tapping a row opens a
 * dialog whose buttons either set favo to 1 in table irv for the row's kel or copy the row's
 * fields to the clipboard. The search box and button hand non-empty text to a new
 * PagesFragmentSrc, which replaces this fragment in frame_container. The fragment must be created
 * with an arguments Bundle holding "param", because onCreateView and send_param both read it.
 */
package com.nortator.engdict;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortator.KodePos.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments() must be non-null here, and the "param" string also prefills the search
		// box below.
		String text  =  this.getArguments().getString("param");
		String key   = this.getResources().getString(R.string.color); 
		// Declared final so the click listener indexes the same list the adapter displays, which
		// keeps list positions and rows aligned.
		final ArrayList<String[]> strtext=selectData(text,key);
		View rootView; 
		rootView = inflater.inflate(R.layout.fragment_pages, container, false);
		ListView my_list      = (ListView) rootView.findViewById(R.id.my_list);
		IrvListViewAdapter customAdapter = new IrvListViewAdapter(getActivity(),strtext);
		my_list.setAdapter(customAdapter);
		my_list.setOnItemClickListener(
			new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String[] row = strtext.get(position);
					// Passes kel, kec, kab and kp, so the dialog title is the kel name and the
					// copied text reads "kel kec kab -> kp".
					dialog(row[3],row[4],row[5],row[2]);
				}
			}
		);
		final EditText editText;	
		final Button b;	
		editText = (EditText) rootView.findViewById(R.id.search);  
		editText.setText(text);
		editText.requestFocus();
		b = (Button) rootView.findViewById(R.id.submit);
		b.setOnClickListener(
			new OnClickListener() { 
				@Override
				public void onClick(View v) {
					String text = editText.getText().toString();
					// sendx ignores empty input, so pressing the button with a blank box leaves
					// this fragment in place.
					sendx(text);
				}
			}
		);
		return rootView;
	}
	public void sendx(String text){
		// Only non-empty text navigates; the commit replaces whatever fragment is in
		// frame_container, and the new PagesFragmentSrc runs its own search from its "param"
		// argument.
		if (text.length()>0 ) {
			Bundle bundle = new Bundle();
			bundle.putString("param", text );
			Fragment fragment = new PagesFragmentSrc();
			fragment.setArguments(bundle);
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
		}
	}
	
	public String send_param(int pos){
		String text = this.getArguments().getString("param");	
		String key  =this.getResources().getString(R.string.color); 
		final ArrayList<String[]> strtext=selectData(text,key);
		// This re-runs the query on every call. pos must be below the row count. Index 3 is kel.
		String val = strtext.get(pos)[3];
		return val;
	}
	/**
	 * Opens db.db through ExternalDbOpenHelper on every call and closes it before returning, so no
	 * connection outlives the method.
	 */
	public  ArrayList<String[]> selectData(String n,String key){
		enc encryption= new enc();
		final ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(getActivity(),"db.db");
		SQLiteDatabase database = dbOpenHelper.openDataBase();
		ArrayList<String[]> kd_maps = new ArrayList<String[]>();
		// st0 is _id, st1..st4 are prop, kab, kec and kel, and column 5 is kp.
		Cursor friendCursor = database.rawQuery("select _id,prop,kab,kec,kel,kp  from t1  where favo='1' ",null);
		friendCursor.moveToFirst();
		// moveToFirst on an empty result leaves the cursor after the last row, so this check skips
		// the loop and an empty list is returned.
		if (!friendCursor.isAfterLast()) {
			do {
				String st0=friendCursor.getString(0);
				String st1=friendCursor.getString(1);
				String st2=friendCursor.getString(2);
				String st3=friendCursor.getString(3);
				String st4=friendCursor.getString(4);
				// Only the kp column goes through decrypt; the four name columns are used as the
				// cursor returns them.
				String kp =encryption.decrypt(key,friendCursor.getString(5)); 					
				
				// The adapter reads indexes 2..6 as kp, kel, kec, kab and prop, as PagesFragmentSrc
				// builds them.
				kd_maps.add( new String[] {"icon","ic_action_next_item",kp,st4,st3,st2,st1});
			}while (friendCursor.moveToNext());
		}
		friendCursor.close();
		database.close();
		return kd_maps;
	}
	/**
	 * x becomes both the dialog title and the first field, and it is the value bookmark matches
	 * on; a is shown in the arti view.
	 */
	public void dialog( final String x,final String y,final String z,final String a){
		final Dialog dialog = new Dialog(getActivity(),R.style.FullHeightDialog);
		dialog.setContentView(R.layout.dialogirv);
		dialog.setTitle(x);
		final TextView text1 = (TextView) dialog.findViewById(R.id.v1);
		text1.setText(x);		
		final TextView text2 = (TextView) dialog.findViewById(R.id.v2);
		text2.setText(y);		
		final TextView text3 = (TextView) dialog.findViewById(R.id.v3);
		text3.setText(z);		
		final TextView text = (TextView) dialog.findViewById(R.id.arti);
		text.setText(a);

		Button bookmark = (Button) dialog.findViewById(R.id.bookmark);
		bookmark.setOnClickListener(
			new OnClickListener() {
				public void onClick(View v) {
					bookmark(x);
				}	
			}
		);

		Button copy = (Button) dialog.findViewById(R.id.copy);
		copy.setOnClickListener(
			new OnClickListener() {
				public void onClick(View v) {
					copydata(x,y,z,a);
				}	
			}
		);

		dialog.show();
	}

	
	
	public void bookmark(String n) {
		final String table = "irv";
		final ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(getActivity(),"db.db");
		SQLiteDatabase database2 = dbOpenHelper.openDataBase();
		// Doubling single quotes keeps the value inside the quoted filter: the input a'b yields
		// the filter v1 = 'a''b', which SQLite reads as a'b.
		String replacedstring=n.replaceAll("'","''");
		String strFilter = " v1 = \'"+replacedstring+"\'";
		ContentValues args = new ContentValues();
		args.put("favo",1);
		// Sets favo to 1 on every irv row whose v1 equals n; if no row matches, nothing changes,
		// yet the toast below still reports the bookmark.
		database2.update(table, args, strFilter, null);
		database2.close();
		Toast.makeText(getActivity(), "Kata "+n+" telah dibookmark",Toast.LENGTH_SHORT).show();
	}

	@SuppressLint("NewApi") 
	private void copydata(String judul,String text,String text2,String text3){
		if(android.os.Build.VERSION.SDK_INT <android.os.Build.VERSION_CODES.HONEYCOMB){
			ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip is labelled "Teremahan" and joins the fields as "judul text text2 ->
			// text3", for example "A B C -> 123".
			android.content.ClipData clip = android.content.ClipData.newPlainText("Teremahan",judul+" "+text+" "+text2+" -> "+text3);
			clipboard.setPrimaryClip(clip);
		}
		// Shown on both branches of the version check.
		Toast.makeText(getActivity(), "Kata "+judul+" diCopy",Toast.LENGTH_SHORT).show();
	}

}
