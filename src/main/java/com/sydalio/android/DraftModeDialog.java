/*
 * Shows a PIN dialog that toggles draft mode and, once the PIN and optional branch are accepted, a
 * confirmation dialog that reports the new state through SyncCallback.onResult and then exits the
 * process. The PIN is checked against the first four characters of the session's app key. Branch
 * choice is offered only when enabling, with a non-empty branch list and a selected branch. Both
 * dialogs call callback.onFinished just before showing. The confirmation dialog runs on the UI
 * thread and counts down 59 seconds before exiting on its own; cancelling or dismissing it stops
 * the countdown.
 */
package com.sydalio.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls the draft mode dialogs.
 */
public class DraftModeDialog {

    /**
     * True when draft mode is currently on; the dialogs then offer to disable it, and onResult
     * receives false.
     */
    public final boolean draftModeEnabled;

    @Nullable
    public final List<AppInfo> branches;

    @NonNull
    public final ActivityTimeout dialogHelper;

    public final SyncCallback callback;

    public final SydalioStore session;

    /**
     * Id of the current branch, compared against AppInfo.id to prefill the branch field;
     * hasBranches is false while it is null.
     */
    @Nullable
    public final String selectedBranch;

    /**
     * Asserts the session is initialized, then builds its own ActivityTimeout and calls
     * createTimer with this dialog.
     */
    public DraftModeDialog(@SuppressWarnings("NullableProblems") @NonNull SydalioStore session,
                           boolean draftModeEnabled,
                           @Nullable String selectedBranch,
                           @Nullable List<AppInfo> branches,
                           @SuppressWarnings("NullableProblems") @NonNull SyncCallback callback) {

        assert session.isInitialized();
        this.session = session;
        this.draftModeEnabled = draftModeEnabled;
        this.branches = branches;
        this.callback = callback;
        this.dialogHelper = new ActivityTimeout();
        this.dialogHelper.createTimer(this);
        this.selectedBranch = selectedBranch;
    }

    /**
     * Takes a ready ActivityTimeout and, unlike the other constructor, does not call createTimer
     * on it.
     */
    public DraftModeDialog(@SuppressWarnings("NullableProblems") @NonNull SydalioStore session,
                           boolean draftModeEnabled,
                           @Nullable String selectedBranch,
                           @Nullable List<AppInfo> branches,
                           @SuppressWarnings("NullableProblems") @NonNull SyncCallback callback,
                           @SuppressWarnings("NullableProblems") @NonNull ActivityTimeout dialogHelper) {

        assert session.isInitialized();
        this.session = session;
        this.draftModeEnabled = draftModeEnabled;
        this.branches = branches;
        this.callback = callback;
        this.dialogHelper = dialogHelper;
        this.selectedBranch = selectedBranch;
    }

    /**
     * Returns a fresh list of branch names in branch order, empty when hasBranches is false.
     */
    public List<String> getBranchNames() {
        List<String> branchList = new ArrayList<>();
        if (hasBranches()) {
            assert branches != null;
            for (AppInfo branch : branches) {
                branchList.add(branch.name);
            }
        }
        return branchList;
    }

