/*
 * Binds a list of Outlet rows to a RecyclerView, showing each outlet's name and an id line.
 * Whole-row taps go to an optional OutletClickListener with the tapped position. getOutletId lets
 * the listener turn that position back into the outlet's id.
 */
package com.daltavio.pacarita.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavio.pacarita.R;
import com.daltavio.pacarita.model.Outlet;

import java.util.List;

public class OutletAdapter extends RecyclerView.Adapter {
	
	public static interface OutletClickListener{
        public void onItemClick(int position, View v);
    }

	public class OutletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		private TextView nameView;
		private TextView addressView;
		private TextView idView;
		
		public OutletViewHolder( View itemView){
			super(itemView);
			
			nameView = (TextView) itemView.findViewById(R.id.tv_nama_outlet);
			addressView = (TextView) itemView.findViewById(R.id.tv_alamat);
			idView = (TextView) itemView.findViewById(R.id.tv_id_outet);
			
			// The whole row is the tap target, so a tap anywhere on it reaches onClick.
			itemView.setOnClickListener(this);
			
		}
		
		 @Override
		    public void onClick(View v) {
			 // The listener is read when the tap happens, so setListener can be called before or
			 // after rows exist.
			 if (listener != null) listener.onItemClick(getAdapterPosition(), v);
		    }
		
	}
	
	private List<Outlet> items;
	private Activity activity;
	private OutletClickListener listener;
	
	public OutletAdapter(List<Outlet> outletItems, Activity activity){
		// The list is kept by reference, so later changes to it show only after the caller
		// notifies the adapter.
		this.items = outletItems;
		this.activity = activity;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int position) {
		return createItemViewHolder(container, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((OutletViewHolder)holder, position);
	}
	
	public void setListener (OutletClickListener listener){
		this.listener = listener;
	}
	
	public void bindItem(OutletViewHolder holder, int position) {
		
		holder.nameView.setText(items.get(position).getOutletName());
		// The id line joins id, cluster and tdc with "/ ". For example, id 1001, cluster A and tdc
		// B show as "1001/ A/ B".
		holder.idView.setText(items.get(position).getOutletId() + "/ " + items.get(position).getCluster() + "/ " 
				+ items.get(position).getTdc());
		
	}
	
	

	public OutletViewHolder createItemViewHolder(ViewGroup container, int position) {
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.row_outlet,container,false);
		return new OutletViewHolder(view);
	}
	
	/**
	 * post is a position in items, the same index that onItemClick receives.
	 */
	public String getOutletId(int post){
		return items.get(post).getOutletId();
	}

}
