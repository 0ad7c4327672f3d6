/*
 * Bottom sheet that offers follow-up actions for a piece of text. Each button starts another
 * activity and passes the text as an extra. newInstance stores the text and the calling tool id;
 * onCreate reads them; setupDialog wires the buttons and hides the ones that do not apply to that
 * tool id.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.SctActivity;
import com.beltalia.michael.crypto.ToolsActivity;
import com.beltalia.michael.crypto.utils.AppUtils;
import com.beltalia.michael.crypto.interfaces.StorageAccessHost;

public class BottomSheetContentOptions extends BottomSheetDialogFragment {

    private Button hashButton, signButton, qrButton, proceedButton;
    private String toolId, content;
    private StorageAccessHost listener;

    /**
     * Both values go into the arguments bundle so they survive re-creation of the fragment;
     * onCreate reads them under the same keys.
     */
    public static BottomSheetContentOptions newInstance(String toolId, String content){
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("tool_id", toolId);
        BottomSheetContentOptions fragment = new BottomSheetContentOptions();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            content = getArguments().getString("content");
            toolId = getArguments().getString("tool_id");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_text_options, null);
        AppUtils.applyDialogStyle(getActivity(), dialog, InitApplication.getInstance().getThemeStyle(),
                InitApplication.getInstance().getNavigationStyle());

        hashButton = contentView.findViewById(R.id.button_generate_hash);
        signButton = contentView.findViewById(R.id.button_create_signature);
        qrButton = contentView.findViewById(R.id.button_generate_qrcode);
        proceedButton = contentView.findViewById(R.id.button_proceed);

        qrButton.setOnClickListener(view -> openQrGenerator(view));
        hashButton.setOnClickListener(view -> openHashTool(view));
        signButton.setOnClickListener(view -> openSignatureTool(view));
        proceedButton.setOnClickListener(view -> openAesTool(view));

        // toolId must be non-null here, since a switch on a null String throws
        // NullPointerException.
        hideSctButtons();

        dialog.setContentView(contentView);

        // Replaces the background of the Material bottom sheet container.
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    /**
     * The QR tool gets the text under "content", while the hash, signature and AES tools get it
     * under "message".
     */
    private void openQrGenerator(View view) {
        Intent intent = new Intent(getActivity(), ToolsActivity.class);
        intent.putExtra("skip_category", true);
        intent.putExtra("category_id", "tool_category_other_tools");
        intent.putExtra("tool_id", "qr_generator");
        intent.putExtra("content", content);
        startActivity(intent);
    }

    /**
     * Opens ToolsActivity with skip_category set, naming the checksum category and the "sha" tool.
     */
    private void openHashTool(View view) {
        Intent intent = new Intent(getActivity(), ToolsActivity.class);
        intent.putExtra("skip_category", true);
        intent.putExtra("category_id", "tool_category_checksum");
        intent.putExtra("tool_id", "sha");
        intent.putExtra("message", content);
        startActivity(intent);
    }

    /**
     * The signature and AES actions differ only in the tool_id passed to SctActivity.
     */
    private void openSignatureTool(View view) {
        Intent intent = new Intent(getActivity(), SctActivity.class);
        intent.putExtra("tool_id", "sct_signature");
        intent.putExtra("message", content);
        startActivity(intent);
    }

    private void openAesTool(View view) {
        Intent intent = new Intent(getActivity(), SctActivity.class);
        intent.putExtra("tool_id", "sct_aes");
        intent.putExtra("message", content);
        startActivity(intent);
    }

    /**
     * For sct_aes the proceed button, which would open sct_aes again, is hidden along with the
     * signature button. Every other tool id keeps all four buttons.
     */
    private void hideSctButtons() {
        switch (toolId) {
            case "sct_aes":
                signButton.setVisibility(View.GONE);
                proceedButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The host activity must implement StorageAccessHost, or attaching throws ClassCastException
     * naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            listener = (StorageAccessHost) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }
}
