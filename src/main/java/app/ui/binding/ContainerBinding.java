/*
 * Wraps a LinearLayout root, using the same view for both rootView and container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class ContainerBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    private ContainerBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
    }

    public static ContainerBinding bind(View view) {
        // A null view throws NullPointerException with message rootView, and a view of another
        // class throws ClassCastException at the cast.
        if (view != null) {
            return new ContainerBinding((LinearLayout) view, (LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
