// Stand-in for androidx.viewbinding's ViewBinding (not served on Maven Central): the interface
// every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
