package app.checksums.listeners;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashBooleanMapper implements O5.l_2 {

    public final HashFragment fragment;

    public HashBooleanMapper(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object obj) {
        // Null passes the Boolean cast, but any other type throws ClassCastException before the
        // handler runs.
        return HashFragment.onPermissionChanged(fragment, (Boolean) obj);
    }
}
