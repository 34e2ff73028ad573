/*
 * Runs an overlay where the user names the current screen, by typing a name or picking one of the
 * host's screen tags, and then confirms or cancels. show inflates and wires the view, and hide
 * removes it. The inherited overlayView is the shared state: show refuses to run while it is
 * non-null, and hide clears it only when the host removes the view. On confirm, the name goes to a
 * screenshot provider set on SydalioCore or, if none is set, into an upload through the host's API
 * client, with the overlay hidden until the upload reports back.
 */
package com.sydalio.android;

import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

public class ScreenshotOverlay extends OverlayBase {
    public ScreenshotOverlay(final OverlayManager manager) {
        super(manager);
    }

    @Override
    public boolean show() {
        if (overlayView != null) {
            SydalioLogger.logDebug("Create Capture Screenshot Overlay is already active! Can't add!");
            return false;
        }
        // A null from the host means nothing was added, so overlayView stays null and a later show
        // can try again.
        overlayView = host.createOverlayView(SydalioResourceIds.layout.sydalio_overlay_capture_screenshot);
        if (overlayView == null) {
            SydalioLogger.logDebug("Issue Capture Screenshot Overlay couldn't be added.");
            return false;
        }

        final EditText editText = overlayView.findViewById(SydalioResourceIds.id.sydalio_screen_name_edit_text);
        editText.setText("");

        final Spinner screenTags = overlayView.findViewById(SydalioResourceIds.id.sydalio_spinner_screentag_select);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(overlayView.getContext(), SydalioResourceIds.layout.sydalio_spinner_item);
        // The tags keep the order getScreenTags returns, and the spinner stays hidden until the
        // select button is pressed.
        for (String tag : host.getScreenTags()) {
            adapter.add(tag);
        }
        adapter.setDropDownViewResource(SydalioResourceIds.layout.sydalio_spinner_dropdown_item);
        screenTags.setAdapter(adapter);
        screenTags.setVisibility(View.GONE);
        screenTags.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final String selectedItem = parent.getItemAtPosition(position).toString();
                editText.setText(selectedItem);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // On API 30 emulators the spinner is opened through a custom list instead of a direct click
        final boolean useDirectClick = !(Build.VERSION.SDK_INT == 30 && LanguageManager.isEmulator());
        // In this case the touch listener swaps the native popup for a blue ListView shown on the
        // overlay.
        if (!useDirectClick) {
            final ListView listView = new ListView(overlayView.getContext());
            final Resources resources = overlayView.getResources();
            listView.setBackgroundColor(resources.getColor(SydalioResourceIds.color.sydalio_blue, overlayView.getContext().getTheme()));
            screenTags.setOnTouchListener(new DropdownTouchListener(this, screenTags, listView, editText));
        }
        final Button cancel = overlayView.findViewById(SydalioResourceIds.id.sydalio_button_cancel_capture);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.restoreOverlay();
            }
        });

        final Button showSelect = overlayView.findViewById(SydalioResourceIds.id.sydalio_button_select_screen_name);
        showSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button gives its place to the spinner and opens its choices at once, either
                // by a click or by a synthetic ACTION_UP that reaches DropdownTouchListener
                // through dispatchTouchEvent.
                showSelect.setVisibility(View.GONE);
                screenTags.setVisibility(View.VISIBLE);
                if (useDirectClick) {
                    screenTags.performClick();
                } else {
                    // The event's down time is now and its event time 100 ms later; the touch
                    // listener does not read the event's details.
                    final long now = SystemClock.uptimeMillis();
                    final MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0.0f, 0.0f, 0);
                    screenTags.dispatchTouchEvent(event);
                }
            }
        });

        Button okBtn = overlayView.findViewById(SydalioResourceIds.id.sydalio_button_confirm_capture);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Spinner spinner = overlayView.findViewById(SydalioResourceIds.id.sydalio_spinner_screentag_select);
                // getSelectedItem is null when there are no tags, so an empty field then gives a
                // null identifier.
                final String selection = spinner.getSelectedItem() != null ? (String) spinner.getSelectedItem() : null;
                final String screenName = editText.getText().toString();
                // screenName was read before this write, so it stays empty. Typing "Login" gives
                // "Login"; an empty field with tag "Home" selected gives "Home", which is also
                // shown in the field.
                if (screenName.equals("")) {
                    editText.setText(selection);
                }
                final String trackingIdentifier = screenName.equals("") ? selection : screenName;
                // With a provider set, the name is only handed over as a tag, and the overlay
                // stays as it is.
                if (SydalioCore.screenshotProvider != null) {
                    SydalioCore.screenshotProvider.setTag(trackingIdentifier);
                } else {
                    // The overlay is made invisible for the upload, and the callback below makes
                    // it visible again.
                    toggleVisibility();
                    host.getApiClient().uploadMissing(trackingIdentifier, new ApiRequest.ResponseCallback() {
                        @Override
                        public void onError(UpdateStatus status) {
                            // Every outcome, success included, arrives through onError, so the
                            // message is chosen from the status here.
                            String msg;
                            if (status == UpdateStatus.SUCCESS) {
                                msg = "Successfully uploaded screenshot.";
                            } else if (status == UpdateStatus.READ_ONLY) {
                                msg = "Failed to upload a screenshot. The current branch is set to read-only.";
                            } else {
                                msg = "Failed to upload a screenshot.";
                            }
                            host.showToast(msg);
                            // Posting to the main looper moves the visibility change onto the UI
                            // thread, whichever thread the callback runs on.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toggleVisibility();
                                }
                            }, 0);
                        }

                        @Override
                        public void onSuccess(ResponseReader reader) {
                        }
                    });
                }
            }
        });
        return true;
    }

    @Override
    public void hide() {
        SydalioLogger.logDebug("Removing CaptureScreenshot Overlay");
        // If removal fails, overlayView stays set, so show keeps refusing to add a second view.
        if (host.removeOverlayView(overlayView)) {
            overlayView = null;
        }
    }

    /**
     * Flips between VISIBLE and INVISIBLE, so calls work in pairs. INVISIBLE keeps the layout
     * space. Call it only while the overlay is shown, since overlayView is read directly.
     */
    public void toggleVisibility() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.INVISIBLE);
        } else {
            overlayView.setVisibility(View.VISIBLE);
        }
    }
}
