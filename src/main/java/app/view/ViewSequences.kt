package app.view

import T.X_2
import android.view.View
import android.view.ViewGroup

// Yields this view first; a view group then also yields the views that X_2.b returns for it.
fun View.descendantViews(): Sequence<View> =
	sequence {
		yield(this@descendantViews)
		if (this@descendantViews is ViewGroup) {
			// X_2.b runs only if iteration continues past this view.
			yieldAll(X_2.b(this@descendantViews))
		}
	}
