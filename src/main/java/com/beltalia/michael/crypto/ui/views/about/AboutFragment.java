/*
 * Builds the about screen: it inflates SettingsBinding2, wires each button and text in it to an
 * action, and reacts to scrolling and to an activity-scoped ad-free state. Listener objects from
 * app.about.listeners are given this fragment, and the static dispatch methods forward to private
 * handlers. Those handlers open InfoDialog variants, navigate with the NavController, or toggle
 * the toolbar title. viewModel is set in onCreate and binding in onCreateView, and onViewCreated
 * and every handler that touches views depend on both having run. Opening one of the four
 * app-details dialogs also logs an analytics event naming the dialog type.
 */
package com.beltalia.michael.crypto.ui.views.about;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.billing.FragmentTransitions;
import app.share.InfoDialog;
import app.ui.binding.SettingsBinding2;
import app.viewmodel.AdViewModel;

import app.about.listeners.AboutFragmentBooleanObserver;
import app.about.listeners.AboutFragmentOpenGasStorageDetailsClickListener;
import app.about.listeners.AboutFragmentOpenFeedbackDialogClickListener;
import app.about.listeners.AboutFragmentNavigateToSecondDestinationClickListener;
import app.about.listeners.AboutFragmentNavigateBackClickListener;
import app.about.listeners.AboutFragmentNavigateToFirstDestinationClickListener;
import app.about.listeners.AboutFragmentOpenFinnyDetailsClickListener;
import app.about.listeners.AboutFragmentScrollListener;
import app.about.listeners.AboutFragmentOpenContactDialogClickListener;
import app.about.listeners.AboutFragmentOpenWeatherDetailsClickListener;
import app.about.listeners.AboutFragmentNavigateToThirdDestinationClickListener;
import app.about.listeners.AboutFragmentOpenCodoraDetailsClickListener;
import app.about.listeners.AboutFragmentOpenPrivacyPolicyClickListener;
import app.about.listeners.AboutFragmentOpenHelpDialogClickListener;
import app.about.listeners.AboutFragmentWindowInsetsListener;

public class AboutFragment extends Fragment {

    /**
     * Holds the views of the current inflation and is set in onCreateView, so any handler that
     * reads it needs the fragment's view to exist.
     */
    private SettingsBinding2 binding;
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so it is the same AdViewModel
     * instance that other fragments of the same activity receive, and it outlives this fragment's
     * view.
     */
    private AdViewModel viewModel;

    // Static entry points used by the listener classes.
    public static void dispatchOpenCodoraDetails(AboutFragment fragment, View view) {
        fragment.openCodoraDetails(view);
    }

