/*
 * Fragment result listener that forwards each request key and result Bundle, already typed and so
 * without casting, to onDataResult on the fragment given at construction.
 */
package app.sct.listeners;

import androidx.fragment.app.FragmentResultListener;
import android.os.Bundle;


import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionBundleListener implements FragmentResultListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionBundleListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        this.fragment.onDataResult(str, bundle);
    }
}
