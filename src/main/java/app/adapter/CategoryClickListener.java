/*
 * Routes a click to the static CategoryScreen.CategoryHolder.handleClick, handing over both the
 * screen and the holder this listener was built with along with the clicked view.
 */
package app.adapter;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryScreen screen;
    public final CategoryScreen.CategoryHolder holder;

    public CategoryClickListener(CategoryScreen categoryScreen, CategoryScreen.CategoryHolder categoryHolder) {
        this.screen = categoryScreen;
        this.holder = categoryHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryScreen.CategoryHolder.handleClick(this.screen, this.holder, view);
    }
}
