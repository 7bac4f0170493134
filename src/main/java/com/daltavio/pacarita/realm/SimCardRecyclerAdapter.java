/*
 * Shows stored SIM cards as cards in a RecyclerView. A tap opens a three-button dialog that either
 * sends the card through the host activity, deletes it from Realm, or closes. Rows come from the
 * RealmBaseAdapter set through setData. Deletes and the list handed to the activity come from a
 * fresh query on the RealmManager realm, indexed by the tapped position.
 */
package com.daltavio.pacarita.realm;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavio.pacarita.PhonetasticActivity;
import com.daltavio.pacarita.R;
import com.daltavio.pacarita.model.SimCard;

import io.realm.Realm;
import io.realm.RealmResults;

public class SimCardRecyclerAdapter extends RealmRecyclerViewAdapter<SimCard> {

    /**
     * Used to build the dialogs and cast to PhonetasticActivity on send, so it must be that
     * activity type.
     */
    Activity activity;

    public static class SimCardViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView serialText;
        public TextView msisdnText;
        public TextView statusText;

        public SimCardViewHolder(View itemView) {
            super(itemView);
            cardView    = (CardView) itemView.findViewById(R.id.card);
            serialText  = (TextView) itemView.findViewById(R.id.tv_code);
            msisdnText  = (TextView) itemView.findViewById(R.id.tv_msisdn);
            statusText  = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }




    @Override
    public int getItemCount() {
        // Reports zero rows until setData has supplied a source.
        return getData() != null ? getData().getCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private Realm realm;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Needs RealmManager.getInstance(Activity) to have run earlier; otherwise getInstance()
        // returns null here.
        this.realm = RealmManager.getInstance().getRealm();
        final SimCard simCard = getItem(position);
        final SimCardViewHolder cardHolder = (SimCardViewHolder) holder;

        cardHolder.serialText.setText("Serial Number "+simCard.getSerial());
        cardHolder.msisdnText.setText("Nomor Perdana "+simCard.getMsisdn());
        cardHolder.statusText.setText("Status "+simCard.getStatus());

        cardHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int p = position;
                // Queried when the card is tapped, so it reflects the cards stored at that moment;
                // p indexes into this query's order.
                final RealmResults<SimCard> results = SimCardRecyclerAdapter.this.realm.where(SimCard.class).findAll();

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Konfirmasi");
                builder.setMessage("Apakah anda akan menghapus atau mengirim data ?");
                builder.setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PhonetasticActivity act = ((PhonetasticActivity) SimCardRecyclerAdapter.this.activity);

                        act.showLoading();
                        // Passes the card's fields together with the results and index, so the
                        // activity can act on that same row.
                        act.sendPhoneInput(simCard.getMsisdn(),simCard.getCode(), simCard.getSerial(), results, p);
                    }
                });
                builder.setNegativeButton("Hapus", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The removal sits between begin and commit because Realm rejects writes
                        // outside a transaction; notifyDataSetChanged then redraws the list, since
                        // the row count changed.
                        SimCardRecyclerAdapter.this.realm.beginTransaction();
                        results.remove(p);
                        SimCardRecyclerAdapter.this.realm.commitTransaction();
                        SimCardRecyclerAdapter.this.notifyDataSetChanged();
                    }
                });
                // Set the neutral/cancel button click listener
                builder.setNeutralButton("Batal", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Just dismiss the alert dialog
                        dialog.dismiss();
                    }
                });

                builder.show();

            }
        });

    }

    public SimCardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_data_scan, parent, false);
        return new SimCardViewHolder(itemView);
    }

    /**
     * Does not call setData, so the list stays empty until the caller supplies a source.
     */
    public SimCardRecyclerAdapter(Activity _act)
    {
        this.activity = _act;


    }

}
