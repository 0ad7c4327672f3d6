/*
 * Lists Iv records in a RecyclerView, each row showing the IV text, its function, its date as
 * day.month.year and an optional description. Tapping a row passes that Iv object to the listener
 * given at construction. The adapter stores the caller's list reference and reads it by position.
 */
package com.beltalia.michael.cryptotools.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Iv;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class IvListAdapter extends RecyclerView.Adapter<IvListAdapter.ViewHolder>{
    private ArrayList<Iv> ivs;
    private Context context;
    private OnClickListener mListener;
    private final static String IV  = "iv";

    public IvListAdapter(Context context, ArrayList<Iv> ivs, OnClickListener mListener){
        this.ivs = ivs;
        this. context = context;
        this.mListener = mListener;
    }

    @Override
    public IvListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_iv_list, parent, false);
        Context context = parent.getContext();
        IvListAdapter.ViewHolder vh = new IvListAdapter.ViewHolder(v, context);
        return vh;
    }

    @Override
    public void onBindViewHolder(final IvListAdapter.ViewHolder viewHolder, final int i) {
        Date date = ivs.get(i).getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // d and M print without leading zeros, so single-digit days and months take one character.
        SimpleDateFormat datformat = new SimpleDateFormat("d.M.yyyy", Locale.getDefault());
        calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String dateString = datformat.format(date);
        viewHolder.date.setText(dateString);
        viewHolder.iv.setText(ivs.get(i).getIv());
        viewHolder.function.setText(ivs.get(i).getFunction());
        // An empty description hides both the text and the separating dot; GONE rather than
        // INVISIBLE lets the row close the gap. Both branches set visibility because a recycled
        // holder keeps the previous row's state.
        if (ivs.get(i).getDescription().length() != 0) {
            viewHolder.description.setText(ivs.get(i).getDescription());
            viewHolder.description.setVisibility(View.VISIBLE);
            viewHolder.dot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.description.setVisibility(View.GONE);
            viewHolder.dot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ivs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private final TextView iv;
        private final TextView function;
        private final TextView description;
        private final TextView date;
        private final TextView dot;

        ViewHolder(View v, Context c) {
            super(v);
            context = c;
            v.setOnClickListener(this);
            iv = (TextView) v.findViewById(R.id.content);
            function = (TextView) v.findViewById(R.id.function);
            description = (TextView) v.findViewById(R.id.description);
            date = (TextView) v.findViewById(R.id.date);
            dot = (TextView) v.findViewById(R.id.separation_dot);
        }

        @Override
        public void onClick(View view) {
            // The Iv at the holder's current position is sent, read at tap time rather than at
            // bind time.
            mListener.sendIv(ivs.get(getAdapterPosition()));
        }

    }

    /**
     * Single callback that receives the tapped Iv.
     */
    public interface OnClickListener {
        void sendIv(Iv iv);
    }

}
