/*
 * Lists the user's favorite tools in a RecyclerView and opens the chosen tool when a row is
 * tapped. Binding shows each Favorite's title and picks an icon from its category string. A tap
 * maps the favorite's name to a new fragment instance and fills in the default arguments a few
 * tools expect. It then logs the choice through the listener, replaces the content of
 * R.id.fragment with a slide animation, adds the transaction to the back stack and passes the name
 * to MainActivity.setNav. A long press hands the favorite's name to the listener for deletion.
 */
package com.beltalia.michael.cryptotools.support;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.MainActivity;
import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.functions.AesFragment;
import com.beltalia.michael.cryptotools.functions.Base64EncodingFragment;
import com.beltalia.michael.cryptotools.functions.BlowfishFragment;
import com.beltalia.michael.cryptotools.functions.BreakCaesarFragment;
import com.beltalia.michael.cryptotools.functions.CaesarFragment;
import com.beltalia.michael.cryptotools.functions.ChaChaFragment;
import com.beltalia.michael.cryptotools.functions.DecodePemCertificateFragment;
import com.beltalia.michael.cryptotools.functions.DecodeQrCodeFragment;
import com.beltalia.michael.cryptotools.functions.DecodeRsaModulusFragment;
import com.beltalia.michael.cryptotools.functions.DesFragment;
import com.beltalia.michael.cryptotools.functions.DiffieHellmanFragment;
import com.beltalia.michael.cryptotools.functions.DsaFragment;
import com.beltalia.michael.cryptotools.functions.ElGamalFragment;
import com.beltalia.michael.cryptotools.functions.FactorizationFragment;
import com.beltalia.michael.cryptotools.functions.FiatShamirFragment;
import com.beltalia.michael.cryptotools.functions.FindDivisorFragment;
import com.beltalia.michael.cryptotools.functions.FrequencyAnalysisFragment;
import com.beltalia.michael.cryptotools.functions.GenerateQrCodeFragment;
import com.beltalia.michael.cryptotools.functions.HashFragment;
import com.beltalia.michael.cryptotools.functions.HkdfFragment;
import com.beltalia.michael.cryptotools.functions.HmacFragment;
import com.beltalia.michael.cryptotools.functions.KdfFragment;
import com.beltalia.michael.cryptotools.functions.MacFragment;
import com.beltalia.michael.cryptotools.functions.MathEulerFragment;
import com.beltalia.michael.cryptotools.functions.MathGcdFragment;
import com.beltalia.michael.cryptotools.functions.MathPrimeFragment;
import com.beltalia.michael.cryptotools.functions.PrimeSearchFragment;
import com.beltalia.michael.cryptotools.functions.Rc4Fragment;
import com.beltalia.michael.cryptotools.functions.RsaFragment;
import com.beltalia.michael.cryptotools.functions.Salsa20Fragment;
import com.beltalia.michael.cryptotools.functions.ScryptFragment;
import com.beltalia.michael.cryptotools.functions.ShaFragment;
import com.beltalia.michael.cryptotools.functions.SkytaleFragment;
import com.beltalia.michael.cryptotools.functions.TwofishFragment;
import com.beltalia.michael.cryptotools.functions.VignereFragment;
import com.beltalia.michael.cryptotools.menues.MenuEncodingFragment;
import com.beltalia.michael.cryptotools.menues.MenuMathFragment;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder>{
    /**
     * Held by reference; the caller must notify the adapter after changing it, since positions
     * from getAdapterPosition index straight into it.
     */
    private ArrayList<Favorite> favorites;
    /**
     * Receives the function-selection log and delete requests raised by rows.
     */
    private FavoriteAdapter.OnClickListener mListener;

    public FavoriteAdapter(ArrayList<Favorite> favorites, FavoriteAdapter.OnClickListener mListener){
        this.favorites = favorites;
        this.mListener = mListener;
    }

    @Override
    public FavoriteAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets layout parameters resolve.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fav_list_row, viewGroup, false);
        Context context = viewGroup.getContext();
        FavoriteAdapter.ViewHolder vh = new FavoriteAdapter.ViewHolder(v, context);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        Favorite favorite = favorites.get(i);
        String title = favorite.getTitle();
        String category = favorite.getCategory();
        viewHolder.title.setText(title);

        // Category strings must match these literals exactly; any other value leaves the icon as
        // inflated, or as last set when the holder is recycled.
        switch (category) {
            case "encryption":
                viewHolder.icon.setImageResource(R.drawable.ic_generic_lock_24dp);
                break;
            case "asymmetric":
                viewHolder.icon.setImageResource(R.drawable.ic_generic_swap_horiz_24dp);
                break;
            case "math":
                viewHolder.icon.setImageResource(R.drawable.ic_generic_functions_24dp);
                break;
            case "analysis":
                viewHolder.icon.setImageResource(R.drawable.ic_generic_loupe_24dp);
                break;
            case "hash":
                viewHolder.icon.setImageResource(R.drawable.ic_generic_transform_24dp);
                break;
            case "encoding":
                viewHolder.icon.setImageResource(R.drawable.ic_generic_code_24dp);
                break;
            case "tools":
                viewHolder.icon.setImageResource(R.drawable.ic_generic_security_24dp);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * Context is the parent's context from onCreateViewHolder; onClick casts it to Activity to
     * reach the fragment manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private Context context;
        private final TextView title;
        private final ImageView icon;
        private View line;

        ViewHolder(View v, Context c) {
            super(v);
            context = c;
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            title = (TextView) v.findViewById(R.id.list_item);
            icon = (ImageView) v.findViewById(R.id.icon);
            line = v.findViewById(R.id.line1);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time from the holder, so the favorite shown in the row
            // is the one opened.
            Favorite favorite = favorites.get(getAdapterPosition());
            String name = favorite.getName();
            Fragment fragment = null;
            Bundle args = new Bundle();

            // Each label equals the simple class name of the fragment it creates, so a favorite's
            // name must be stored in that form; adding a tool means adding a case here.
            switch (name) {
                case "CaesarFragment":
                    fragment = new CaesarFragment();
                    break;
                case "VignereFragment":
                    fragment = new VignereFragment();
                    break;
                case "SkytaleFragment":
                    fragment = new SkytaleFragment();
                    break;
                case "DesFragment":
                    fragment = new DesFragment();
                    break;
                case "AesFragment":
                    fragment = new AesFragment();
                    break;
                case "BlowfishFragment":
                    fragment = new BlowfishFragment();
                    break;
                case "TwofishFragment":
                    fragment = new TwofishFragment();
                    break;
                case "Rc4Fragment":
                    fragment = new Rc4Fragment();
                    break;
                case "DiffieHellmanFragment":
                    fragment = new DiffieHellmanFragment();
                    break;
                case "RsaFragment":
                    fragment = new RsaFragment();
                    break;
                case "DsaFragment":
                    fragment = new DsaFragment();
                    break;
                case "ElGamalFragment":
                    fragment = new ElGamalFragment();
                    break;
                case "FiatShamirFragment":
                    fragment = new FiatShamirFragment();
                    break;
                case "MathPrimeFragment":
                    fragment = new MathPrimeFragment();
                    break;
                case "MathEulerFragment":
                    fragment = new MathEulerFragment();
                    break;
                case "MathGcdFragment":
                    fragment = new MathGcdFragment();
                    break;
                case "ShaFragment":
                    fragment = new ShaFragment();
                    break;
                case "HashFragment":
                    fragment = new HashFragment();
                    break;
                case "HmacFragment":
                    fragment = new HmacFragment();
                    break;
                case "FrequencyAnalysisFragment":
                    fragment = new FrequencyAnalysisFragment();
                    // Puts the "input" key with a null value, so the key exists in the bundle but
                    // carries no text.
                    args.putString("input", null);
                    break;
                case "BreakCaesarFragment":
                    fragment = new BreakCaesarFragment();
                    break;
                case "FactorizationFragment":
                    fragment = new FactorizationFragment();
                    // setMod is set false for this entry point; the RSA modulus case below passes
                    // the same flag.
                    args.putBoolean("setMod", false);
                    break;
                case "PrimeSearchFragment":
                    fragment = new PrimeSearchFragment();
                    break;
                case "FindDivisorFragment":
                    fragment = new FindDivisorFragment();
                    break;
                case "MenuMathFragment":
                    fragment = new MenuMathFragment();
                    break;
                case "MenuEncodingFragment":
                    fragment = new MenuEncodingFragment();
                    break;
                case "DecodePemCertificateFragment":
                    fragment = new DecodePemCertificateFragment();
                    break;
                case "DecodeRsaModulusFragment":
                    fragment = new DecodeRsaModulusFragment();
                    args.putBoolean("setMod", false);
                    break;
                case "GenerateQrCodeFragment":
                    fragment = new GenerateQrCodeFragment();
                    break;
                case "DecodeQrCodeFragment":
                    fragment = new DecodeQrCodeFragment();
                    break;
                case "Base64EncodingFragment":
                    fragment = new Base64EncodingFragment();
                    break;
                case "MacFragment":
                    fragment = new MacFragment();
                    break;
                case "KdfFragment":
                    fragment = new KdfFragment();
                    break;
                case "HkdfFragment":
                    fragment = new HkdfFragment();
                    break;
                case "ScryptFragment":
                    fragment = new ScryptFragment();
                    // fromKeystore is set false when the scrypt tool is opened from this list.
                    args.putBoolean("fromKeystore", false);
                    break;
                case "Salsa20Fragment":
                    fragment = new Salsa20Fragment();
                    break;
                case "ChaChaFragment":
                    fragment = new ChaChaFragment();
                    break;
            }
            // The logged name comes from the instance's class, which equals the matched case
            // label.
            mListener.logSelectFunction(fragment.getClass().getSimpleName());
            // args is attached even when no key was put, so every fragment opened here has a
            // non-null arguments bundle.
            fragment.setArguments(args);
            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            // replace removes whatever fragment R.id.fragment shows; the back stack entry, named
            // after the class, lets Back restore the replaced fragment.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                    .replace(R.id.fragment, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
            // commit only schedules the transaction, so setNav may run before the new fragment is
            // attached.
            MainActivity.setNav(name);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so the normal click does not also fire.
            mListener.openDeleteDialog(favorites.get(getAdapterPosition()).getName());
            return true;
        }
    }

    /**
     * Implemented by the screen that hosts the list; logSelectFunction is called on every tap
     * before the transaction is built.
     */
    public interface OnClickListener {
        void openDeleteDialog(String name);
        boolean isLoggingEnabled();
        void logSelectFunction(String name);
    }
}
