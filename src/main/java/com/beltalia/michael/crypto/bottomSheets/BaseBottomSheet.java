/*
 * Bottom-sheet base class that, from Android O on, swaps in a custom theme and adjusts the dialog
 * window when the sheet starts. In that window, the container stops fitting system windows and the
 * status and navigation bar icon styles follow the app's dark, black or light theme. Below O both
 * overrides keep the default behaviour.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.os.Build;
import android.view.View;
import android.view.Window;

import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;

/**
 * Base class for bottomsheets
 */


public class BaseBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    @Override
    public int getTheme() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return R.style.BottomSheetTheme;
        } else {
            return super.getTheme();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when the fragment has no dialog or window yet, which avoids a null dereference,
        // and on versions before O.
        if (getDialog() != null && getDialog().getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window window = getDialog().getWindow();
            // Lets the sheet content draw under the system bars instead of being inset by them.
            window.findViewById(R.id.container).setFitsSystemWindows(false);
            View decorView = window.getDecorView();
            if(InitApplication.getInstance().isDarkTheme() || InitApplication.getInstance().isBlackTheme()) {
                // Clearing all flags gives light bar icons on the dark backgrounds.
                decorView.setSystemUiVisibility(0);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The light-bar flags are ORed into the existing flags so other visibility
                    // flags on the decor view are kept.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }
}
