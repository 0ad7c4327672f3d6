/*
 * Binds a list of Key records to rows of the item_key_iv_list layout in a RecyclerView and reports
 * the Key of a tapped row to the listener given at construction. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its TextViews, then onBindViewHolder to fill them
 * from the Key at that position. The adapter keeps the caller's list object itself, so row
 * positions index straight into it and a tap looks the Key up again at click time.
 */
package com.beltalia.michael.cryptotools.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Key;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class KeyListAdapter extends RecyclerView.Adapter<KeyListAdapter.ViewHolder> {

    /**
     * Stored by reference, not copied, so the caller must report changes through RecyclerView's
     * notify calls for the rows to match the list.
     */
    private ArrayList<Key> keys;
    private Context context;
    private OnClickListener mListener;

    public KeyListAdapter(Context context, ArrayList<Key> keys, OnClickListener listener) {
        this.keys = keys;
        this.context = context;
        this.mListener = listener;
    }

    public interface OnClickListener {
        /**
         * Receives the Key of the row the user tapped.
         */
        void sendKey(Key key);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_key_iv_list, parent, false);

        return new ViewHolder(v, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        Date date = keys.get(position).getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The pattern has no zero padding, so day five of month three prints as "5.3." followed by
        // the four-digit year.
        SimpleDateFormat dateformat = new SimpleDateFormat("d.M.yyyy",
                Locale.getDefault());
        String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
                Locale.getDefault());
        String dateString = dateformat.format(date);

        viewHolder.date.setText(dateString);
        viewHolder.iv.setText(keys.get(position).getKey());
        viewHolder.function.setText(keys.get(position).getFunction());
        // The description must be non-null here because length() is called on it. The description
        // and its separating dot are shown or hidden together, and both are set on every bind
        // because a recycled row keeps the visibility left by the Key it showed before.
        if (keys.get(position).getDescription().length() != 0) {
            viewHolder.description.setText(keys.get(position).getDescription());
            viewHolder.description.setVisibility(View.VISIBLE);
            viewHolder.dot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.description.setVisibility(View.GONE);
            viewHolder.dot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /**
     * An inner class rather than a static one, so a click can reach the adapter's keys and
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView iv;
        private final TextView function;
        private final TextView date;
        private final TextView description;
        private final TextView dot;
        private Context context;

        ViewHolder(View v, Context c) {
            super(v);
            context = c;
            // The whole row is the click target.
            v.setOnClickListener(this);

            iv = (TextView) v.findViewById(R.id.content);
            function = (TextView) v.findViewById(R.id.function);
            description = (TextView) v.findViewById(R.id.description);
            date = (TextView) v.findViewById(R.id.date);
            dot = (TextView) v.findViewById(R.id.separation_dot);

        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens rather than captured at bind time, so
            // the reported Key matches the row's current place in the list.
            mListener.sendKey(keys.get(getAdapterPosition()));
        }

    }

}
