/*
 * Hosts a three-tab math screen built from a ViewPager and a titled pager adapter, and lets the
 * user add or remove one "mathematics" entry in a favorites file in the app's files directory.
 * onCreate sets up the toolbar, pager and tabs. When launched with the widget extra, it jumps to
 * the tab named by the function extra. The menu code reads the favorites file each time it needs
 * the current state, so the heart icon follows what the file holds.
 */
package com.beltalia.michael.cryptotools.menues;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.FileFavorites;

import java.io.File;
import java.util.ArrayList;

public class MathActivity extends AppCompatActivity {

	private SharedPreferences sharedPreferences;
	public static final int ID = 123;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math);
		setTitle(getString(R.string.title_math));

		NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);
		scrollView.setFillViewport(true);
		scrollView.setNestedScrollingEnabled(true);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		// get a support action bar for this toolbar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		myToolbar.setElevation(0);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
		PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), getApplicationContext());
		viewPager.setAdapter(adapter);
		// setupWithViewPager creates one tab per adapter page (three, from getCount), titles them
		// with getPageTitle and keeps tab and page selection in step.
		tabLayout.setupWithViewPager(viewPager);
		// if started from widget
		//go to pressed tab
		boolean widgetAction = getIntent().getBooleanExtra("widget", false);
		// The function extra maps "prime", "gcd" and "euler" to tabs 0, 1 and 2, the same order as
		// getPageTitle; any other value leaves position at 0, the prime tab.
		if(widgetAction) {
			int position = 0;
			String whichButton = getIntent().getStringExtra("function");
			switch (whichButton) {
				case "prime":
					position = 0;
					break;
				case "gcd":
					position = 1;
					break;
				case "euler":
					position = 2;
					break;
			}
			TabLayout.Tab tab = tabLayout.getTabAt(position);
			tab.select();
		}
	}

	/**
	 * Loads the whole favorites list and answers whether any entry's name equals the mathematics
	 * string; if loading throws, the list stays empty and the result is false.
	 */
	private boolean isFavorite() {
		ArrayList<Favorite> list = new ArrayList<>();
		final String TAG = MenuMathFragment.class.getSimpleName();
		String filename = getString(R.string.filename_items);
		File file;
		try {
			file = new File(getApplicationContext().getFilesDir(), filename);
			list = FileFavorites.loadObjects(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (Favorite fav : list) {
			if (fav.getName().equals(getString(R.string.mathematics))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends one mathematics entry with saveObject; an exception returns before the snackbar, so
	 * the confirmation shows only after a write that did not throw.
	 */
	private void setAsFavorite() {
		String filename = getString(R.string.filename_items);
		Favorite fav = new Favorite(getString(R.string.mathematics));
		try {
			File file = new File(getApplicationContext().getFilesDir(), filename);
			FileFavorites.saveObject(fav, file);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Snackbar.make(findViewById(R.id.co_layout), getString(R.string.file_added), Snackbar.LENGTH_SHORT).show();
	}

	/**
	 * Loads the list, keeps the index of the last entry named mathematics, removes that index and
	 * writes the shorter list back with saveObjects; the deleted snackbar appears only if that
	 * write did not throw.
	 */
	private void removeAsFavorite() {
		String filename = getString(R.string.filename_items);
		File file = new File(getApplicationContext().getFilesDir(), filename);
		Favorite fav = new Favorite(getString(R.string.mathematics));
		ArrayList<Favorite> list = FileFavorites.loadObjects(file);
		int pos = 0;
		for (int i = 0; i < list.size(); i++) {
			if (fav.getName().equals(list.get(i).getName())) {
				pos = i;
			}
		}
		list.remove(pos);
		try {
			FileFavorites.saveObjects(list, file);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Snackbar.make(findViewById(R.id.co_layout), getString(R.string.file_deleted), Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Checks for My Favorite in List and sets Icon depending whether this List contains a specified Favorite.
	 * @see #isFavorite()
	 * @param menu the options menu to inflate into.
	 * @return always true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_math, menu);
		// Only an entry already in the file swaps in the filled heart; otherwise the icon from the
		// menu resource stays.
		if (isFavorite())
			menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_white_24dp);
		return true;
	}

	/**
	 * onOptionsItemSelected
	 * @param item the item that was selected.
	 * @return <code>false</code> to allow normal menu processing to proceed,
     * <code>true</code> to consume it here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				onBackPressed();
				break;
			// manage Favorites
			case R.id.action_favorite:
				// Toggles based on the file's current state, then reads the file again instead of
				// assuming success, so after a failed save the icon still matches the file.
				if (isFavorite()) {
					removeAsFavorite();
				} else {
					setAsFavorite();
				}
				item.setIcon(isFavorite() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Supplies three pages titled prime test, gcd and Euler at positions 0 to 2; the context is
	 * kept only to resolve those title strings.
	 */
	private static class PagerAdapter extends FragmentStatePagerAdapter {

		Context context;

		private PagerAdapter(FragmentManager fm, Context context) {
			super(fm);
			this.context = context;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions outside 0 to 2 fall back to the mathematics title.
			String title;
			switch (position) {
				case 0:
					title = context.getString(R.string.title_prime_test);
					break;
				case 1:
					title = context.getString(R.string.title_gcd);
					break;
				case 2:
					title = context.getString(R.string.title_euler);
					break;
				default:
					title = context.getString(R.string.mathematics);
					break;
			}
			return title;
		}
	}
}
