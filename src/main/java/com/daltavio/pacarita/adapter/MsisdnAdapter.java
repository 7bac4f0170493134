/*
 * Shows a checkable list of Msisdn rows in a RecyclerView and narrows it with a text filter. The
 * adapter always renders displayedItems. The first filter pass saves that list as allItems. Every
 * later pass searches allItems, and publishResults swaps in the matches and redraws the whole
 * list. Checkbox taps go to an optional ItemClickListener with the row's adapter position, and the
 * caller stores the new state with setItemChecked so later binds show it.
 */
package com.daltavio.pacarita.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.daltavio.pacarita.R;
import com.daltavio.pacarita.model.Msisdn;

import java.util.ArrayList;
import java.util.List;

public class MsisdnAdapter extends RecyclerView.Adapter implements Filterable {

	public static interface ItemClickListener{
        public void onItemClick(int position, View v);
    }

	public class MsisdnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		
		
		private TextView nameView;
		private CheckBox checkBox;
		
		public MsisdnViewHolder( View itemView){
			super(itemView);
			
			nameView = (TextView) itemView.findViewById(R.id.tv_msisdn);
			checkBox = (CheckBox) itemView.findViewById(R.id.cb_msisdn);
			// Only the checkbox forwards taps to the listener, not the whole row.
			checkBox.setOnClickListener(this);
			
		}
		
		 @Override
		    public void onClick(View v) {
			 // getAdapterPosition is the row's current index in displayedItems, so after filtering
			 // it indexes the filtered list.
			 if (listener != null) listener.onItemClick(getAdapterPosition(), v);
		    }
		
	}
	
	
	private List<Msisdn> allItems;
	private List<Msisdn> displayedItems;
	private Activity activity;
	private ItemClickListener listener;
	
	public MsisdnAdapter(List<Msisdn> msisdnItems, Activity activity){
		// The caller's list is kept by reference, so clearItems and setItemChecked change it
		// directly until a filter pass replaces displayedItems.
		displayedItems = msisdnItems;
		this.activity = activity;
	}
	
	@Override
	public int getItemCount() {
		return displayedItems.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int position) {
		return createItemViewHolder(container, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((MsisdnViewHolder)holder, position);
	}
	
	
	
	public void setListener (ItemClickListener listener){
		this.listener = listener;
	}
	
	public void bindItem(MsisdnViewHolder holder, int position) {
		holder.nameView.setText(displayedItems.get(position).getMsisdn());
		
		if (displayedItems.get(position).isSelected()){
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		
	}
	
	/**
	 * Changes only the model and always returns true. No notify call is made, so the row shows the
	 * new state on its next bind.
	 */
	public boolean setItemChecked(int position, boolean isChecked){
		displayedItems.get(position).setSelected(isChecked);
		return true;
	}

	

	public MsisdnViewHolder createItemViewHolder(ViewGroup container, int position) {
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.row_msisdn,container,false);
		return new MsisdnViewHolder(view);
	}
	
	public void clearItems(){
		int count = displayedItems.size();
		if (count > 0){
			// count is read before the loop because size shrinks with each removal of index 0.
			for (int i=0; i<count; i++){
				displayedItems.remove(0);
			}
			notifyItemRangeRemoved(0, count);
		}
		
	}
	
	public Filter getFilter(){
		return new Filter() {
			@Override
	        protected FilterResults performFiltering(CharSequence constraint) {

	          FilterResults results = new FilterResults();
	          List<Msisdn> filteredMsisdn = new ArrayList<Msisdn>();

	          // Keep the unfiltered list on the first filtering pass
	          if (allItems == null)
	        	  allItems = displayedItems;

	          if (constraint != null) {
	            if (allItems != null & allItems.size() > 0) {
	              for (final Msisdn m : allItems) {
	                // Only the number is lowercased and the constraint is used as typed. For
	                // example, "0812" matches "081234" but not "081534".
	                if (m.getMsisdn().toLowerCase().contains(constraint.toString()))
	                	filteredMsisdn.add(m);
	              }
	            }
	            results.values = filteredMsisdn;
	          } else {
	            results.values = allItems;
	          }
	          return results;
	        }

	        @Override
	        protected void publishResults(CharSequence constraint, FilterResults results) {
	          displayedItems = (ArrayList<Msisdn>) results.values;
	          notifyDataSetChanged();
	        }
	      };
	    }
	
	
	
}
