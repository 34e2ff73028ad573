/*
 * Holds fixed int identifiers, grouped by kind into the nested classes id, layout, drawable, color
 * and string, so other code can refer to them by name instead of by number. Nothing here computes
 * or checks a value. Each field is a compile-time constant, so Java copies its number into every
 * class that uses it, and a changed value reaches those classes only once they are recompiled. The
 * outer class and every nested group have private constructors, so the file is used only through
 * its static fields.
 */
package com.sydalio.android;

/**
 * Final and without instance members, so it cannot be subclassed and serves only as a namespace
 * for the nested groups.
 */
public final class SydalioResourceIds {
    /**
     * Private so that no code outside this class can create an instance; nothing inside creates
     * one either.
     */
    private SydalioResourceIds() {
    }

    /**
     * Names are unique only within a group, so a reference must name its group, for example
     * SydalioResourceIds.id.loadingText, to pick the intended constant.
     */
    public static final class id {
        /**
         * Fields are not in numeric order, and nothing depends on their order or on the values
         * being contiguous.
         */
        public static final int sydalio_button_select_screen_name = 2131296617;
        public static final int sydalio_button_change_branch = 2131296609;
        public static final int sydalio_branch_menu = 2131296603;
        public static final int sydalio_button_confirm_branch = 2131296611;
        public static final int sydalio_button_cancel_branch = 2131296606;
        public static final int sydalio_spinner_branch_select = 2131296627;
        public static final int sydalio_capture_screenshot_overlay = 2131296620;
        public static final int sydalio_button_open_capture_screen_menu = 2131296616;
        public static final int sydalio_button_cancel_capture = 2131296607;
        public static final int sydalio_button_confirm_capture = 2131296612;
        public static final int sydalio_edit_text_title = 2131296623;
        public static final int sydalio_edit_text_description = 2131296621;
        public static final int sydalio_edit_text_tag = 2131296622;
        public static final int sydalio_button_create_issue = 2131296614;
        public static final int sydalio_button_cancel_issue = 2131296608;
        public static final int sydalio_button_confirm_issue = 2131296613;
        public static final int sydalio_button_upload = 2131296619;
        public static final int sydalio_button_exit = 2131296615;
        public static final int sydalio_button_cancel = 2131296605;
        public static final int sydalio_button_close = 2131296610;
        public static final int sydalio_button_abort = 2131296604;
        public static final int sydalio_password = 2131296625;
        public static final int sydalio_spinner_screentag_select = 2131296628;
        public static final int sydalio_button_strings_tag = 2131296618;
        public static final int sydalio_screen_name_edit_text = 2131296626;
        public static final int sydalio_layout_base = 2131296624;
        /**
         * Names from here on drop the sydalio_ prefix. A prefix is only part of the field name and
         * has no effect on the value, and callers must spell each name exactly as written because
         * Java names are case-sensitive.
         */
        public static final int enable_draft_mode_dialog_title = 2131296992;
        /**
         * This camel-case name is a field of the id group. It is separate from the similarly
         * worded constants in the string group, which hold different numbers.
         */
        public static final int enableDraftModeDialogConfirmationWillCloseInXSeconds = 2131296984;
        public static final int enable_draft_mode_dialog_desc = 2131296990;
        public static final int draft_menu_branching_auto_complete_tv = 2131296954;
        public static final int enable_draft_mode_confirmation_close_application_question = 2131296986;
        public static final int draft_mode_dialog_branch_section = 2131296956;
        public static final int enable_draft_mode_dialog_confirmation_reopen_application = 2131296989;
        public static final int enable_draft_mode_dialog_action_ok = 2131296988;
        public static final int enable_draft_mode_dialog_action_abort = 2131296987;
        public static final int enable_draft_mode_dialog_note = 2131296991;
        public static final int loadingText = 2131297193;
        public static final int progressBar1 = 2131297452;
        public static final int text_input_layout = 2131297761;
        public static final int draft_menu_branching_auto_complete_tv_text_input_layout = 2131296955;
        /**
         * These upper-case names belong to the same group and have the same int type as the
         * lower-case ones above. Only their style differs, and they are used the same way, by
         * field reference.
         */
        public static final int SYDALIO_UI_CHECK_IS_LOCALIZED = 2131296267;
        public static final int SYDALIO_GLOBAL = 2131296259;
        public static final int SYDALIO_CONTENT_STRINGID_KEY = 2131296258;

        /**
         * The private constructor sits between two runs of fields. Its position has no effect, and
         * the fields before and after it all belong to the id class.
         */
        private id() {
        }

        public static final int SYDALIO_TEXT_STRINGID_KEY = 2131296266;
        public static final int SYDALIO_HINT_STRINGID_KEY = 2131296260;
        public static final int SYDALIO_MENU_TITLE_STRINGID_KEY = 2131296264;
        public static final int SYDALIO_MENU_TITLECONDENSED_STRINGID_KEY = 2131296263;
        public static final int SYDALIO_RECYCLERVIEWITEM_LOCALIZED = 2131296265;
        public static final int SYDALIO_IS_RECYCLERVIEW = 2131296261;
        public static final int SYDALIO_LOCALIZE = 2131296262;

    }

