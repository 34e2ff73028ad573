/*
 * Drives the help, about and settings menu screens: a ViewModel turns menu item clicks into
 * LiveData updates for the toolbar title, the list of menu entries and the next view to show. The
 * constructor seeds a back stack and sets the first LiveData values from the screen type it is
 * given. onMainMenuItemClicked then pushes each forward click, records the current item and,
 * through one large switch, posts a title string resource, a fresh item list from
 * MainMenuItemManager and a ViewType, often with a Bundle holding an animation choice and a device
 * sub type. navigateBack pops the stack and replays the new top through the same method with
 * isBack set, so forward and backward navigation share one code path. Items flagged as network
 * related are refused with an error view when the device is offline.
 */
package com.bramevel.marshallbt.viewmodels.mainmenu;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.model.mainmenu.MainMenuItem;
import com.bramevel.marshallbt.model.mainmenu.MainMenuItemManager;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.utils.NetworkUtils;

import java.util.List;
import java.util.Stack;

/**
 * Holds the Inputs and Outputs contracts, Body, which implements both, and two enums; a caller
 * holding only Inputs sees just the click side, and one holding only Outputs sees just the
 * observable state.
 */
public interface MainMenuViewModel {
    String QUICK_GUIDE_LAYOUT_TYPE = "QUICK_GUIDE_LAYOUT_TYPE";

    interface Inputs {
        /**
         * Must be invoked on item click.
         *
         * @param menuItemType the clicked menu item
         * @param isBack       true when the item is shown again by navigating back
         */
        void onMainMenuItemClicked(MainMenuItem.MenuItemType menuItemType, boolean isBack);
    }

    /**
     * In Body each getter returns a field created once in its constructor, so an observer attached
     * once keeps receiving every later value posted by clicks or back navigation.
     */
    interface Outputs {
        MutableLiveData<String> getAppVersionText();

        MutableLiveData<List<MainMenuItem>> getMainMenuItemList();

        /**
         * Despite its name this returns no boolean: it yields the LiveData carrying the next
         * ViewType to show, including ERROR_NO_NETWORK when a network item is clicked offline.
         */
        MutableLiveData<ViewFlowController.ViewType> isViewChanged();

        MutableLiveData<Integer> getToolbarDisplayTextResourceId();

        /**
         * A plain value, not LiveData: the item type last accepted by onMainMenuItemClicked, ROOT
         * until the first accepted click; a click refused for missing network leaves it unchanged.
         */
        MainMenuItem.MenuItemType getCurrentViewType();
    }

    /**
     * Writes its LiveData with setValue, which Android requires on the main thread, so the
     * constructor, clicks and navigateBack must all run there.
     */
    final class Body extends AndroidViewModel implements Outputs, Inputs {
        /**
         * Both fields point at this same object and only narrow its static type, so one side can
         * be handed on without exposing the other.
         */
        public final Inputs inputs = this;
        public final Outputs outputs = this;

        private final MutableLiveData<String> appVersionText;
        /**
         * Carries each navigation target; LiveData hands the latest value to an observer that
         * attaches later, so the last posted view is redelivered on re-observation.
         */
        private final MutableLiveData<ViewFlowController.ViewType> viewChanged;
        private final MainMenuItemManager mainMenuItemManager;
        /**
         * Fixed at construction; it decides the back stack seed, the first item list, the first
         * toolbar title and whether the version text is filled.
         */
        private final ViewFlowController.ViewType mainMenuFragmentViewType;
        /**
         * Back stack of item types on this screen with the current one on top; forward clicks
         * push, navigateBack pops, and back replays never push, so each back step removes exactly
         * one entry.
         */
        private final Stack<MainMenuItem.MenuItemType> navigationStack;
        /**
         * Starts at ROOT whatever the screen type, even on a Help screen whose stack is seeded
         * with MAIN_MENU_HELP.
         */
        private MainMenuItem.MenuItemType currentViewType = MainMenuItem.MenuItemType.ROOT;

        /**
         * Holds the entries for the list currently shown; a click whose case does not call
         * setupMainMenuList leaves the previous list value in place.
         */
        private MutableLiveData<List<MainMenuItem>> mainMenuItemList;
        /**
         * String resource id of the toolbar title; cases such as EMAIL_SUBSCRIPTION,
         * END_USER_LICENSE_AGREEMENT, FREE_AND_OPEN_SOURCE_SOFTWARE and ANALYTICS leave whatever
         * title was set before.
         */
        private MutableLiveData<Integer> toolbarDisplayTextResourceId;

