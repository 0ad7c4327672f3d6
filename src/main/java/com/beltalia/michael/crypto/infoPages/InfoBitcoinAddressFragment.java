/*
 * Shows a static Bitcoin address info page by inflating its layout. Unlike the other info pages,
 * it sets no activity title, binds no views and reads no arguments.
 */
package com.beltalia.michael.crypto.infoPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.crypto.R;

public class InfoBitcoinAddressFragment extends Fragment {
    /**
     * Inflates the layout
     * @return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info_bitcoin_address, container, false);
        return v;
    }
}