    /**
     * The layout group follows the same rules as id: public static final int fields with literal
     * values and a private constructor.
     */
    public static final class layout {
        public static final int sydalio_overlay_menu = 2131492902;
        public static final int sydalio_overlay_branch_menu = 2131492900;
        public static final int loading = 2131493078;
        public static final int sydalio_overlay_strings_tag = 2131492903;
        public static final int sydalio_overlay_capture_screenshot = 2131492901;
        public static final int sydalio_spinner_item = 2131492905;
        public static final int sydalio_spinner_dropdown_item = 2131492904;
        public static final int sydalio_issue_creation_overlay = 2131492899;
        /**
         * The al_ prefix here, like the sydalio_ prefix, is part of the field name only.
         */
        public static final int al_enable_draft_mode_dialog = 2131492896;
        public static final int al_enable_draft_mode_dialog_confirmation = 2131492897;
        public static final int al_draft_mode_dialog_autocomplete_dropdown = 2131492895;


        /**
         * Private for the same reason as the other groups: the class is reached only through its
         * static fields.
         */
        private layout() {
        }
    }

    /**
     * A group with a single entry. A new constant is added the same way as in every group: a
     * public static final int with a literal value.
     */
    public static final class drawable {
        public static final int sydalio_spinner_selector = 2131165277;

        private drawable() {
        }
    }

    /**
     * The color group has four constants and, like every group, holds only int identifiers and no
     * behaviour.
     */
    public static final class color {
        public static final int sydalio_blue = 2131034145;
        public static final int sydalio_white = 2131034148;
        public static final int sydalio_light_blue = 2131034146;
        public static final int sydalio_light_grey = 2131034147;

        private color() {
        }
    }

    /**
     * The string group uses upper-case names throughout. Several names differ by only a word or
     * two, so take care to pick the exact one.
     */
    public static final class string {
        public static final int ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR = 2131886119;
        public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_TITLE = 2131886082;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_ERROR_BRANCH_DOES_NOT_EXIST = 2131886102;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHANGE_BRANCH_EXPLANATION = 2131886103;
        public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_BODY = 2131886080;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENABLE = 2131886112;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CLOSING_NOTE = 2131886105;
        /**
         * This holds a different value from
         * ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS further down, so the two
         * are not interchangeable despite their similar names.
         */
        public static final int ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS = 2131886081;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION = 2131886108;
        /**
         * This is distinct from ID_SYDALIO_WRONG_PIN below, which holds a different number; code
         * must use whichever of the two it means.
         */
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN = 2131886116;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ENABLE_DRAFT_MODE = 2131886101;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_TITLE = 2131886109;
        public static final int ID_SYDALIO_DRAFTMENU_CANCEL_ISSUE = 2131886083;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ACTION_ABORT = 2131886100;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_PIN_EXPLANATION = 2131886114;
        public static final int ID_SYDALIO_LOADING = 2131886117;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_TITLE = 2131886115;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS = 2131886110;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CHOOSE_YOUR_BRANCH = 2131886104;
        public static final int ID_SYDALIO_OK = 2131886118;
        public static final int ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE = 2131886122;
        public static final int ID_SYDALIO_DRAFTMENU_CONFIRM_SCREEN_CAPTURE = 2131886089;
        public static final int ID_SYDALIO_DRAFTMENU_ISSUE_DESCRIPTION = 2131886093;
        public static final int ID_SYDALIO_DRAFTMENU_SELECT_SCREEN_NAME = 2131886095;
        public static final int ID_SYDALIO_DRAFTMENU_CREATE_ISSUE = 2131886090;
        public static final int ID_SYDALIO_DRAFTMENU_CHANGE_BRANCH = 2131886086;
        public static final int ID_SYDALIO_TITLE_ERROR = 2131886121;
        public static final int ID_SYDALIO_DRAFTMENU_TAG_PERFORM = 2131886099;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_QUESTION = 2131886106;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_CLOSE_APPLICATION_TITLE = 2131886107;
        public static final int ID_SYDALIO_DRAFTMENU_CANCEL_SCREEN_CAPTURE = 2131886084;
        public static final int ID_SYDALIO_DRAFTMENU_TAGSELECT = 2131886096;
        public static final int ID_SYDALIO_DRAFTMENU_CLOSE = 2131886087;
        public static final int ID_SYDALIO_DRAFTMENU_ISSUE_TITLE = 2131886094;
        public static final int ID_SYDALIO_SETTINGS_FILE_OUTDATED = 2131886120;
        public static final int ID_SYDALIO_DRAFTMENU_CAPTURESCREEN = 2131886085;
        public static final int ID_SYDALIO_DRAFTMENU_ENTER_SCREEN_NAME_HINT = 2131886091;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_DISABLE = 2131886111;
        /**
         * This is a separate constant from ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_WRONG_PIN above.
         * The shorter name does not make it an alias.
         */
        public static final int ID_SYDALIO_WRONG_PIN = 2131886123;
        public static final int ID_SYDALIO_DRAFTMENU_TAG_LOCAL_KEYS = 2131886098;
        public static final int ID_SYDALIO_DRAFTMENU_TAG_HINT = 2131886097;
        public static final int ID_SYDALIO_DRAFTMENU_EXIT = 2131886092;
        public static final int ID_SYDALIO_DRAFTMENU_CONFIRM_CHANGE_BRANCH = 2131886088;
        public static final int ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_ENTER_DRAFT_MODE_PIN = 2131886113;

        /**
         * This closes the last group. Like the others, it can only be referenced, never
         * instantiated.
         */
        private string() {
        }
    }
}