        /**
         * Takes Resources from the application and delegates; the same Resources then feed both
         * the item manager and the version text.
         */
        public Body(Application application, ViewFlowController.ViewType mainMenuFragmentViewType) {
            this(application, mainMenuFragmentViewType, application.getResources());
        }

        /**
         * Builds every LiveData before anything posts to it, seeds the back stack, then creates
         * the item manager and only afterwards calls initStates, because initStates reaches the
         * manager through setupMainMenuList; swapping those two steps would call into a null
         * manager.
         */
        public Body(Application application, ViewFlowController.ViewType mainMenuFragmentViewType, Resources resources) {
            super(application);
            this.mainMenuFragmentViewType = mainMenuFragmentViewType;
            appVersionText = new MutableLiveData<>();
            viewChanged = new MutableLiveData<>();
            mainMenuItemList = new MutableLiveData<>();

            toolbarDisplayTextResourceId = new MutableLiveData<>();
            navigationStack = new Stack<>();

            // Seeds the bottom of the back stack so navigateBack has an entry to replay: About and
            // Settings start from ROOT, Help from MAIN_MENU_HELP. Any other screen type starts
            // empty, so after one click a back step pops that click and then finds nothing to
            // replay.
            switch (mainMenuFragmentViewType) {
                case MAIN_MENU_ABOUT:
                case MAIN_MENU_SETTINGS:
                    navigationStack.push(MainMenuItem.MenuItemType.ROOT);
                    break;
                case MAIN_MENU_HELP:
                    navigationStack.push(MainMenuItem.MenuItemType.MAIN_MENU_HELP);
                    break;
                default:
                    break;
            }

            mainMenuItemManager = new MainMenuItemManager(resources);

            initStates(resources);
        }

        @Override
        public void onMainMenuItemClicked(MainMenuItem.MenuItemType menuItemType, boolean isBack) {
            // A fresh Bundle per click, so a device extra put by one case never carries over into
            // the next view's arguments.
            Bundle extra = new Bundle();
            // Forward clicks store RIGHT_IN's ordinal 0 and back replays store LEFT_IN's ordinal
            // 1; whatever reads this int must use the same enum order, so reordering
            // MainMenuAnmationType swaps the animations.
            extra.putInt("extra_quick_guide_enter_animation", isBack ? MainMenuAnmationType.LEFT_IN.ordinal() : MainMenuAnmationType.RIGHT_IN.ordinal());

            // Checked before any state changes: when the item needs network and the device is
            // offline, only ERROR_NO_NETWORK is posted, nothing is pushed and currentViewType
            // stays as it was. During navigateBack the pop has already happened by then, so the
            // stack stays one entry shorter.
            if (checkIfRequiredConnectionIsMissing(menuItemType)) {
                viewChanged.setValue(ViewFlowController.ViewType.ERROR_NO_NETWORK);
            } else {

                // Back replays pass isBack true and skip the push, because after navigateBack's
                // pop the replayed item is already on top of the stack.
                if (!isBack) {
                    navigationStack.push(menuItemType);
                }

                this.currentViewType = menuItemType;

                // Each case sets the toolbar title before the list and the list before the view
                // change, so an observer of viewChanged that reads the other LiveData finds them
                // already updated. Types with no case here, ROOT among them, only update
                // currentViewType and post nothing.
                switch (menuItemType) {
                    // Category overviews post a new list and a view carrying the animation extra;
                    // the headphone, earbud and speaker categories below follow the same pattern.
                    case ONLINE_MANUAL:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_CATEGORY_OVERVIEW);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_CATEGORY_OVERVIEW.setArgs(extra));
                        break;

                    case QUICK_GUIDE:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_CATEGORY_OVERVIEW);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_CATEGORY_OVERVIEW.setArgs(extra));
                        break;

