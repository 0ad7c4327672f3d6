/*
 * Shows saved cryptographic content of one kind as rows in a RecyclerView, each row inflated from
 * a layout chosen by the adapter's content type. Lists reach ListAdapter through submitList and
 * are diffed with CryptoContentDiffCallback. Because that callback never reports equal contents,
 * every item whose id matches is still rebound. Each view holder looks up its views once. bind
 * then reads the field of LegacyCryptoContent that matches the content type, fills the name,
 * detail, date and icon, and wires a click that reports the item at the holder's current position
 * to the listener.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.database.legacy.models.LegacyCryptoContent;

import java.util.Date;

import app.billing.SurfaceColors;
import app.billing.ToolDescriptor;
import app.certificate.CipherSettings;
import app.certificate.EnigmaConfig;
import app.certificate.InitializationVector;
import app.certificate.KeyAlgorithmInfo;
import content.ContentType;
import app.share.AppUtils;

public final class CryptoContentAdapter extends ListAdapter<LegacyCryptoContent, CryptoContentAdapter.CryptoContentViewHolder> {
    private final Context context;
    /**
     * Fixed at construction, so every row in one adapter shares the same layout and the same bind
     * branch; the viewType argument is never consulted.
     */
    private final ContentType contentType;
    private final CryptoContentClickListener listener;

    public interface CryptoContentClickListener {
        void onContentClicked(LegacyCryptoContent cryptoContent);
    }

    /**
     * Matches items by id alone, so a submitted list with the same ids keeps rows in place instead
     * of removing and inserting them.
     */
    public static final class CryptoContentDiffCallback extends DiffUtil.ItemCallback<LegacyCryptoContent> {
        @Override
        public boolean areItemsTheSame(@NonNull LegacyCryptoContent oldItem,
                                       @NonNull LegacyCryptoContent newItem) {
            // noinspection DiffUtilEquals
            return oldItem.getId() == newItem.getId();
        }

        /**
         * @noinspection DiffUtilEquals
         */
        @Override
        public boolean areContentsTheSame(@NonNull LegacyCryptoContent oldItem,
                                          @NonNull LegacyCryptoContent newItem) {
            // Always false, so DiffUtil treats every matched item as changed and rebinds it after
            // each submitList, even when nothing in it differs.
            return false;
        }
    }

    public CryptoContentAdapter(Context context, ContentType contentType, CryptoContentClickListener listener) {
        super(new CryptoContentDiffCallback());
        this.context = context;
        this.contentType = contentType;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CryptoContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only these four content types have a layout; any other type throws IllegalStateException
        // as soon as the first row is created, so bind never sees one.
        int resId;
        switch (contentType) {
            case ASYMMETRIC_PARAMETER_SET:
                resId = R.layout.home_item_asymmetric_parameter_set;
                break;
            case ENIGMA_CONFIGURATION:
                resId = R.layout.home_item_enigma_configuration;
                break;
            case CIPHER_CONFIGURATION:
                resId = R.layout.home_item_cipher_configuration;
                break;
            case INITIALIZATION_VECTOR:
                resId = R.layout.home_item_iv;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + contentType);
        }
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new CryptoContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CryptoContentViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public final class CryptoContentViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText, detailText, dateText;
        private TextView extraText;
        private final ImageView iconView;

        public CryptoContentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            detailText = itemView.findViewById(R.id.subtitle);
            iconView = itemView.findViewById(R.id.icon);
            dateText = itemView.findViewById(R.id.date_created);
            // The tint does not depend on the item, so it is set once per holder rather than on
            // every bind.
            itemView.setBackgroundTintList(
                    ColorStateList.valueOf(
                            new SurfaceColors(context).getSurface2()
                    )
            );
        }

        private void onItemClicked(View v) {
            // The position is read at click time because rows can move after bind; NO_POSITION,
            // for example while the row is being removed, drops the click.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onContentClicked(getItem(position));
        }

        /**
         * Reads only the field of cryptoContent that matches the content type, so that field must
         * be non-null for every item in a list of that type.
         */
        public void bind( LegacyCryptoContent cryptoContent ) {

            // set name and description depending on the content type
            switch( contentType ) {
                case ASYMMETRIC_PARAMETER_SET:
                    KeyAlgorithmInfo keyAlgorithmInfo = cryptoContent.asymmetricParameterSet;
                    iconView.setImageResource( R.drawable.ic_asymmetric_key64 );
                    // getCreationTime is wrapped in a Date, so it is taken as milliseconds since
                    // the epoch.
                    dateText.setText(
                            AppUtils.formatDate(
                                    new Date( keyAlgorithmInfo.getCreationTime() )
                            )
                    );
                    nameText.setText( keyAlgorithmInfo.getName() );
                    detailText.setText( keyAlgorithmInfo.getDescription() );
                    // Looked up here rather than in the constructor because only the asymmetric
                    // branch uses this view.
                    extraText = itemView.findViewById( R.id.extra );
                    // The algorithm value is turned into a ToolDescriptor, and that descriptor's
                    // title is shown as the extra line.
                    ToolDescriptor toolDescriptor = new ToolDescriptor(context,keyAlgorithmInfo.getAlgorithm());
                    extraText.setText( toolDescriptor.getTitle());
                    break;
                case CIPHER_CONFIGURATION:
                    CipherSettings cipherSettings = cryptoContent.cipherConfig;
                    iconView.setImageResource( R.drawable.ic_cipher_configuration64 );
                    // Passed to formatDate as it is, without the Date wrapping used by the other
                    // branches.
                    dateText.setText( AppUtils.formatDate(
                            cipherSettings.getDateCreated()
                    ) );
                    nameText.setText( cipherSettings.getName() );
                    detailText.setText( cipherSettings.getDescription() );
                    break;
                case ENIGMA_CONFIGURATION:
                    EnigmaConfig enigmaConfig = cryptoContent.enigmaConfig;
                    iconView.setImageResource( R.drawable.ic_enigma_configuration64 );
                    dateText.setText( AppUtils.formatDate(
                            new Date( enigmaConfig.getDateCreated())
                    ) );
                    nameText.setText( enigmaConfig.getName() );
                    detailText.setText( enigmaConfig.getDescription() );
                    break;
                case INITIALIZATION_VECTOR:
                    InitializationVector initializationVector = cryptoContent.initializationVector;
                    iconView.setImageResource( R.drawable.ic_iv64 );
                    dateText.setText( AppUtils.formatDate(
                            new Date( initializationVector.getDateCreated())
                    ) );
                    // The IV content itself is the row's title.
                    nameText.setText( initializationVector.getIvContent() );
                    // An empty description hides the subtitle with GONE, which removes its space.
                    // VISIBLE is set again in the other branch because a recycled holder may have
                    // been hidden by an earlier item.
                    if( initializationVector.getDescription().length() > 0 ) {
                        detailText.setText( initializationVector.getDescription() );
                        detailText.setVisibility( View.VISIBLE );
                    } else {
                        detailText.setVisibility( View.GONE );
                    }
                    break;
            }
            // Set on every bind, replacing the previous listener; the handler resolves the item at
            // click time, not from this cryptoContent.
            itemView.setOnClickListener( this::onItemClicked );
        }
    }
}
