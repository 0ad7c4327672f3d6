/*
 * Builds the settings screen from an XML preference resource, loads stored values from the default
 * shared preferences into the switches and the direct-share list, and writes every change back
 * through change listeners. Each change is also reported to the hosting activity through
 * OnFragmentInteractionListener, which onAttach requires the host to implement before onCreate
 * uses it. Switching off the secure-all-functions option is vetoed in its listener and handed to
 * the host's authentication, and setSecureAllFunctionsFalse later completes it. The direct-share
 * choice is stored as a package-name string and converted to and from a list index by two tables
 * that must keep the same order.
 */
package com.beltalia.michael.cryptotools;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class SettingsFragment extends PreferenceFragment {
  private SharedPreferences sharedPreferences;
  private Preference changePassword;
  private ListPreference directShare;
  private SwitchPreference analytics;
  private ListPreference language;
  private SwitchPreference secureAllFunctions;
  private SwitchPreference widgetMath;
  private SwitchPreference widgetSct;

  /**
   * Assigned in onAttach, which runs before onCreate; every listener and
   * setSecureAllFunctionsFalse dereference it.
   */
  OnFragmentInteractionListener mListener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // Failing here makes a host without the interface crash at attach time with its own name in
      // the message, instead of later inside a callback.
      mListener = (OnFragmentInteractionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivity().setTitle(getString(R.string.settings));


    addPreferencesFromResource(R.xml.preferences);

    analytics = (SwitchPreference) findPreference("analytics");
    secureAllFunctions = (SwitchPreference) findPreference("secure_all_functions");
    widgetSct = (SwitchPreference) findPreference("widget_sct");

    directShare = (ListPreference) findPreference("sharing_direct");

    try {
      // Without a certificate the switch cannot be toggled at all; if the check throws, the switch
      // stays enabled and only a stack trace is printed.
      if (mListener.noCertificate()) secureAllFunctions.setEnabled(false);
    } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
      e.printStackTrace();
    }

    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    sharedPreferences.getBoolean("analytics", true);
    // These camelCase keys are the ones this fragment writes itself, distinct from the keys passed
    // to findPreference above.
    boolean secureAllFunctionsValue = sharedPreferences.getBoolean("secureAllFunctions", false);
    boolean widgetSctValue = sharedPreferences.getBoolean("widgetSct", true);
    sharedPreferences.getBoolean("widgetMath", true);
    String directShareValue = sharedPreferences.getString("directShare", "none");
    sharedPreferences.getString("language", "en");

    //setting directShare
    switch (directShareValue) {
      case "none":
        directShare.setValueIndex(0);
        break;
      case "com.whatsapp":
        directShare.setValueIndex(1);
        break;
      case "org.telegram.messenger":
        directShare.setValueIndex(2);
        break;
      case "ch.threema.app":
        directShare.setValueIndex(3);
        break;
      case "com.facebook.orca":
        directShare.setValueIndex(4);
        break;
      case "com.google.android.apps.fireball":
        directShare.setValueIndex(5);
        break;
      case "com.google.android.gm":
        directShare.setValueIndex(6);
        break;
    }

    if (secureAllFunctionsValue) {
      secureAllFunctions.setChecked(true);
    } else {
      secureAllFunctions.setChecked(false);
    }

    if (widgetSctValue) {
      widgetSct.setChecked(true);
    } else {
      widgetSct.setChecked(false);
    }

    secureAllFunctions.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean secureAllFunctions = (boolean) newValue;
        if (secureAllFunctions) {
          // Enabling needs no check, so it is persisted and logged at once.
          sharedPreferences.edit().putBoolean("secureAllFunctions", true).apply();
          mListener.logSecurity("Security aktiviert");
        } else {
          // disabling requires authentication; the change is applied afterwards
          mListener.authenticateUser();
          // Returning false rejects the change, so the switch stays checked until
          // setSecureAllFunctionsFalse unchecks it.
          return false;
        }
        return true;
      }
    });

    widgetSct.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean widgetSector = (boolean) newValue;
        if (widgetSector) {
          sharedPreferences.edit().putBoolean("widgetSct", true).apply();
          mListener.logWidgets("SCT aktiviert");
        } else {
          sharedPreferences.edit().putBoolean("widgetSct", false).apply();
          mListener.logWidgets("SCT deaktiviert");
        }
        return true;
      }
    });

    directShare.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      public boolean onPreferenceChange(Preference preference, Object newValue) {
        String stringId = newValue.toString();
        // An unknown value gives -1, which getDirectShareIntent's default turns into "none".
        int index = directShare.findIndexOfValue(stringId);
        sharedPreferences.edit().putString("directShare", getDirectShareIntent(index)).apply();
        mListener.logDirectShareUsage(getDirectShareIntent(index));
        return true;
      }
    });
  }

  /**
   * Completes the switch-off that the change listener defers: persists false, unchecks the switch
   * directly (bypassing the listener's veto) and logs the new state.
   */
  public void setSecureAllFunctionsFalse() {
    sharedPreferences.edit().putBoolean("secureAllFunctions", false).apply();
    secureAllFunctions.setChecked(false);
    mListener.logSecurity("Security deaktiviert");
  }

  public interface OnFragmentInteractionListener {
    void authenticateUser();

    void logAnalyticsDisabled(boolean enabled);

    void logSecurity(String state);

    void logWidgets(String state);

    void logDirectShareUsage(String app);

    /**
     * Declares checked keystore and certificate exceptions, which onCreate catches and only
     * prints.
     */
    boolean noCertificate() throws CertificateException, NoSuchAlgorithmException, IOException, KeyStoreException;
  }

  private void openChangePasswordDialog() {
  }

  /**
   * Rebuilds the UI by starting a fresh MainActivity and finishing the current host activity.
   */
  private void changeLanguage(String lang) {
    Intent refresh = new Intent(getActivity(), MainActivity.class);
    startActivity(refresh);
    getActivity().finish();
  }

  /**
   * Index-to-package table; 0, -1 and any other out-of-range index all yield "none".
   */
  private String getDirectShareIntent(int index) {
    String direktTeilen;
    switch (index) {
      case 0:
        direktTeilen = "none";
        break;
      case 1:
        direktTeilen = "com.whatsapp";
        break;
      case 2:
        direktTeilen = "org.telegram.messenger";
        break;
      case 3:
        direktTeilen = "ch.threema.app";
        break;
      case 4:
        direktTeilen = "com.facebook.orca";
        break;
      case 5:
        direktTeilen = "com.google.android.apps.fireball";
        break;
      case 6:
        direktTeilen = "com.google.android.gm";
        break;
      default:
        direktTeilen = "none";
    }
    return direktTeilen;
  }
}
