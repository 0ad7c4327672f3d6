/*
 * Shows the SCT help screen: five rows, each given its own click listener that receives this
 * fragment, plus the same title, inset and scroll behaviour as the other help screens. The public
 * on*Click methods pass a fixed tool id to navigateToTool, which stores it under the tool_id
 * argument and follows the action to the SCT tool destination. onCreate logs the view and sets the
 * transition before the binding exists; the binding is created in onCreateView and used from
 * onViewCreated on.
 */
package com.beltalia.michael.crypto.ui.views.help;

import app.ui.binding.ListOptionsBinding;

import app.billing.FragmentTransitions;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.listeners.HelpSctFragmentFaqClickListener;
import app.listeners.HelpSctFragmentInsetsListener;
import app.listeners.HelpSctFragmentIntroductionClickListener;
import app.listeners.HelpSctFragmentNavigationClickListener;
import app.listeners.HelpSctFragmentScrollListener;
import app.listeners.HelpSctFragmentSecurityClickListener;
import app.listeners.HelpSctFragmentSetupClickListener;
import app.listeners.HelpSctFragmentUsageClickListener;

public class HelpSctFragment extends Fragment {

    /**
     * Set in onCreateView; onViewCreated and updateBottomBarVisibility read it.
     */
    private ListOptionsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, once for each new instance of the screen.
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_help_sct", new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = ListOptionsBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar title and the header share the same text, so switching between them on
        // scroll changes only which one is shown.
        binding.appBar.titleText.setText(R.string.sct);
        binding.headerText.setText(R.string.sct);
        binding.appBar.toolbar.setNavigationOnClickListener(new HelpSctFragmentNavigationClickListener(this));
        binding.scrollView.setOnApplyWindowInsetsListener(new HelpSctFragmentInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new HelpSctFragmentScrollListener(this));

        // The rows are wired in first, fourth, second, fifth, third order, and that order has no
        // effect because each row gets its own separate listener.
        binding.firstRow.setOnClickListener(new HelpSctFragmentIntroductionClickListener(this));
        binding.fourthRow.setOnClickListener(new HelpSctFragmentSecurityClickListener(this));
        binding.secondRow.setOnClickListener(new HelpSctFragmentSetupClickListener(this));
        binding.fifthRow.setOnClickListener(new HelpSctFragmentFaqClickListener(this));
        binding.thirdRow.setOnClickListener(new HelpSctFragmentUsageClickListener(this));
    }

    // Pad the bottom by the system window inset
    public static WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Bottom padding equals the system inset and the other sides are set to 0. The same insets
        // object is returned, so nothing is consumed.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void updateBottomBarVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);
        // getLocalVisibleRect replaces hitRect with the header's visible part and returns false
        // only when none of the header is on screen; in that case the toolbar title appears.
        if (binding.headerText.getLocalVisibleRect(hitRect)) {
            binding.appBar.titleText.setVisibility(View.GONE);
        } else {
            binding.appBar.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Builds a fresh Bundle on each call so the arguments of one tool never carry over to the
     * next. For example, onAesClick passes sct_aes and the destination receives tool_id = sct_aes.
     * tool_id is the same key the info screens read from their arguments.
     */
    private void navigateToTool(String toolId) {
        Bundle args = new Bundle();
        args.putString("tool_id", toolId);
        NavHostFragment.findNavController(this).navigate(R.id.action_helpSct_to_sctTool, args);
    }

    /**
     * Each handler maps to exactly one fixed id, so adding a tool means adding a handler here with
     * its own id string.
     */
    public void onAuthClick(View view) {
        navigateToTool("sct_auth");
    }

    public void onKeyExchangeClick(View view) {
        navigateToTool("sct_keyex");
    }

    public void onAesClick(View view) {
        navigateToTool("sct_aes");
    }

    public void onSignatureClick(View view) {
        navigateToTool("sct_signature");
    }

    public void onFileEncryptionClick(View view) {
        navigateToTool("sct_file_encryption");
    }
}
