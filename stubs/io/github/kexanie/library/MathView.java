// Stand-in for kexanie's MathView (a WebView that renders TeX with MathJax/KaTeX): a TextView that
// shows the formula's TeX source text as given, unrendered.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the TeX text as it is, e.g. "\\( p = 7 \\)". */
    public void setText(String text) {
        super.setText(text);
    }
}
