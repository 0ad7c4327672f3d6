/*
 * Shows a screen whose single button builds an email intent with ACTION_SENDTO. The intent is
 * addressed to the email_summary string, and its subject is formatted from app_version_number. The
 * intent is started only if some installed activity can handle it. The host activity must
 * implement FeedbackListener, and onAttach enforces this.
 */
package com.beltalia.michael.crypto.preferences;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.crypto.R;

public class SendFeedbackFragment extends Fragment {

    private FeedbackListener listener;

    public SendFeedbackFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_send_feedback, container, false);

        C().setTitle(R.string.title_send_feedback);

        final Button button = view.findViewById(R.id.button_send_feedback);
        button.setOnClickListener(v -> SendFeedbackFragment.this.sendFeedback(v));
        return view;
    }

    private void sendFeedback(final View v) {
        final String[] TO = {getString(R.string.email_summary)};
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // An empty mailto: URI with ACTION_SENDTO lets only email apps resolve the intent, while
        // the recipient travels separately in EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject,
                getString(R.string.app_version_number)));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

        // When nothing resolves the intent the tap simply does nothing, instead of calling
        // startActivity with no handler.
        if (emailIntent.resolveActivity(C().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement FeedbackListener fails here, and the exception is
            // rethrown with the host's toString in the message.
            listener = (FeedbackListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void p() {
        super.p();
        listener = null;
    }

    /**
     * Has no methods, so a host only needs to declare it to pass the cast in onAttach.
     */
    public interface FeedbackListener {

    }
}
