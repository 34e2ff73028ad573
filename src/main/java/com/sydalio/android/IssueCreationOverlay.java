/*
 * Shows a form overlay where the user enters an issue title and description. The form's window
 * comes from the host's createOverlayView, and its cancel and confirm buttons both close it
 * through host.hideIssueOverlay, which hides this overlay and brings back the screen-tags overlay.
 * Confirm first hands the two texts to the API client.
 */
package com.sydalio.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class IssueCreationOverlay extends OverlayBase {

    public IssueCreationOverlay(OverlayManager host) {
        super(host);
    }

    @Override
    public boolean show() {
        // A non-null overlayView means this instance already has a window, so a second show is
        // refused.
        if (overlayView != null) {
            SydalioLogger.logDebug("Create Issue Overlay is already active! Can't add!");
            return false;
        }

        final ViewGroup overlayView = host.createOverlayView(
                SydalioResourceIds.layout.sydalio_issue_creation_overlay);

        // The view is stored before the null check, so a failed creation leaves overlayView null
        // and a later show can try again.
        this.overlayView = overlayView;
        if (overlayView == null) {
            SydalioLogger.logDebug("Issue Creation Overlay couldn't be added.");
            return false;
        }

        final EditText editTextTitle =
                overlayView.findViewById(SydalioResourceIds.id.sydalio_edit_text_title);
        final EditText editTextDescription =
                overlayView.findViewById(SydalioResourceIds.id.sydalio_edit_text_description);

        final Button buttonCancel =
                overlayView.findViewById(SydalioResourceIds.id.sydalio_button_cancel_issue);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.hideIssueOverlay();
            }
        });

        final Button buttonConfirm =
                overlayView.findViewById(SydalioResourceIds.id.sydalio_button_confirm_issue);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read when confirm is clicked, so the text sent is whatever was
                // typed by then.
                String title = editTextTitle.getText().toString();
                String description = editTextDescription.getText().toString();

                // create and send the issue with an API request
                host.getApiClient().syncTranslations(
                        title,
                        description,
                        new ApiRequest.ResponseCallback() {
                            @Override
                            public void onSuccess(ResponseReader response) {
                            }

                            @Override
                            public void onError(UpdateStatus status) {
                            }
                        });
                // The overlay closes right after the request is issued; both callbacks are empty,
                // so neither success nor error changes anything here.
                host.hideIssueOverlay();
            }
        });

        return true;
    }

    @Override
    public void hide() {
        SydalioLogger.logDebug("Removing Issue Overlay");
        // The reference is cleared only when the window was removed, so after a failed removal
        // show keeps refusing to add another window.
        if(host.removeOverlayView(overlayView)) {
            overlayView = null;
        }
    }
}
