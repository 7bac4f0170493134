/*
 * Fills the rows of a list view from a list of ShareItemB records. Each row is inflated from the
 * share_list layout, or reused when the list passes back a recycled view, and its six text views
 * are filled from the item's six getters. The adapter keeps the caller's list itself, not a copy,
 * so getCount and getView read whatever it holds at the time of the call.
 */
package app.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.share.model.ShareItemB;
import app.volley.VolleyApplication;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.daltavio.pacarita.R;

import java.util.List;

@SuppressLint("NewApi")
public class ShareAdapterB extends BaseAdapter {

	/**
	 * Used only to get the layout inflater on the first getView call.
	 */
	private Activity activity;
	private LayoutInflater inflater;
	private List<ShareItemB> items;
	
	/**
	 * Runs at construction and needs VolleyApplication.onCreate to have run first, since
	 * getInstance returns null before then and this call would throw.
	 */
	ImageLoader imageLoader = VolleyApplication.getInstance().getImageLoader();
	
	public ShareAdapterB(Activity activity, List<ShareItemB> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() { return items.size(); }

	@Override
	public Object getItem(int location) { return items.get(location); }

	/**
	 * The id is just the position, so an item's id changes when items before it are added or
	 * removed.
	 */
	@Override
	public long getItemId(int position) { return position; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Created once, on the first row, and reused for every later row.
		if (inflater == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		if (convertView == null) {
			// Inflated without a parent; the list view attaches the returned row itself.
			convertView = inflater.inflate(R.layout.share_list, null);
		}
		if (imageLoader == null)
			imageLoader = VolleyApplication.getInstance().getImageLoader();
		NetworkImageView thumbnail = (NetworkImageView) convertView
				.findViewById(R.id.thumbnail); // thumbnail image
		// The lookups run on reused rows too, so the share_list layout must hold every one of
		// these ids.
		TextView txtSim = (TextView) convertView.findViewById(R.id.txt_sim);
		TextView txtAs = (TextView) convertView.findViewById(R.id.txt_as);
		TextView txtIsat = (TextView) convertView.findViewById(R.id.txt_isat);
		TextView txtXl = (TextView) convertView.findViewById(R.id.txt_xl);
		TextView txt3 = (TextView) convertView.findViewById(R.id.txt_3);
		TextView txtIm3 = (TextView) convertView.findViewById(R.id.txt_im3);

		// item data for the row
		ShareItemB m = items.get(position);
		
		// All six fields are written on every call, so a reused row keeps no text from the item it
		// showed before.
		txtSim.setText(m.getSim());
		txtAs.setText(m.getCarrierAs());
		txtIsat.setText(m.getIsat());
		txtXl.setText(m.getXl());
		txt3.setText(m.getThree());
		txtIm3.setText(m.getIm3());
		
		return convertView;
	}

}
