/*
 * Holds one shared MutableLiveData for a CipherSettings; setCipherConfig uses setValue, so it must
 * be called on the main thread.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.certificate.CipherSettings;

public class LiveDataViewModel extends ViewModel {
    private MutableLiveData liveData = new MutableLiveData();

    public LiveData getLiveData() {
        return liveData;
    }

    public void setCipherConfig(CipherSettings cipherConfig) {
        liveData.setValue(cipherConfig);
    }
}
