/*
 * Touch listener that forwards every touch to AppUtils.focusOnTouch, making touched views
 * focusable.
 */
package app.share;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return AppUtils.focusOnTouch(v, event);
    }
}