    public void showDraftDialog(@NonNull final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(SydalioResourceIds.layout.al_enable_draft_mode_dialog);
        final TextView draftModeDialogTitle = dialog.findViewById(SydalioResourceIds.id.enable_draft_mode_dialog_title);
        final TextView draftModeDialogDesc = dialog.findViewById(SydalioResourceIds.id.enable_draft_mode_dialog_desc);
        final TextView draftModeDialogNote = dialog.findViewById(SydalioResourceIds.id.enable_draft_mode_dialog_note);

        // Chooses the disable or enable wording from the current state; the same word fills the
        // title, description, note and button.
        final String abilityWithCapitalLetter = draftModeEnabled ? activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE) : activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE);
        // Capitalize the first letter for the title
        String abilityCapitalizeFirstLetter = abilityWithCapitalLetter.substring(0, 1).toUpperCase() + abilityWithCapitalLetter.substring(1);

        // Only the title gets the capitalized word; the other texts use the word as the resource
        // returns it, and capitalizing requires that word to be non-empty.
        final String titleAbility = activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_TITLE, abilityCapitalizeFirstLetter);
        final String descAbility = activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_PIN_EXPLANATION, abilityWithCapitalLetter);
        final String noteAbility = activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CLOSING_NOTE, abilityWithCapitalLetter);

        draftModeDialogTitle.setText(titleAbility);
        draftModeDialogDesc.setText(descAbility);
        // The note resource is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        draftModeDialogNote.setText(HtmlCompat.fromHtml(noteAbility, 0));

        final EditText password = dialog.findViewById(SydalioResourceIds.id.sydalio_password);
        password.requestFocus();

        View branchSection = dialog.findViewById(SydalioResourceIds.id.draft_mode_dialog_branch_section);
        // Visible only when enabling with branches; when disabling, the hidden field is still
        // prefilled below if hasBranches holds, so the branch check on proceed passes.
        branchSection.setVisibility(hasBranches() && !draftModeEnabled ? View.VISIBLE : View.GONE);

        final AutoCompleteTextView branchAutoComplete = dialog.findViewById(SydalioResourceIds.id.draft_menu_branching_auto_complete_tv);

        // hasBranches guarantees that branches and selectedBranch are non-null, which the asserts
        // below restate.
        if (hasBranches()) {
            final ArrayAdapter adapter = new ArrayAdapter<>(dialog.getContext(), SydalioResourceIds.layout.al_draft_mode_dialog_autocomplete_dropdown, getBranchNames());

            assert branches != null;
            assert selectedBranch != null;

            // Prefills the name of the branch whose id matches selectedBranch. With no match the
            // field stays empty, and because the text watcher is attached later, no error shows
            // until the user types.
            for (AppInfo branch : branches) {
                if (selectedBranch.equals(branch.id)) {
                    branchAutoComplete.setText(branch.name);
                }
            }

            branchAutoComplete.setDropDownBackgroundResource(SydalioResourceIds.drawable.sydalio_spinner_selector);
            branchAutoComplete.setAdapter(adapter);
            // The keyboard is suppressed so the field acts as a dropdown selector.
            branchAutoComplete.setShowSoftInputOnFocus(false);

            branchAutoComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides any keyboard left open from the PIN field, then filters with null so
                    // the adapter offers the full branch list rather than only matches for the
                    // current text.
                    View toHide = dialog.getCurrentFocus();
                    if (toHide != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(toHide.getWindowToken(), 0);
                    }
                    adapter.getFilter().filter(null);
                }
            });

            final TextInputLayout branchAutoCompleteLayout = dialog.findViewById(SydalioResourceIds.id.draft_menu_branching_auto_complete_tv_text_input_layout);

            branchAutoComplete.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Empty
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty error string clears a previous error on the layout; any text not
                    // exactly equal to a branch name sets the not-found message.
                    String error = "";

                    if (!containsBranch(s.toString())) {
                        error = dialog.getContext().getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_ERROR_BRANCH_DOES_NOT_EXIST);
                    }

                    branchAutoCompleteLayout.setError(error);
                }
            });
        }

        final Button proceedButtonNavigation = dialog.findViewById(SydalioResourceIds.id.enable_draft_mode_dialog_action_ok);
        proceedButtonNavigation.setText(activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ENABLE_DRAFT_MODE, abilityWithCapitalLetter));

        proceedButtonNavigation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String pin = password.getText().toString();
                final boolean isPinValid = isPinValid(pin);

                final String branch = branchAutoComplete.getText().toString();
                final boolean isBranchKnown = containsBranch(branch);

                // Proceeds when the PIN matches and, if branches exist, the typed name is a known
                // branch; a valid PIN with an unknown branch does nothing on click. Example: with
                // branches main and dev, the text Dev fails because matching is case-sensitive.
                if (isPinValid && (!hasBranches() || (hasBranches() && isBranchKnown))) {
                    dialog.dismiss();
                    // findBranch returns null when there are no branches, so the confirmation then
                    // carries no AppInfo.
                    showConfirmationDialog(activity, findBranch(branch));
                } else if (!isPinValid) {
                    // Only the PIN error is set here, on text_input_layout, which also receives
                    // focus.
                    final TextInputLayout textInputLayout = dialog.findViewById(SydalioResourceIds.id.text_input_layout);
                    textInputLayout.requestFocus();
                    textInputLayout.setError(password.getContext().getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN));
                }
            }
        });

        final Button cancelNavigation = dialog.findViewById(SydalioResourceIds.id.enable_draft_mode_dialog_action_abort);
        cancelNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // onFinished fires as the dialog is about to show, before the user answers; the actual
        // result arrives later through onResult.
        callback.onFinished();
        dialog.show();
        // Set after show, since the window is read only then, so the keyboard appears for the
        // focused PIN field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Builds and shows the confirmation dialog for the chosen branch, which is null when there is
     * none.
     */
    class ConfirmationDialogTask implements Runnable {

        private final Activity activity;

        private final AppInfo appInfo;

        ConfirmationDialogTask(Activity activity, AppInfo appInfo) {
            this.activity = activity;
            this.appInfo = appInfo;
        }

        @Override
        public void run() {
            final Dialog confirmationDialog = new Dialog(activity);

            // Not cancelable, so back presses and outside taps cannot close it; the abort button
            // is the way out without exiting.
            confirmationDialog.setCancelable(false);
            confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmationDialog.setContentView(SydalioResourceIds.layout.al_enable_draft_mode_dialog_confirmation);
            TextView reopenApplication = confirmationDialog.findViewById(SydalioResourceIds.id.enable_draft_mode_dialog_confirmation_reopen_application);
            TextView closeApplicationTv = confirmationDialog.findViewById(SydalioResourceIds.id.enable_draft_mode_confirmation_close_application_question);
            final TextView willCloseInXSeconds = confirmationDialog.findViewById(SydalioResourceIds.id.enableDraftModeDialogConfirmationWillCloseInXSeconds);

            // Closes the application when the countdown runs out
            CountDownTimer timer = new CountDownTimer(59 * 1000, 1000) {
                // Shows whole seconds left, rounded up: at 58400 ms, 58400 / 1000 + 1 gives 59,
                // and at 400 ms it gives 1.
                public void onTick(long millisUntilFinished) {
                    willCloseInXSeconds.setText(HtmlCompat.fromHtml(activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS, draftModeEnabled ? activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE) : activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE), (millisUntilFinished / 1000) + 1), 0));
                }

                public void onFinish() {
                    // Reports the toggled state, passing the branch only when enabling, before the
                    // process exits; the close button runs the same sequence.
                    callback.onResult(!draftModeEnabled, !draftModeEnabled ? appInfo : null);
                    System.exit(0);
                }
            };
            // Started before the dialog is shown, so the countdown begins as soon as run executes.
            timer.start();

            String abilityWithCapitalLetter = draftModeEnabled ? activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE) : activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE);
            closeApplicationTv.setText(activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_QUESTION, abilityWithCapitalLetter));

            reopenApplication.setText(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION);
            reopenApplication.setText(activity.getString(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION, abilityWithCapitalLetter));

            Button closeNow = confirmationDialog.findViewById(SydalioResourceIds.id.sydalio_button_close);
            closeNow.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onResult(!draftModeEnabled, !draftModeEnabled ? appInfo : null);
                            System.exit(0);
                        }
                    });

            Button cancel = confirmationDialog.findViewById(SydalioResourceIds.id.sydalio_button_abort);
            cancel.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stops the countdown so the app is not closed after the user backs
                            // out; the dismiss listener cancels it again with no further effect.
                            timer.cancel();
                            confirmationDialog.dismiss();
                        }
                    });

            // Cancels on any dismissal, so the timer cannot exit the app once the dialog is gone.
            confirmationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timer.cancel();
                }
            });

            callback.onFinished();
            confirmationDialog.show();
            confirmationDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * runOnUiThread runs the task at once when called on the UI thread, as from the PIN dialog's
     * button, and posts it otherwise.
     */
    public final void showConfirmationDialog(@NonNull Activity activity, @Nullable AppInfo appInfo) {
        Runnable confirmationDialogTask = new ConfirmationDialogTask(activity, appInfo);
        activity.runOnUiThread(confirmationDialogTask);
    }

    /**
     * Exact, case-sensitive match against the branch names; it is always false when hasBranches is
     * false.
     */
    public final boolean containsBranch(String branch) {
        return getBranchNames().contains(branch);
    }

    public void showHelperDialog(final @NonNull Activity activity) {
        dialogHelper.start(activity);
    }

    /**
     * All three conditions must hold; a non-empty list without a selected branch counts as no
     * branches.
     */
    public boolean hasBranches() {
        return branches != null && !branches.isEmpty() && selectedBranch != null;
    }

    // The pin is the first four characters of the app key
    public final boolean isPinValid(String pin) {
        // Compared ignoring case; an app key shorter than four characters makes substring throw.
        // Example: the key AbCd1234 accepts abcd or ABCD.
        return pin.equalsIgnoreCase(session.getAppKey().substring(0, 4));
    }

    /**
     * Returns the first branch whose name equals the given text, or null when none matches or
     * hasBranches is false.
     */
    public AppInfo findBranch(String name) {
        if (hasBranches()) {
            for (AppInfo appInfo: branches) {
                if (appInfo.name.equals(name)) {
                    return appInfo;
                }
            }
        }

        return null;
    }

    /**
     * Only stops the helper; dialogs already on screen are not dismissed here.
     */
    public void resetDialogs() {
        dialogHelper.stop();
    }
}
