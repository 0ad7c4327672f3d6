/*
 * Raw LiveData observer that casts each emitted value to Boolean and passes it to
 * onConnectionChanged. A non-Boolean value makes the cast throw ClassCastException.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64LiveDataObserver implements Observer {

    public final Base64EncodingFragment fragment;

    public Base64LiveDataObserver(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.onConnectionChanged((Boolean) value);
    }
}