    public static void dispatchUpdateFabVisibility(AboutFragment fragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateFabVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void dispatchNavigateBack(AboutFragment fragment, View view) {
        fragment.navigateBack(view);
    }

    public static void dispatchNavigateToSecondDestination(AboutFragment fragment, View view) {
        fragment.navigateToSecondDestination(view);
    }

    public static void dispatchOpenPrivacyPolicy(AboutFragment fragment, View view) {
        fragment.openPrivacyPolicy(view);
    }

    public static void dispatchOpenFinnyDetails(AboutFragment fragment, View view) {
        fragment.openFinnyDetails(view);
    }

    public static void dispatchOpenFeedbackDialog(AboutFragment fragment, View view) {
        fragment.openFeedbackDialog(view);
    }

    public static void dispatchOpenHelpDialog(AboutFragment fragment, View view) {
        fragment.openHelpDialog(view);
    }

    /**
     * Takes the ad-free value boxed; showContent unboxes it.
     */
    public static void dispatchShowContent(AboutFragment fragment, Boolean hasAdFreeMonth) {
        fragment.showContent(hasAdFreeMonth);
    }

    public static void dispatchNavigateToFirstDestination(AboutFragment fragment, View view) {
        fragment.navigateToFirstDestination(view);
    }

    public static void dispatchOpenWeatherDetails(AboutFragment fragment, View view) {
        fragment.openWeatherDetails(view);
    }

    public static void dispatchOpenContactDialog(AboutFragment fragment, View view) {
        fragment.openContactDialog(view);
    }

    public static void dispatchNavigateToThirdDestination(AboutFragment fragment, View view) {
        fragment.navigateToThirdDestination(view);
    }

    public static void dispatchOpenGasStorageDetails(AboutFragment fragment, View view) {
        fragment.openGasStorageDetails(view);
    }

    private void navigateBack(View view) {
        // navigateUp returns to the previous destination on the NavController's back stack; the
        // clicked view plays no part in it.
        NavHostFragment.findNavController(AboutFragment.this).navigateUp();
    }

    private void openWeatherDetails(View view) {
        // Each details handler builds a fresh InfoDialog from the current context, shows one
        // InfoDialogType and then logs that same type, so the event always matches the dialog
        // shown; requireContext throws IllegalStateException if the fragment is detached.
        InfoDialog dialog = new InfoDialog(requireContext());
        InfoDialog.InfoDialogType type = InfoDialog.InfoDialogType.WEATHER_TODAY;
        dialog.show(type);
        logAppDetailsShown(type);
    }

    private void openGasStorageDetails(View view) {
        InfoDialog dialog = new InfoDialog(requireContext());
        InfoDialog.InfoDialogType type = InfoDialog.InfoDialogType.GAS_STORAGE_TODAY;
        dialog.show(type);
        logAppDetailsShown(type);
    }

    private void openFinnyDetails(View view) {
        InfoDialog dialog = new InfoDialog(requireContext());
        InfoDialog.InfoDialogType type = InfoDialog.InfoDialogType.FINNY;
        dialog.show(type);
        logAppDetailsShown(type);
    }

    private void openCodoraDetails(View view) {
        InfoDialog dialog = new InfoDialog(requireContext());
        InfoDialog.InfoDialogType type = InfoDialog.InfoDialogType.CODORA;
        dialog.show(type);
        logAppDetailsShown(type);
    }

    private void showContent(Boolean hasAdFreeMonth) {
        // Unboxing throws NullPointerException on a null value; false leaves updateBar with
        // whatever visibility the layout or an earlier call gave it, since nothing here hides it
        // again.
        if (hasAdFreeMonth) {
            binding.updateBar.setVisibility(View.VISIBLE);
        }
    }

    // Shows the toolbar title only once the header has scrolled out of view.
    private void updateFabVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // getHitRect fills the rect with the scroll view's bounds in its parent's coordinates.
        // getLocalVisibleRect then tests tvTitle against it and overwrites it.
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        // True while any part of tvTitle is still on screen, so the title stays hidden until the
        // header has fully scrolled away.
        if (binding.tvTitle.getLocalVisibleRect(scrollBounds)) {
            binding.includeNew.titleText.setVisibility(View.GONE);
        } else {
            binding.includeNew.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void openFeedbackDialog(View view) {
        InfoDialog infoDialog = new InfoDialog(requireContext());
        // Feedback, help and contact open through InfoDialog methods of their own rather than
        // show(type), so they log no show_app_details event.
        infoDialog.openFeedback();
    }

    private void openHelpDialog(View view) {
        InfoDialog infoDialog = new InfoDialog(requireContext());
        infoDialog.openHelp();
    }

    private void openContactDialog(View view) {
        InfoDialog infoDialog = new InfoDialog(requireContext());
        infoDialog.openContact();
    }

    private void openPrivacyPolicy(View view) {
        InfoDialog infoDialog = new InfoDialog(requireContext());
        String url = "https://sites.google.com/view/example-studio/privacy-policy";
        infoDialog.openUrl(url, true);
    }

    private void navigateToFirstDestination(View view) {
        // Each navigate call uses an action id from the navigation graph that starts at this
        // destination; if the NavController's current destination has no such action, navigate
        // throws IllegalArgumentException.
        NavHostFragment.findNavController(this).navigate(R.id.navigate_about_to_about_licenses_destination);
    }

    private void navigateToSecondDestination(View view) {
        NavHostFragment.findNavController(this).navigate(R.id.navigate_about_to_about_privacy_destination);
    }

    private void navigateToThirdDestination(View view) {
        NavHostFragment.findNavController(this).navigate(R.id.navigate_about_to_about_to_changelog_destination);
    }

    private void logAppDetailsShown(InfoDialog.InfoDialogType appDetails) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle params = new Bundle();
        // The event name is the prefix joined to the enum's string form, so with the default
        // toString, CODORA yields show_app_details_CODORA; the params bundle is sent empty.
        firebaseAnalytics.logEvent("show_app_details_" + appDetails, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() rather than to this fragment is what lets the ad-free state
        // be shared across fragments of the activity.
        viewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        // Logged in onCreate, so it fires again whenever the fragment is recreated, for example
        // after a configuration change.
        firebaseAnalytics.logEvent("view_about", bundle);

        // Transitions are set in onCreate, before any view exists, so the fragment manager can use
        // them when this fragment enters and leaves.
        FragmentTransitions.Transitions transitions = FragmentTransitions.instance;
        transitions.applySlideHorizontal(this);
        transitions.setVerticalAnimations(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.binding = SettingsBinding2.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /**
     * Sets left, top and right padding to zero and bottom padding to the system window inset, e.g.
     * a 48 px navigation bar gives bottom padding 48; the insets are returned unchanged, so child
     * views still receive them.
     */
    public static WindowInsets applyBottomInsetPadding(View view, WindowInsets windowInsets) {
        view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.includeNew.titleText.setText(R.string.app_details);

        binding.includeNew.toolbar.setNavigationOnClickListener(new AboutFragmentNavigateBackClickListener(this));
        binding.tvContent.setOnApplyWindowInsetsListener(new AboutFragmentWindowInsetsListener());
        // Both callbacks attach to tvContent, the view whose hit rect updateFabVisibility measures
        // against; the scroll listener is given this fragment, the receiver
        // dispatchUpdateFabVisibility needs.
        binding.tvContent.setOnScrollChangeListener(new AboutFragmentScrollListener(this));

        binding.tvHeart.setOnClickListener(new AboutFragmentOpenFeedbackDialogClickListener(this));
        binding.menuButton.setOnClickListener(new AboutFragmentOpenHelpDialogClickListener(this));
        binding.tvVolUp.setOnClickListener(new AboutFragmentOpenContactDialogClickListener(this));
        binding.secondaryText.setOnClickListener(new AboutFragmentOpenPrivacyPolicyClickListener(this));
        binding.primaryText.setOnClickListener(new AboutFragmentNavigateToFirstDestinationClickListener(this));
        binding.captionText.setOnClickListener(new AboutFragmentNavigateToSecondDestinationClickListener(this));
        binding.materialButton1.setOnClickListener(new AboutFragmentNavigateToThirdDestinationClickListener(this));
        binding.materialButton2.setOnClickListener(new AboutFragmentOpenWeatherDetailsClickListener(this));
        binding.materialButton3.setOnClickListener(new AboutFragmentOpenGasStorageDetailsClickListener(this));
        binding.materialButton4.setOnClickListener(new AboutFragmentOpenFinnyDetailsClickListener(this));
        binding.materialButton5.setOnClickListener(new AboutFragmentOpenCodoraDetailsClickListener(this));

        TextView counterText = this.binding.counterText;
        // The version is filled into the app_version format resource first, and append then adds
        // the HTML line after that text, so the order of these calls sets the order on screen.
        counterText.setText(getString(R.string.app_version, "5.6.1"));
        counterText.append(Html.fromHtml("<br><b>Patched by:&nbsp;</b><font color=\"#FF9300\"><a href=https://t.me/sample_patcher>sample_patcher</a></font> 👻"));
        // Without LinkMovementMethod the anchor in the appended HTML would be styled as a link but
        // would not respond to taps.
        counterText.setMovementMethod(LinkMovementMethod.getInstance());

        // Observing with the view lifecycle owner ties delivery to this view's lifetime, so
        // updates arrive only while the current binding's views are live, and each new view
        // registers its own observer.
        viewModel.getAdFreeState().observe(getViewLifecycleOwner(), new AboutFragmentBooleanObserver(this));
    }
}
