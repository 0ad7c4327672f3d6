/*
 * Binds a list of Key records to rows of the item_key_keystore layout, showing each key's value,
 * function, date and optional description. RecyclerView inflates a row through onCreateViewHolder,
 * caches its views in a ViewHolder and fills them in onBindViewHolder from the Key at that
 * position. A tap on a row passes both the Key and its position to the listener. The adapter keeps
 * the caller's list object, so positions always index into that same list.
 */
package com.beltalia.michael.cryptotools.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Key;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class KeystoreAdapter extends RecyclerView.Adapter<KeystoreAdapter.ViewHolder> {

    /**
     * Stored by reference, not copied, so changes made by the caller only appear after
     * RecyclerView's notify calls.
     */
    private ArrayList<Key> keys;
    private Context context;
    private OnClickListener mListener;

    public KeystoreAdapter(Context context, ArrayList<Key> keys, OnClickListener listener) {
        this.keys = keys;
        this.context = context;
        this.mListener = listener;
    }

    public interface OnClickListener{
        /**
         * Gets the index as well as the Key, so the receiver can refer to the row by position in
         * the shared list.
         */
        void openKeyActionBottomSheet(Key key, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_key_keystore, parent, false);

        return new ViewHolder(v, parent.getContext());
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int position ) {

        Date date = keys.get(position).getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Without zero padding, day five of month three prints as "5.3." followed by the
        // four-digit year.
        SimpleDateFormat dateformat = new SimpleDateFormat("d.M.yyyy", Locale.getDefault());
        String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String dateString = dateformat.format(date);

        viewHolder.date.setText(dateString);
        viewHolder.iv.setText(keys.get(position).getKey());
        viewHolder.function.setText(keys.get(position).getFunction());
        // The description must be non-null because length() is called on it. The description and
        // the dot before it are toggled together on every bind, since a recycled row would
        // otherwise keep the visibility left by an earlier Key.
        if(keys.get(position).getDescription().length() != 0) {
            viewHolder.description.setText(keys.get(position).getDescription());
            viewHolder.description.setVisibility(View.VISIBLE);
            viewHolder.dot.setVisibility(View.VISIBLE);
        }else{
            viewHolder.description.setVisibility(View.GONE);
            viewHolder.dot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /**
     * An inner class, so its click handler can read the adapter's keys and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView iv;
        private final TextView function;
        private final TextView date;
        private final TextView description;
        private final TextView dot;
        private final CheckBox checkBox;
        private Context context;

        ViewHolder( View v, Context c ) {
            super( v );
            context = c;
            // The entire row view acts as the click target.
            v.setOnClickListener( this );

            iv = (TextView) v.findViewById( R.id.content );
            function = (TextView) v.findViewById( R.id.function );
            description = (TextView) v.findViewById( R.id.description );
            date = (TextView) v.findViewById( R.id.date );
            dot = (TextView) v.findViewById( R.id.separation_dot );
            checkBox = (CheckBox) v.findViewById(R.id.checkbox);

        }

        @Override
        public void onClick( View v ) {
            // The position is read at click time, so the Key and the index both reflect where the
            // row sits now, not where it was when bound.
            mListener.openKeyActionBottomSheet(keys.get(getAdapterPosition()), getAdapterPosition());
        }

    }

}