                    case ONLINE_MANUAL_HEADPHONES_EARBUDS:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_headphones_and_earbuds_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_CATEGORY_HEADPHONES_EARBUDS);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_CATEGORY_HEADPHONES_EARBUDS.setArgs(extra));
                        break;

                    case QUICK_GUIDE_HEADPHONES_EARBUDS:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_headphones_and_earbuds_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_CATEGORY_HEADPHONES_EARBUDS);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_CATEGORY_HEADPHONES_EARBUDS.setArgs(extra));
                        break;

                    case ONLINE_MANUAL_SPEAKERS:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_speakers_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_CATEGORY_SPEAKERS);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_CATEGORY_SPEAKERS.setArgs(extra));
                        break;

                    case QUICK_GUIDE_SPEAKERS:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_speakers_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_CATEGORY_SPEAKERS);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_CATEGORY_SPEAKERS.setArgs(extra));
                        break;

                    // Single-device online manual entries share one view,
                    // MAIN_MENU_ONLINE_MANUAL_DEVICE, and name the device by a DeviceSubType
                    // ordinal under EXTRA_DEVICE_TYPES; for example ONLINE_MANUAL_WOBURN puts
                    // JOPLIN_L's ordinal. They post no new list, so the previous list value
                    // remains.
                    case ONLINE_MANUAL_ACTON:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.JOPLIN_S.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;
                    // Device quick guides load their own item list but post the view without
                    // setArgs, so no animation extra is attached; ACTON_II, STANMORE_II and
                    // WOBURN_II share the MAIN_MENU_QUICK_GUIDE_JOPLIN list and view and differ
                    // only in toolbar title.
                    case QUICK_GUIDE_ACTON_II:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_1_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN);
                        break;

                    case ONLINE_MANUAL_WOBURN:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.JOPLIN_L.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;
                    case QUICK_GUIDE_WOBURN_II:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_3_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN);
                        break;

                    case ONLINE_MANUAL_STANMORE:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.JOPLIN_M.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;
                    case QUICK_GUIDE_STANMORE_II:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_2_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN);
                        break;
                    //Tyler
                    case ONLINE_MANUAL_ACTON_III:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.TYLER_S.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;
                    // Unlike the II entries, each III entry has its own quick guide list and view:
                    // TYLER_S, TYLER_M and TYLER_L.
                    case QUICK_GUIDE_ACTON_III:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_7_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_S);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_S);
                        break;

                    case ONLINE_MANUAL_STANMORE_III:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.TYLER_M.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;
                    case QUICK_GUIDE_STANMORE_III:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_8_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_M);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_M);
                        break;

                    case ONLINE_MANUAL_WOBURN_III:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.TYLER_L.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;

                    case QUICK_GUIDE_WOBURN_III:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_9_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_L);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_L);
                        break;

                    // Each of these three quick guides maps to its own list and view, again posted
                    // without the animation bundle.
                    case QUICK_GUIDE_MONITOR_II:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_4_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_OZZY);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_OZZY);
                        break;
                    case QUICK_GUIDE_MOTIF_ANC:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_5_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAMMY);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAMMY);
                        break;
                    case QUICK_GUIDE_MODE_II:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_6_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAXON);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAXON);
                        break;

                    case ONLINE_MANUAL_MOTIF_ANC:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.SAMMY.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;

                    case ONLINE_MANUAL_MODE_II:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.SAXON.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;

                    case ONLINE_MANUAL_MONITOR_II:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.OZZY.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;

                    case ONLINE_MANUAL_MIDDLETON:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_online_manual_uc);
                        extra.putInt("EXTRA_DEVICE_TYPES", DeviceSubType.LENNOX.ordinal());
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ONLINE_MANUAL_DEVICE.setArgs(extra));
                        break;

                    case QUICK_GUIDE_MIDDLETON:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_quick_guide_item_10_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_LENNOX);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_LENNOX);
                        break;

                    // Contact sets a title but no list and no extras.
                    case CONTACT:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_contact_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_CONTACT);
                        break;

                    // The next four entries post only a view: the toolbar title and the item list
                    // keep their previous values.
                    case EMAIL_SUBSCRIPTION:
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_EMAIL_SUBSCRIPTION);
                        break;

                    case END_USER_LICENSE_AGREEMENT:
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_EULA);
                        break;

                    case FREE_AND_OPEN_SOURCE_SOFTWARE:
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_FOSS);
                        break;
                    case ANALYTICS: {
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_ANALYTICS);
                        break;
                    }

                    // Leaf quick guide pages from here on set a title and post a view without
                    // arguments, and none changes the item list; several share a title, for
                    // example the bluetooth pairing title is used by the JOPLIN and OZZY pairing
                    // pages and by LENNOX feature 1.
                    case QUICK_GUIDE_JOPLIN_BLUETOOTH_PAIRING:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_bluetooth_pairing_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN_BLUETOOTH_PAIRING);
                        break;
                    case QUICK_GUIDE_OZZY_BLUETOOTH_PAIRING:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_bluetooth_pairing_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_OZZY_BLUETOOTH_PAIRING);
                        break;
                    case QUICK_GUIDE_OZZY_ANC:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_anc_button_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_OZZY_ANC);
                        break;
                    case QUICK_GUIDE_OZZY_M_BUTTON:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_m_button_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_OZZY_M_BUTTON);
                        break;
                    case QUICK_GUIDE_OZZY_CONTROL_KNOB:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_control_knob_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_OZZY_CONTROL_KNOB);
                        break;
                    case QUICK_GUIDE_JOPLIN_COUPLE_SPEAKERS:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_couple_speakers);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN_COUPLE_SPEAKERS);
                        break;
                    case QUICK_GUIDE_JOPLIN_PLAY_PAUSE_BUTTON:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_play_pause_button_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_JOPLIN_PLAY_PAUSE_BUTTON);
                        break;
                    // Help rebuilds its list and passes the animation extra; on a Help screen this
                    // is the case navigateBack replays when it returns to the bottom of the stack.
                    case MAIN_MENU_HELP:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_help_uc);
                        setupMainMenuList(ViewFlowController.ViewType.MAIN_MENU_HELP);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_HELP.setArgs(extra));
                        break;
                    case QUICK_GUIDE_SAXON_GETTING_STARTED:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_getting_started_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAXON_ITEM_1);
                        break;
                    case QUICK_GUIDE_SAMMY_FEATURE_1:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_getting_feature_1_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAMMY_ITEM_1);
                        break;
                    case QUICK_GUIDE_SAMMY_FEATURE_2:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_getting_feature_2_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAMMY_ITEM_2);
                        break;
                    case QUICK_GUIDE_SAMMY_FEATURE_3:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_getting_feature_3_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAMMY_ITEM_3);
                        break;
                    case QUICK_GUIDE_SAXON_TOUCH_CONTROL:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_touch_control_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAXON_ITEM_2);
                        break;
                    case QUICK_GUIDE_SAXON_CHARGING_CASE:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_charging_case_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_SAXON_ITEM_3);
                        break;
                    case QUICK_GUIDE_LENNOX_FEATURE_1:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_bluetooth_pairing_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_LENNOX_ITEM_1);
                        break;
                    case QUICK_GUIDE_LENNOX_FEATURE_2:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_control_knob_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_LENNOX_ITEM_2);
                        break;
                    case QUICK_GUIDE_LENNOX_FEATURE_3:
                        toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_aux_input_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_LENNOX_ITEM_3);
                        break;
                    case QUICK_GUIDE_TYLER_S_FEATURE_1:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_s_feature_1_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_S_ITEM_1);
                        break;
                    case QUICK_GUIDE_TYLER_S_FEATURE_2:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_s_feature_2_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_S_ITEM_2);
                        break;
                    case QUICK_GUIDE_TYLER_S_FEATURE_3:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_s_feature_3_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_S_ITEM_3);
                        break;
                    case QUICK_GUIDE_TYLER_M_FEATURE_1:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_m_feature_1_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_M_ITEM_1);
                        break;
                    case QUICK_GUIDE_TYLER_M_FEATURE_2:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_m_feature_2_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_M_ITEM_2);
                        break;
                    case QUICK_GUIDE_TYLER_M_FEATURE_3:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_m_feature_3_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_M_ITEM_3);
                        break;
                    case QUICK_GUIDE_TYLER_L_FEATURE_1:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_l_feature_1_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_L_ITEM_1);
                        break;
                    case QUICK_GUIDE_TYLER_L_FEATURE_2:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_l_feature_2_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_L_ITEM_2);
                        break;
                    case QUICK_GUIDE_TYLER_L_FEATURE_3:
                        toolbarDisplayTextResourceId.setValue(R.string.quick_guide_tyler_l_feature_3_uc);
                        viewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_QUICK_GUIDE_TYLER_L_ITEM_3);
                        break;
                }
            }
        }

        @Override
        public MutableLiveData<String> getAppVersionText() {
            return appVersionText;
        }

        @Override
        public MutableLiveData<List<MainMenuItem>> getMainMenuItemList() {
            return mainMenuItemList;
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged() {
            return viewChanged;
        }

        @Override
        public MutableLiveData<Integer> getToolbarDisplayTextResourceId() {
            return toolbarDisplayTextResourceId;
        }

        @Override
        public MainMenuItem.MenuItemType getCurrentViewType() {
            return currentViewType;
        }

        /**
         * Runs once from the constructor after the manager exists: first list from the screen
         * type, then the toolbar title, then the version text.
         */
        private void initStates(Resources resources) {
            setupMainMenuList(mainMenuFragmentViewType);
            setupToolbarText();
            setVersionTextIfNeeded(resources);
        }

        /**
         * Only the three seeded screen types get a title here; for any other type the title
         * LiveData has no value until a click sets one.
         */
        private void setupToolbarText() {
            switch (mainMenuFragmentViewType) {
                case MAIN_MENU_ABOUT:
                    toolbarDisplayTextResourceId.setValue(R.string.appwide_about_uc);
                    break;
                case MAIN_MENU_SETTINGS:
                    toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_settings_uc);
                    break;
                case MAIN_MENU_HELP:
                    toolbarDisplayTextResourceId.setValue(R.string.main_menu_item_help_uc);
                    break;
            }
        }

        /**
         * Replaces the list value with the manager's list for the given view type; the constructor
         * and many click cases call it, so the manager must exist before the first call.
         */
        private void setupMainMenuList(ViewFlowController.ViewType type) {
            mainMenuItemList.setValue(mainMenuItemManager.getMainMenuItemList(type));
        }

        /**
         * Only the About screen gets a value; other screens leave appVersionText unset. The text
         * is two translated strings joined by a newline, with a fixed version number appended
         * after a space to the second one.
         */
        private void setVersionTextIfNeeded(Resources resources) {
            if (mainMenuFragmentViewType == ViewFlowController.ViewType.MAIN_MENU_ABOUT) {
                String version = ViewTranslationBridge.translateViewKey(resources, R.string.main_menu_about_name) + "\n"
                        + ViewTranslationBridge.translateViewKey(resources, R.string.main_menu_about_version) + " 1.3.2";
                appVersionText.setValue(version);
            }
        }

        /**
         * The short-circuit && asks the item type first, so NetworkUtils.isOnline is consulted
         * only for network related items.
         */
        private boolean checkIfRequiredConnectionIsMissing(MainMenuItem.MenuItemType menuItemType) {
            return menuItemType.isNetworkRelated() && !NetworkUtils.isOnline(getApplication());
        }

        /**
         * Trace for a Help screen: the stack starts as [MAIN_MENU_HELP]; clicking QUICK_GUIDE then
         * QUICK_GUIDE_SPEAKERS makes it [MAIN_MENU_HELP, QUICK_GUIDE, QUICK_GUIDE_SPEAKERS]. A
         * back pops QUICK_GUIDE_SPEAKERS and replays QUICK_GUIDE with LEFT_IN; a second back
         * replays MAIN_MENU_HELP; a third empties the stack and posts nothing, and further calls
         * do nothing.
         */
        public void navigateBack() {
            if (!navigationStack.isEmpty()) {
                navigationStack.pop();

                // Popping the last entry leaves nothing to peek, and Stack.peek on an empty stack
                // throws EmptyStackException, hence this second check.
                if (!navigationStack.isEmpty()) {
                    onMainMenuItemClicked(navigationStack.peek(), true);
                }
            }
        }
    }

    /**
     * Only the ordinal travels in the Bundle, so the declared order is what the reading side sees:
     * RIGHT_IN is 0 for forward clicks, LEFT_IN is 1 for back replays.
     */
    enum MainMenuAnmationType {
        RIGHT_IN,
        LEFT_IN
    }

    enum QuickGuideFragmentLayoutType {
        BLUETOOTH_PAIRING,
        COUPLE_SPEAKERS,
        PLAY_PAUSE_BUTTON
    }
}
