/*
 * Shows an overlay where the user types a tag and uploads it through the host's API client, and a
 * toast reports the outcome. show inflates the overlay through the host and wires two buttons:
 * cancel asks the host to hide the overlay, and upload sends the tag. hide removes the view again.
 * The inherited overlayView field marks whether the overlay is on screen, so show refuses a second
 * overlay until hide clears it.
 */
package com.sydalio.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;


public class StringsTagOverlay extends OverlayBase {
    public StringsTagOverlay(OverlayManager host) {
        super(host);
    }

    @Override
    public boolean show() {
        if (overlayView != null) {
            SydalioLogger.logDebug("StringsTag overlay is already active! Can't add!");
            return false;
        }
        overlayView = host.createOverlayView(SydalioResourceIds.layout.sydalio_overlay_strings_tag);

        if(overlayView == null)
        {
            SydalioLogger.logDebug("StringsTag overlay couldn't be added.");
            return false;
        }

        final EditText editText = (EditText)overlayView.findViewById(SydalioResourceIds.id.sydalio_edit_text_tag);

        Button cancelBtn = (Button) overlayView.findViewById(SydalioResourceIds.id.sydalio_button_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { host.hideStringsTagOverlay(); }
        });

        Button uploadBtn = (Button) overlayView.findViewById(SydalioResourceIds.id.sydalio_button_upload);
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String tag = editText.getText().toString();
                // Blank or whitespace-only input sends nothing and gives no feedback; any other
                // input is sent untrimmed.
                if (tag.trim().length() == 0) return;

                // Closes the soft keyboard using the clicked button's window token before the
                // request goes out.
                if( view != null){
                    InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                host.getApiClient().downloadTranslations(tag,
                        new ApiRequest.ResponseCallback(){
                            // onSuccess shows nothing; every toast comes from onError, which
                            // receives the status, SUCCESS included.
                            @Override
                            public void onSuccess(ResponseReader response) {}

                            @Override
                            public void onError(UpdateStatus status) {
                                String msg;
                                // SUCCESS and READ_ONLY get their own messages; UNKNOWN and
                                // NO_REQUEST_SENT fall through to the generic failure text.
                                if (status == UpdateStatus.SUCCESS) {
                                    msg = "Successfully tagged local keys.";
                                }  else if (status == UpdateStatus.READ_ONLY) {
                                    msg = "Failed to tag local keys. The current branch is set to read-only.";
                                } else {
                                    msg = "Failed to tag local keys.";
                                }
                                host.showToast(msg);
                            }
                        });
            }
        });

        return true;
    }

    @Override
    public void hide() {
        SydalioLogger.logDebug("Removing StringsTag overlay");
        // overlayView is cleared only when the host reports that the removal succeeded, so after a
        // failed removal show keeps refusing.
        if (host.removeOverlayView(overlayView))
        {
            overlayView = null;
        }
    }
}
