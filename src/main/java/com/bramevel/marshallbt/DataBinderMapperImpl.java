/*
 * Resolves this app module's data-binding layouts through three tables that share one set of
 * names. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local LAYOUT_ number. The switch in
 * getDataBinder checks the root view's tag and builds the binding class for that number.
 * InnerLayoutIdLookup turns a tag string back into its R.layout id. Layouts missing from the
 * lookup give null from both getDataBinder overloads and 0 from getLayoutId, and
 * collectDependencies lists the other mappers for those layouts. Adding a layout takes a constant,
 * a put, a case and a tag entry, all under the same file name.
 */
package com.bramevel.marshallbt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.databinding.AbLegendRowBindingImpl;
import com.bramevel.marshallbt.databinding.AboutDeviceItemBindingImpl;
import com.bramevel.marshallbt.databinding.AboutListItemBindingImpl;
import com.bramevel.marshallbt.databinding.ActionCardBinding;
import com.bramevel.marshallbt.databinding.ActionDialogBinding;
import com.bramevel.marshallbt.databinding.ActivityBaseBinding;
import com.bramevel.marshallbt.databinding.ActivityMainMenuBindingImpl;
import com.bramevel.marshallbt.databinding.ActivitySourcesBindingImpl;
import com.bramevel.marshallbt.databinding.ActivityWelcomeBindingImpl;
import com.bramevel.marshallbt.databinding.AddNewDeviceBindingImpl;
import com.bramevel.marshallbt.databinding.Android14InfoDialogBindingImpl;
import com.bramevel.marshallbt.databinding.AutoPlayPauseBinding2;
import com.bramevel.marshallbt.databinding.BatteryPreservationBinding2;
import com.bramevel.marshallbt.databinding.BatteryStatusBindingImpl;
import com.bramevel.marshallbt.databinding.BluetoothOffBaseBindingImpl;
import com.bramevel.marshallbt.databinding.BluetoothPlayerBindingImpl;
import com.bramevel.marshallbt.databinding.ButtonRowBindingImpl;
import com.bramevel.marshallbt.databinding.ButtonSettingsBindingImpl;
import com.bramevel.marshallbt.databinding.ComposeContainerBinding;
import com.bramevel.marshallbt.databinding.ComposeHostBinding;
import com.bramevel.marshallbt.databinding.ConfirmDialogBindingImpl;
import com.bramevel.marshallbt.databinding.ConnectionErrorDataBinding;
import com.bramevel.marshallbt.databinding.ControlsBinding;
import com.bramevel.marshallbt.databinding.CouplingDoneBinding2;
import com.bramevel.marshallbt.databinding.CouplingListBindingImpl;
import com.bramevel.marshallbt.databinding.CouplingModeBinding2;
import com.bramevel.marshallbt.databinding.CouplingScreenBinding;
import com.bramevel.marshallbt.databinding.CurrentDeviceBinding;
import com.bramevel.marshallbt.databinding.CustomActionsBindingImpl;
import com.bramevel.marshallbt.databinding.DecoupleBindingImpl;
import com.bramevel.marshallbt.databinding.DeviceAboutBinding;
import com.bramevel.marshallbt.databinding.DeviceCompatibilityContentBinding;
import com.bramevel.marshallbt.databinding.DeviceIconBindingImpl;
import com.bramevel.marshallbt.databinding.DeviceScanBinding2;
import com.bramevel.marshallbt.databinding.DeviceSettingsItemBinding;
import com.bramevel.marshallbt.databinding.DeviceSettingsItemBinding3;
import com.bramevel.marshallbt.databinding.EcoChargingBinding2;
import com.bramevel.marshallbt.databinding.EqGroupBinding;
import com.bramevel.marshallbt.databinding.EqGroupViewBindingImpl;
import com.bramevel.marshallbt.databinding.EqLabelBinding;
import com.bramevel.marshallbt.databinding.EqSettingsBinding;
import com.bramevel.marshallbt.databinding.EqTabBinding2;
import com.bramevel.marshallbt.databinding.EqTabLayoutBindingImpl;
import com.bramevel.marshallbt.databinding.ErrorInfoBinding;
import com.bramevel.marshallbt.databinding.FirmwareUpdateBinding;
import com.bramevel.marshallbt.databinding.ForgetDeviceDialogBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentAbDetailsBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentAboutDeviceBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentAllFinishedBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentBtSourceBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentCoupleDeviceBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentCoupleDeviceDoneBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentCoupleDeviceModeBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentCouplingHeadsUpBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentForgetDeviceBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentGvaDetailBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentLightBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentMoreBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentNoiseControlBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentOnlineManualBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentOtaAvailableBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentOtaCompletedBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentOtaProgressBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentPairingDoneBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentPairingErrorBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentPairingOngoingBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentRenameBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentScanForSpeakersBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentSetupSaveDataBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentSetupShareDataBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentSetupStayUpdatedBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentSoldaNoBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentSoldaNoDialogBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentSoundsBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentSourceBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentStackModeBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentTimerLoadingBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentTimerReadyBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentTimerRunningBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentTouchControlsBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentTwoBandEqBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentUnsubscribeBindingImpl;
import com.bramevel.marshallbt.databinding.FragmentWelcomeBindingImpl;
import com.bramevel.marshallbt.databinding.HeaderDeviceSettingsBindingImpl;
import com.bramevel.marshallbt.databinding.HeaderTextBinding;
import com.bramevel.marshallbt.databinding.InfoPanelBinding;
import com.bramevel.marshallbt.databinding.ItemInfoBinding;
import com.bramevel.marshallbt.databinding.ItemTextBinding;
import com.bramevel.marshallbt.databinding.JettForceOtaBinding;
import com.bramevel.marshallbt.databinding.LanguagePickerBindingImpl;
import com.bramevel.marshallbt.databinding.LightSettingsBindingImpl;
import com.bramevel.marshallbt.databinding.LinearContainerBinding;
import com.bramevel.marshallbt.databinding.LinkBinding;
import com.bramevel.marshallbt.databinding.LinkRecyclerBinding;
import com.bramevel.marshallbt.databinding.ListEqSpinnerDropdownBindingImpl;
import com.bramevel.marshallbt.databinding.ListItemAboutBindingImpl;
import com.bramevel.marshallbt.databinding.ListItemCustomActionBindingImpl;
import com.bramevel.marshallbt.databinding.ListItemDeviceScanBindingImpl;
import com.bramevel.marshallbt.databinding.ListItemDeviceSettingsBindingImpl;
import com.bramevel.marshallbt.databinding.ListItemHomeDeviceBindingImpl;
import com.bramevel.marshallbt.databinding.ListItemMButtonSettingsBindingImpl;
import com.bramevel.marshallbt.databinding.ListItemMainMenuBindingImpl;
import com.bramevel.marshallbt.databinding.LogBaseBindingImpl;
import com.bramevel.marshallbt.databinding.LogDialogBindingImpl;
import com.bramevel.marshallbt.databinding.MainActivityBindingImpl;
import com.bramevel.marshallbt.databinding.MainMenuFragmentContactBindingImpl;
import com.bramevel.marshallbt.databinding.MainMenuRowBindingImpl;
import com.bramevel.marshallbt.databinding.MediaPlayerBindingImpl;
import com.bramevel.marshallbt.databinding.MoreSettingsBindingImpl;
import com.bramevel.marshallbt.databinding.NewsletterBinding;
import com.bramevel.marshallbt.databinding.NightModeBodyBindingImpl;
import com.bramevel.marshallbt.databinding.NightModeSettingsBinding;
import com.bramevel.marshallbt.databinding.NoiseControlBindingImpl;
import com.bramevel.marshallbt.databinding.OnboardingBaseBinding;
import com.bramevel.marshallbt.databinding.OnboardingBinding;
import com.bramevel.marshallbt.databinding.OnboardingStepBindingImpl;
import com.bramevel.marshallbt.databinding.OtaCompletedBinding2;
import com.bramevel.marshallbt.databinding.OtaProgressBinding2;
import com.bramevel.marshallbt.databinding.OutlinedButtonItemBinding;
import com.bramevel.marshallbt.databinding.PairingBinding2;
import com.bramevel.marshallbt.databinding.PairingContentBinding;
import com.bramevel.marshallbt.databinding.PartyModeBinding2;
import com.bramevel.marshallbt.databinding.PartyModeBinding6;
import com.bramevel.marshallbt.databinding.PartyModeBinding8;
import com.bramevel.marshallbt.databinding.PartyModeBindingImpl;
import com.bramevel.marshallbt.databinding.PartyModeBindingImpl2;
import com.bramevel.marshallbt.databinding.PermissionDeniedBinding2Impl;
import com.bramevel.marshallbt.databinding.PlayerControlsBindingImpl;
import com.bramevel.marshallbt.databinding.ProductActionBindingImpl;
import com.bramevel.marshallbt.databinding.QuickGuideDetailsBindingImpl;
import com.bramevel.marshallbt.databinding.RadioButtonWithSubtitleBindingImpl;
import com.bramevel.marshallbt.databinding.RecyclerListBinding;
import com.bramevel.marshallbt.databinding.RenameDeviceFragmentBinding;
import com.bramevel.marshallbt.databinding.ResizableTextBinding;
import com.bramevel.marshallbt.databinding.RootConstraintBinding;
import com.bramevel.marshallbt.databinding.ScrollConfirmBinding;
import com.bramevel.marshallbt.databinding.ScrollContentBinding;
import com.bramevel.marshallbt.databinding.SectionBindingImpl;
import com.bramevel.marshallbt.databinding.ShareDataFragmentBindingImpl;
import com.bramevel.marshallbt.databinding.ShopBindingImpl;
import com.bramevel.marshallbt.databinding.SimpleLayoutBinding2Impl;
import com.bramevel.marshallbt.databinding.SleepTimerBindingImpl;
import com.bramevel.marshallbt.databinding.SliderControlBinding;
import com.bramevel.marshallbt.databinding.SoldaNoBindingImpl;
import com.bramevel.marshallbt.databinding.SoldaNoItemBinding;
import com.bramevel.marshallbt.databinding.SoundSettingsBinding;
import com.bramevel.marshallbt.databinding.SoundsAndPromptsBinding2;
import com.bramevel.marshallbt.databinding.SourceListItemBindingImpl;
import com.bramevel.marshallbt.databinding.SpotifyTapBinding;
import com.bramevel.marshallbt.databinding.StepVideoBindingImpl;
import com.bramevel.marshallbt.databinding.TabbedPagerBinding;
import com.bramevel.marshallbt.databinding.TermsAgreementBindingImpl;
import com.bramevel.marshallbt.databinding.TimerPickerBinding;
import com.bramevel.marshallbt.databinding.TimerSettingsBindingImpl;
import com.bramevel.marshallbt.databinding.ToneControlBinding2;
import com.bramevel.marshallbt.databinding.ToolbarBinding2;
import com.bramevel.marshallbt.databinding.TouchControlsBinding3;
import com.bramevel.marshallbt.databinding.TouchControlsBinding5;
import com.bramevel.marshallbt.databinding.TouchControlsBinding7;
import com.bramevel.marshallbt.databinding.TouchControlsBindingImpl;
import com.bramevel.marshallbt.databinding.TwoBandEQBinding;
import com.bramevel.marshallbt.databinding.TwoLineItemBinding;
import com.bramevel.marshallbt.databinding.UnsubscribeBindingImpl;
import com.bramevel.marshallbt.databinding.WebViewFragmentBinding;
import com.bramevel.marshallbt.databinding.WelcomeBodyBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and view tags to the binding classes of the app module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module"; a constant of 0 would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ABOUT = 1;

  /**
   * Each constant is used twice, as the value put into INTERNAL_LAYOUT_ID_LOOKUP and as the label
   * of one switch case, so the two must carry the same name.
   */
  private static final int LAYOUT_ABOUTDEVICEITEM = 2;

  private static final int LAYOUT_ABOUTLISTITEM = 3;

  private static final int LAYOUT_ACTIVITYMAINMENU = 4;

  private static final int LAYOUT_ACTIVITYSOURCES = 5;

  private static final int LAYOUT_ACTIVITYWELCOME = 6;

  private static final int LAYOUT_ADDNEWDEVICE = 7;

  private static final int LAYOUT_ANDROID14INFODIALOG = 8;

  private static final int LAYOUT_AUTOPLAYPAUSE = 9;

  private static final int LAYOUT_BATTERYPRESERVATION = 10;

  private static final int LAYOUT_BATTERYSTATUS = 11;

  private static final int LAYOUT_BLUETOOTHPLAYER = 12;

  private static final int LAYOUT_BUTTONSETTINGS = 13;

  private static final int LAYOUT_BUTTONSETTINGSITEM = 14;

  private static final int LAYOUT_COMPOSEHOST = 15;

  private static final int LAYOUT_COMPOSEVIEW = 16;

  private static final int LAYOUT_CONFIRMDIALOG = 17;

  private static final int LAYOUT_CONNECTIONERROR = 18;

  private static final int LAYOUT_COUPLINGCHANNELITEM = 19;

  private static final int LAYOUT_COUPLINGDONE = 20;

  private static final int LAYOUT_COUPLINGLIST = 21;

  private static final int LAYOUT_COUPLINGMODE = 22;

  private static final int LAYOUT_COUPLINGNOTPOSSIBLE = 23;

  private static final int LAYOUT_CUSTOMACTIONITEM = 24;

  private static final int LAYOUT_CUSTOMACTIONSECTION = 25;

  private static final int LAYOUT_CUSTOMACTIONS = 26;

  private static final int LAYOUT_CUSTOMACTIONSLEGENDROW = 27;

  private static final int LAYOUT_CUSTOMACTIONSLIST = 28;

  private static final int LAYOUT_CUSTOMACTIONSPAGER = 29;

  private static final int LAYOUT_CUSTOMACTIONSTOGGLE = 30;

  private static final int LAYOUT_DEFAULTHEADSUP = 31;

  private static final int LAYOUT_DEVICECOMPATIBILITY = 32;

  private static final int LAYOUT_DEVICELIST = 33;

  private static final int LAYOUT_DEVICENAME = 34;

  private static final int LAYOUT_DEVICESCAN = 35;

  private static final int LAYOUT_DEVICESCANEMPTY = 36;

  private static final int LAYOUT_DEVICESETTINGSITEM = 37;

  private static final int LAYOUT_ECOCHARGING = 38;

  /**
   * Worked path for eq_band: R.layout.eq_band is put with 39, the lookup returns 39, case
   * LAYOUT_EQBAND checks the tag "layout/eq_band_0", and a SliderControlBinding is returned.
   */
  private static final int LAYOUT_EQBAND = 39;

  private static final int LAYOUT_EQGROUPVIEW = 40;

  private static final int LAYOUT_EQSPINNER = 41;

  private static final int LAYOUT_EQTAB = 42;

  private static final int LAYOUT_EQVIEW = 43;

  private static final int LAYOUT_EQUALIZER = 44;

  private static final int LAYOUT_EQUALIZERTABS = 45;

  private static final int LAYOUT_ERRORSCREEN = 46;

  private static final int LAYOUT_FORCEOTAUPDATE = 47;

  private static final int LAYOUT_FORGETDEVICEDIALOG = 48;

  private static final int LAYOUT_FRAGMENTABDETAILS = 49;

  private static final int LAYOUT_FRAGMENTABOUTDEVICE = 50;

  private static final int LAYOUT_FRAGMENTALLFINISHED = 51;

  private static final int LAYOUT_FRAGMENTBTSOURCE = 52;

  private static final int LAYOUT_FRAGMENTCOUPLEDEVICE = 53;

  private static final int LAYOUT_FRAGMENTCOUPLEDEVICEDONE = 54;

  private static final int LAYOUT_FRAGMENTCOUPLEDEVICEMODE = 55;

  private static final int LAYOUT_FRAGMENTCOUPLINGHEADSUP = 56;

  private static final int LAYOUT_FRAGMENTCUSTOMACTIONS = 57;

  private static final int LAYOUT_FRAGMENTDECOUPLE = 58;

  private static final int LAYOUT_FRAGMENTFORGETDEVICE = 59;

  private static final int LAYOUT_FRAGMENTGVADETAIL = 60;

  private static final int LAYOUT_FRAGMENTHOUSEPARTY = 61;

  private static final int LAYOUT_FRAGMENTLIGHT = 62;

  private static final int LAYOUT_FRAGMENTMBUTTONSETTINGSLOADING = 63;

  private static final int LAYOUT_FRAGMENTMORE = 64;

  private static final int LAYOUT_FRAGMENTNIGHTMODE = 65;

  private static final int LAYOUT_FRAGMENTNOISECONTROL = 66;

  private static final int LAYOUT_FRAGMENTONLINEMANUAL = 67;

  private static final int LAYOUT_FRAGMENTOTAAVAILABLE = 68;

  private static final int LAYOUT_FRAGMENTOTACOMPLETED = 69;

  private static final int LAYOUT_FRAGMENTOTAPROGRESS = 70;

  private static final int LAYOUT_FRAGMENTPAIRINGDONE = 71;

  private static final int LAYOUT_FRAGMENTPAIRINGERROR = 72;

  private static final int LAYOUT_FRAGMENTPAIRINGONGOING = 73;

  private static final int LAYOUT_FRAGMENTPARTYMODE = 74;

  private static final int LAYOUT_FRAGMENTPARTYMODESTART = 75;

  private static final int LAYOUT_FRAGMENTPARTYMODESTARTED = 76;

  private static final int LAYOUT_FRAGMENTRENAME = 77;

  private static final int LAYOUT_FRAGMENTROOMPLACEMENT = 78;

  private static final int LAYOUT_FRAGMENTROOMPLACEMENTDIALOG = 79;

  private static final int LAYOUT_FRAGMENTSCANFORSPEAKERS = 80;

  private static final int LAYOUT_FRAGMENTSETUPSAVEDATA = 81;

  private static final int LAYOUT_FRAGMENTSETUPSHAREDATA = 82;

  private static final int LAYOUT_FRAGMENTSETUPSTAYUPDATED = 83;

  private static final int LAYOUT_FRAGMENTSIMPLEPAIRING = 84;

  private static final int LAYOUT_FRAGMENTSOUNDS = 85;

  private static final int LAYOUT_FRAGMENTSOURCE = 86;

  private static final int LAYOUT_FRAGMENTTIMERLOADING = 87;

  private static final int LAYOUT_FRAGMENTTIMERREADY = 88;

  private static final int LAYOUT_FRAGMENTTIMERRUNNING = 89;

  private static final int LAYOUT_FRAGMENTTONE = 90;

  private static final int LAYOUT_FRAGMENTTOUCHCONTROLS = 91;

  private static final int LAYOUT_FRAGMENTTWOBANDEQ = 92;

  private static final int LAYOUT_FRAGMENTUNSUBSCRIBE = 93;

  private static final int LAYOUT_FRAGMENTWELCOME = 94;

  private static final int LAYOUT_GVADETAIL = 95;

  private static final int LAYOUT_HDMISETTINGS = 96;

  private static final int LAYOUT_HEADERDEVICESETTINGS = 97;

  private static final int LAYOUT_LANGUAGEPICKER = 98;

  private static final int LAYOUT_LIGHTSETTINGS = 99;

  private static final int LAYOUT_LISTEQSPINNERDROPDOWN = 100;

  private static final int LAYOUT_LISTITEMABOUT = 101;

  private static final int LAYOUT_LISTITEMBATTERYPRESERVATION = 102;

  private static final int LAYOUT_LISTITEMCOUPLEDEVICE = 103;

  private static final int LAYOUT_LISTITEMCUSTOMACTION = 104;

  private static final int LAYOUT_LISTITEMDEVICESETTINGS = 105;

  private static final int LAYOUT_LISTITEMHOMEDEVICE = 106;

  private static final int LAYOUT_LISTITEMMBUTTONOPTION = 107;

  private static final int LAYOUT_LISTITEMMBUTTONSETTINGS = 108;

  private static final int LAYOUT_LISTITEMMAINMENU = 109;

  private static final int LAYOUT_LISTITEMRECENTDEVICE = 110;

  private static final int LAYOUT_LOCATIONOFF = 111;

  private static final int LAYOUT_LOGDIALOG = 112;

  private static final int LAYOUT_MAINACTIVITY = 113;

  private static final int LAYOUT_MAINMENUFRAGMENTCONTACT = 114;

  private static final int LAYOUT_MAINMENUROW = 115;

  private static final int LAYOUT_MEDIAPLAYER = 116;

  private static final int LAYOUT_MINIPLAYER = 117;

  private static final int LAYOUT_MORESETTINGS = 118;

  private static final int LAYOUT_NOISECONTROL = 119;

  private static final int LAYOUT_ONBOARDINGBASE = 120;

  /**
   * ONBOARDINGBASE (120) and ONBOARDINGSLIDE (121) lead to OnboardingBinding and
   * OnboardingBaseBinding; the binding class names do not follow the layout names, so the switch
   * is the place to check which class a layout gives.
   */
  private static final int LAYOUT_ONBOARDINGSLIDE = 121;

  private static final int LAYOUT_OTACOMPLETED = 122;

  private static final int LAYOUT_OTAPROGRESS = 123;

  private static final int LAYOUT_PAIRING = 124;

  private static final int LAYOUT_PAIRINGAUTO = 125;

  private static final int LAYOUT_PAIRINGINFO = 126;

  private static final int LAYOUT_PARTYMODEEND = 127;

  private static final int LAYOUT_PERMISSIONDENIED = 128;

  private static final int LAYOUT_PLACEHOLDER = 129;

  private static final int LAYOUT_PLAYERSOURCES = 130;

  private static final int LAYOUT_PRODUCTACTION = 131;

  private static final int LAYOUT_QUICKGUIDEDETAILS = 132;

  private static final int LAYOUT_RENAME = 133;

  private static final int LAYOUT_ROOMPLACEMENTFRAGMENT = 134;

  private static final int LAYOUT_SETTINGITEM = 135;

  private static final int LAYOUT_SHAREDATASETUP = 136;

  private static final int LAYOUT_SHOP = 137;

  private static final int LAYOUT_SIMPLELAYOUT = 138;

  private static final int LAYOUT_SLEEPTIMER = 139;

  private static final int LAYOUT_SOUNDSANDPROMPTS = 140;

  private static final int LAYOUT_SOUNDSSWITCHES = 141;

  private static final int LAYOUT_SOURCEITEM = 142;

  private static final int LAYOUT_SOURCELISTITEM = 143;

  private static final int LAYOUT_SPINNERITEM = 144;

  private static final int LAYOUT_SPOTIFYTAP = 145;

  private static final int LAYOUT_SPOTIFYTAPITEM = 146;

  private static final int LAYOUT_STACKMODESPEAKERS = 147;

  private static final int LAYOUT_STAYUPDATED = 148;

  private static final int LAYOUT_STEPVIDEO = 149;

  private static final int LAYOUT_TERMSAGREEMENT = 150;

  private static final int LAYOUT_TIMERSETTINGS = 151;

  private static final int LAYOUT_TIMERSETTINGS2 = 152;

  private static final int LAYOUT_TOOLBARBACKBUTTONWITHLABEL = 153;

  private static final int LAYOUT_TOUCHCONTROLS = 154;

  private static final int LAYOUT_TOUCHCONTROLSPAGE = 155;

  private static final int LAYOUT_TWOBANDEQ = 156;

  private static final int LAYOUT_UNSUBSCRIBE = 157;

  private static final int LAYOUT_WEBVIEW = 158;

  private static final int LAYOUT_WELCOMEFRAGMENT = 159;

  /**
   * LOGBASE to BLUETOOTHOFFBASE (160 to 168) come after the alphabetical run of 1 to 159. The
   * numbers only need to be distinct and above 0, since the lookup and the switch use them only as
   * keys, so a new layout can take the next free number without renumbering.
   */
  private static final int LAYOUT_LOGBASE = 160;

  private static final int LAYOUT_FRAGMENTSTACKMODE = 161;

  private static final int LAYOUT_EQTABLAYOUT = 162;

  private static final int LAYOUT_PERMISSIONNOTGRANTED = 163;

  private static final int LAYOUT_RADIOBUTTONWITHSUBTITLE = 164;

  private static final int LAYOUT_LISTITEMDEVICESCAN = 165;

  /**
   * CANNOTSEEDEVICE is 166, but its put and case sit in alphabetical order near the top; Java
   * matches switch cases by value, so their position in the source does not matter.
   */
  private static final int LAYOUT_CANNOTSEEDEVICE = 166;

  private static final int LAYOUT_DEVICECOMPATIBLEDIALOG = 167;

  /**
   * The highest number, 168, equals the count of layouts and is the starting capacity of both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys; both grow if more entries are put, so
   * a count above 168 only costs a resize.
   */
  private static final int LAYOUT_BLUETOOTHOFFBASE = 168;

  /**
   * Keyed by R.layout id with LAYOUT_ numbers as values. It is filled by the static block while
   * the class initializes, before any getDataBinder call can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(168);

  static {
    // The puts follow the layout file names alphabetically, not the constant numbers:
    // bluetooth_off_base (168) sits between battery_status (11) and bluetooth_player (12). Each of
    // the 168 constants has one put here, and a constant without a put would never be reached by
    // the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.about, LAYOUT_ABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.about_device_item, LAYOUT_ABOUTDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.about_list_item, LAYOUT_ABOUTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.activity_main_menu, LAYOUT_ACTIVITYMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.activity_sources, LAYOUT_ACTIVITYSOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.add_new_device, LAYOUT_ADDNEWDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.android14_info_dialog, LAYOUT_ANDROID14INFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.auto_play_pause, LAYOUT_AUTOPLAYPAUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.battery_preservation, LAYOUT_BATTERYPRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.battery_status, LAYOUT_BATTERYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.bluetooth_off_base, LAYOUT_BLUETOOTHOFFBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.bluetooth_player, LAYOUT_BLUETOOTHPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.button_settings, LAYOUT_BUTTONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.button_settings_item, LAYOUT_BUTTONSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.can_not_see_device, LAYOUT_CANNOTSEEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.compose_host, LAYOUT_COMPOSEHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.compose_view, LAYOUT_COMPOSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.confirm_dialog, LAYOUT_CONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.connection_error, LAYOUT_CONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.coupling_channel_item, LAYOUT_COUPLINGCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.coupling_done, LAYOUT_COUPLINGDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.coupling_list, LAYOUT_COUPLINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.coupling_mode, LAYOUT_COUPLINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.coupling_not_possible, LAYOUT_COUPLINGNOTPOSSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.custom_action_item, LAYOUT_CUSTOMACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.custom_action_section, LAYOUT_CUSTOMACTIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.custom_actions, LAYOUT_CUSTOMACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.custom_actions_legend_row, LAYOUT_CUSTOMACTIONSLEGENDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.custom_actions_list, LAYOUT_CUSTOMACTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.custom_actions_pager, LAYOUT_CUSTOMACTIONSPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.custom_actions_toggle, LAYOUT_CUSTOMACTIONSTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.default_heads_up, LAYOUT_DEFAULTHEADSUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.device_compatibility, LAYOUT_DEVICECOMPATIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.device_compatible_dialog, LAYOUT_DEVICECOMPATIBLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.device_list, LAYOUT_DEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.device_name, LAYOUT_DEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.device_scan, LAYOUT_DEVICESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.device_scan_empty, LAYOUT_DEVICESCANEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.device_settings_item, LAYOUT_DEVICESETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.eco_charging, LAYOUT_ECOCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.eq_band, LAYOUT_EQBAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.eq_group_view, LAYOUT_EQGROUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.eq_spinner, LAYOUT_EQSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.eq_tab, LAYOUT_EQTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.eq_tab_layout, LAYOUT_EQTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.eq_view, LAYOUT_EQVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.equalizer, LAYOUT_EQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.equalizer_tabs, LAYOUT_EQUALIZERTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.error_screen, LAYOUT_ERRORSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.force_ota_update, LAYOUT_FORCEOTAUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.forget_device_dialog, LAYOUT_FORGETDEVICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_ab_details, LAYOUT_FRAGMENTABDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_about_device, LAYOUT_FRAGMENTABOUTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_all_finished, LAYOUT_FRAGMENTALLFINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_bt_source, LAYOUT_FRAGMENTBTSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_couple_device, LAYOUT_FRAGMENTCOUPLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_couple_device_done, LAYOUT_FRAGMENTCOUPLEDEVICEDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_couple_device_mode, LAYOUT_FRAGMENTCOUPLEDEVICEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_coupling_heads_up, LAYOUT_FRAGMENTCOUPLINGHEADSUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_custom_actions, LAYOUT_FRAGMENTCUSTOMACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_decouple, LAYOUT_FRAGMENTDECOUPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_forget_device, LAYOUT_FRAGMENTFORGETDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_gva_detail, LAYOUT_FRAGMENTGVADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_house_party, LAYOUT_FRAGMENTHOUSEPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_light, LAYOUT_FRAGMENTLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_m_button_settings_loading, LAYOUT_FRAGMENTMBUTTONSETTINGSLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_night_mode, LAYOUT_FRAGMENTNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_noise_control, LAYOUT_FRAGMENTNOISECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_online_manual, LAYOUT_FRAGMENTONLINEMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_ota_available, LAYOUT_FRAGMENTOTAAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_ota_completed, LAYOUT_FRAGMENTOTACOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_ota_progress, LAYOUT_FRAGMENTOTAPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_pairing_done, LAYOUT_FRAGMENTPAIRINGDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_pairing_error, LAYOUT_FRAGMENTPAIRINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_pairing_ongoing, LAYOUT_FRAGMENTPAIRINGONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_party_mode, LAYOUT_FRAGMENTPARTYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_party_mode_start, LAYOUT_FRAGMENTPARTYMODESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_party_mode_started, LAYOUT_FRAGMENTPARTYMODESTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_rename, LAYOUT_FRAGMENTRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_room_placement, LAYOUT_FRAGMENTROOMPLACEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_room_placement_dialog, LAYOUT_FRAGMENTROOMPLACEMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_scan_for_speakers, LAYOUT_FRAGMENTSCANFORSPEAKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_setup_save_data, LAYOUT_FRAGMENTSETUPSAVEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_setup_share_data, LAYOUT_FRAGMENTSETUPSHAREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_setup_stay_updated, LAYOUT_FRAGMENTSETUPSTAYUPDATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_simple_pairing, LAYOUT_FRAGMENTSIMPLEPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_sounds, LAYOUT_FRAGMENTSOUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_source, LAYOUT_FRAGMENTSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_stack_mode, LAYOUT_FRAGMENTSTACKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_timer_loading, LAYOUT_FRAGMENTTIMERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_timer_ready, LAYOUT_FRAGMENTTIMERREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_timer_running, LAYOUT_FRAGMENTTIMERRUNNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_tone, LAYOUT_FRAGMENTTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_touch_controls, LAYOUT_FRAGMENTTOUCHCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_two_band_eq, LAYOUT_FRAGMENTTWOBANDEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_unsubscribe, LAYOUT_FRAGMENTUNSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.gva_detail, LAYOUT_GVADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.hdmi_settings, LAYOUT_HDMISETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.header_device_settings, LAYOUT_HEADERDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.language_picker, LAYOUT_LANGUAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.light_settings, LAYOUT_LIGHTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_eq_spinner_dropdown, LAYOUT_LISTEQSPINNERDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_about, LAYOUT_LISTITEMABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_battery_preservation, LAYOUT_LISTITEMBATTERYPRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_couple_device, LAYOUT_LISTITEMCOUPLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_custom_action, LAYOUT_LISTITEMCUSTOMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_device_scan, LAYOUT_LISTITEMDEVICESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_device_settings, LAYOUT_LISTITEMDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_home_device, LAYOUT_LISTITEMHOMEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_m_button_option, LAYOUT_LISTITEMMBUTTONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_m_button_settings, LAYOUT_LISTITEMMBUTTONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_main_menu, LAYOUT_LISTITEMMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.list_item_recent_device, LAYOUT_LISTITEMRECENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.location_off, LAYOUT_LOCATIONOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.log_base, LAYOUT_LOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.log_dialog, LAYOUT_LOGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.main_menu_fragment_contact, LAYOUT_MAINMENUFRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.main_menu_row, LAYOUT_MAINMENUROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.media_player, LAYOUT_MEDIAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.mini_player, LAYOUT_MINIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.more_settings, LAYOUT_MORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.noise_control, LAYOUT_NOISECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.onboarding_base, LAYOUT_ONBOARDINGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.onboarding_slide, LAYOUT_ONBOARDINGSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.ota_completed, LAYOUT_OTACOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.ota_progress, LAYOUT_OTAPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.pairing, LAYOUT_PAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.pairing_auto, LAYOUT_PAIRINGAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.pairing_info, LAYOUT_PAIRINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.party_mode_end, LAYOUT_PARTYMODEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.permission_denied, LAYOUT_PERMISSIONDENIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.permission_not_granted, LAYOUT_PERMISSIONNOTGRANTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.placeholder, LAYOUT_PLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.player_sources, LAYOUT_PLAYERSOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.product_action, LAYOUT_PRODUCTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.quick_guide_details, LAYOUT_QUICKGUIDEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.radio_button_with_subtitle, LAYOUT_RADIOBUTTONWITHSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.rename, LAYOUT_RENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.room_placement_fragment, LAYOUT_ROOMPLACEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.setting_item, LAYOUT_SETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.share_data_setup, LAYOUT_SHAREDATASETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.shop, LAYOUT_SHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.simple_layout, LAYOUT_SIMPLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.sleep_timer, LAYOUT_SLEEPTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.sounds_and_prompts, LAYOUT_SOUNDSANDPROMPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.sounds_switches, LAYOUT_SOUNDSSWITCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.source_item, LAYOUT_SOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.source_list_item, LAYOUT_SOURCELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.spinner_item, LAYOUT_SPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.spotify_tap, LAYOUT_SPOTIFYTAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.spotify_tap_item, LAYOUT_SPOTIFYTAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.stack_mode_speakers, LAYOUT_STACKMODESPEAKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.stay_updated, LAYOUT_STAYUPDATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.step_video, LAYOUT_STEPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.terms_agreement, LAYOUT_TERMSAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.timer_settings, LAYOUT_TIMERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.timer_settings_2, LAYOUT_TIMERSETTINGS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.toolbar_back_button_with_label, LAYOUT_TOOLBARBACKBUTTONWITHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.touch_controls, LAYOUT_TOUCHCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.touch_controls_page, LAYOUT_TOUCHCONTROLSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.two_band_eq, LAYOUT_TWOBANDEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.unsubscribe, LAYOUT_UNSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.web_view, LAYOUT_WEBVIEW);
    // Last of the 168 puts. A layout of this module missing from this block gets null from
    // getDataBinder, the same result as a layout this mapper does not own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bramevel.marshallbt.R.layout.welcome_fragment, LAYOUT_WELCOMEFRAGMENT);
  }

  /**
   * Worked case: getDataBinder(component, view, R.layout.coupling_done) looks up 20, matches
   * LAYOUT_COUPLINGDONE, and returns a CouplingDoneBinding2 when the tag is
   * "layout/coupling_done_0". Any other tag throws IllegalArgumentException naming coupling_done,
   * and a layout id not in the lookup returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any id not put in the static block, such as a layout from the uicomponents
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts outside this module skip the tag check, so their views can lack a tag without an
    // exception here.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; it names the layout file with the variant suffix "_0",
      // and that suffix is the only one any case accepts.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here with RuntimeException, before any case
        // runs; a tag that is present but wrong fails later with IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // There is one case for each of the 168 LAYOUT_ constants and no default. Every case returns
      // or throws, so the final return null is reached only when the id is not in the lookup.
      switch(localizedLayoutId) {
        // The about layout is built as a FirmwareUpdateBinding, so code that inflates
        // R.layout.about with data binding receives that class.
        case  LAYOUT_ABOUT: {
          if ("layout/about_0".equals(tag)) {
            return new FirmwareUpdateBinding(component, view);
          }
          // The message names the layout file and the tag received, not the binding class, e.g.
          // "The tag for about is invalid. Received: layout/about_1".
          throw new IllegalArgumentException("The tag for about is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTDEVICEITEM: {
          if ("layout/about_device_item_0".equals(tag)) {
            return new AboutDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTLISTITEM: {
          if ("layout/about_list_item_0".equals(tag)) {
            return new AboutListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINMENU: {
          if ("layout/activity_main_menu_0".equals(tag)) {
            return new ActivityMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOURCES: {
          if ("layout/activity_sources_0".equals(tag)) {
            return new ActivitySourcesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sources is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDNEWDEVICE: {
          if ("layout/add_new_device_0".equals(tag)) {
            return new AddNewDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_new_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ANDROID14INFODIALOG: {
          if ("layout/android14_info_dialog_0".equals(tag)) {
            return new Android14InfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for android14_info_dialog is invalid. Received: " + tag);
        }
        // auto_play_pause and battery_preservation (next case) are built as AutoPlayPauseBinding2
        // and BatteryPreservationBinding2, classes without the Impl suffix most others carry.
        case  LAYOUT_AUTOPLAYPAUSE: {
          if ("layout/auto_play_pause_0".equals(tag)) {
            return new AutoPlayPauseBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_play_pause is invalid. Received: " + tag);
        }
        case  LAYOUT_BATTERYPRESERVATION: {
          if ("layout/battery_preservation_0".equals(tag)) {
            return new BatteryPreservationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for battery_preservation is invalid. Received: " + tag);
        }
        case  LAYOUT_BATTERYSTATUS: {
          if ("layout/battery_status_0".equals(tag)) {
            return new BatteryStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for battery_status is invalid. Received: " + tag);
        }
        // bluetooth_off_base has constant 168 but its case sits in alphabetical order between
        // battery_status and bluetooth_player; order in the switch has no effect.
        case  LAYOUT_BLUETOOTHOFFBASE: {
          if ("layout/bluetooth_off_base_0".equals(tag)) {
            return new BluetoothOffBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_off_base is invalid. Received: " + tag);
        }
        case  LAYOUT_BLUETOOTHPLAYER: {
          if ("layout/bluetooth_player_0".equals(tag)) {
            return new BluetoothPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_player is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONSETTINGS: {
          if ("layout/button_settings_0".equals(tag)) {
            return new ButtonSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_settings is invalid. Received: " + tag);
        }
        // button_settings_item is built as InfoPanelBinding, a class no other layout here uses.
        case  LAYOUT_BUTTONSETTINGSITEM: {
          if ("layout/button_settings_item_0".equals(tag)) {
            return new InfoPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button_settings_item is invalid. Received: " + tag);
        }
        // can_not_see_device is built as ActionDialogBinding.
        case  LAYOUT_CANNOTSEEDEVICE: {
          if ("layout/can_not_see_device_0".equals(tag)) {
            return new ActionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for can_not_see_device is invalid. Received: " + tag);
        }
        // compose_host and compose_view (next case) are built as two different classes,
        // ComposeHostBinding and ComposeContainerBinding.
        case  LAYOUT_COMPOSEHOST: {
          if ("layout/compose_host_0".equals(tag)) {
            return new ComposeHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_host is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPOSEVIEW: {
          if ("layout/compose_view_0".equals(tag)) {
            return new ComposeContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMDIALOG: {
          if ("layout/confirm_dialog_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_dialog is invalid. Received: " + tag);
        }
        // connection_error is built as ConnectionErrorDataBinding.
        case  LAYOUT_CONNECTIONERROR: {
          if ("layout/connection_error_0".equals(tag)) {
            return new ConnectionErrorDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for connection_error is invalid. Received: " + tag);
        }
        // coupling_channel_item and list_item_couple_device both build CouplingScreenBinding, so
        // both layouts yield the same binding type and a change to that class affects both.
        case  LAYOUT_COUPLINGCHANNELITEM: {
          if ("layout/coupling_channel_item_0".equals(tag)) {
            return new CouplingScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coupling_channel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPLINGDONE: {
          if ("layout/coupling_done_0".equals(tag)) {
            return new CouplingDoneBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for coupling_done is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPLINGLIST: {
          if ("layout/coupling_list_0".equals(tag)) {
            return new CouplingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupling_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPLINGMODE: {
          if ("layout/coupling_mode_0".equals(tag)) {
            return new CouplingModeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for coupling_mode is invalid. Received: " + tag);
        }
        // coupling_not_possible is built as ButtonRowBindingImpl.
        case  LAYOUT_COUPLINGNOTPOSSIBLE: {
          if ("layout/coupling_not_possible_0".equals(tag)) {
            return new ButtonRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupling_not_possible is invalid. Received: " + tag);
        }
        // custom_action_item is built as DeviceSettingsItemBinding, while device_settings_item
        // uses the separate class DeviceSettingsItemBinding3; one cannot be cast to the other.
        case  LAYOUT_CUSTOMACTIONITEM: {
          if ("layout/custom_action_item_0".equals(tag)) {
            return new DeviceSettingsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_action_item is invalid. Received: " + tag);
        }
        // custom_action_section is built as SectionBindingImpl.
        case  LAYOUT_CUSTOMACTIONSECTION: {
          if ("layout/custom_action_section_0".equals(tag)) {
            return new SectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_action_section is invalid. Received: " + tag);
        }
        // custom_actions, custom_actions_toggle, touch_controls_page and touch_controls use four
        // distinct classes: TouchControlsBinding3, TouchControlsBinding7, TouchControlsBinding5
        // and TouchControlsBindingImpl.
        case  LAYOUT_CUSTOMACTIONS: {
          if ("layout/custom_actions_0".equals(tag)) {
            return new TouchControlsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_actions is invalid. Received: " + tag);
        }
        // custom_actions_legend_row is built as AbLegendRowBindingImpl.
        case  LAYOUT_CUSTOMACTIONSLEGENDROW: {
          if ("layout/custom_actions_legend_row_0".equals(tag)) {
            return new AbLegendRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_actions_legend_row is invalid. Received: " + tag);
        }
        // custom_actions_list is built as RecyclerListBinding.
        case  LAYOUT_CUSTOMACTIONSLIST: {
          if ("layout/custom_actions_list_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_actions_list is invalid. Received: " + tag);
        }
        // custom_actions_pager and fragment_custom_actions both build CustomActionsBindingImpl, so
        // those two layouts share one binding type.
        case  LAYOUT_CUSTOMACTIONSPAGER: {
          if ("layout/custom_actions_pager_0".equals(tag)) {
            return new CustomActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_actions_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMACTIONSTOGGLE: {
          if ("layout/custom_actions_toggle_0".equals(tag)) {
            return new TouchControlsBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_actions_toggle is invalid. Received: " + tag);
        }
        // default_heads_up is built as ResizableTextBinding.
        case  LAYOUT_DEFAULTHEADSUP: {
          if ("layout/default_heads_up_0".equals(tag)) {
            return new ResizableTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for default_heads_up is invalid. Received: " + tag);
        }
        // device_compatibility is built as DeviceCompatibilityContentBinding.
        case  LAYOUT_DEVICECOMPATIBILITY: {
          if ("layout/device_compatibility_0".equals(tag)) {
            return new DeviceCompatibilityContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_compatibility is invalid. Received: " + tag);
        }
        // device_compatible_dialog (167) is built as SimpleLayoutBinding2Impl, while simple_layout
        // uses LinearContainerBinding; the two are distinct classes.
        case  LAYOUT_DEVICECOMPATIBLEDIALOG: {
          if ("layout/device_compatible_dialog_0".equals(tag)) {
            return new SimpleLayoutBinding2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_compatible_dialog is invalid. Received: " + tag);
        }
        // device_list is built as OutlinedButtonItemBinding.
        case  LAYOUT_DEVICELIST: {
          if ("layout/device_list_0".equals(tag)) {
            return new OutlinedButtonItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list is invalid. Received: " + tag);
        }
        // device_name is built as HeaderTextBinding.
        case  LAYOUT_DEVICENAME: {
          if ("layout/device_name_0".equals(tag)) {
            return new HeaderTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_name is invalid. Received: " + tag);
        }
        // device_scan and device_scan_empty (next case) are built as LinkRecyclerBinding and
        // LinkBinding.
        case  LAYOUT_DEVICESCAN: {
          if ("layout/device_scan_0".equals(tag)) {
            return new LinkRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESCANEMPTY: {
          if ("layout/device_scan_empty_0".equals(tag)) {
            return new LinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for device_scan_empty is invalid. Received: " + tag);
        }
        // device_settings_item is built as DeviceSettingsItemBinding3, not the
        // DeviceSettingsItemBinding that custom_action_item gets.
        case  LAYOUT_DEVICESETTINGSITEM: {
          if ("layout/device_settings_item_0".equals(tag)) {
            return new DeviceSettingsItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for device_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ECOCHARGING: {
          if ("layout/eco_charging_0".equals(tag)) {
            return new EcoChargingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for eco_charging is invalid. Received: " + tag);
        }
        // The eq_band case from the worked example: only the tag "layout/eq_band_0" gives a
        // SliderControlBinding.
        case  LAYOUT_EQBAND: {
          if ("layout/eq_band_0".equals(tag)) {
            return new SliderControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_band is invalid. Received: " + tag);
        }
        // eq_group_view is built as EqGroupViewBindingImpl, while equalizer gets EqGroupBinding;
        // the two are separate classes.
        case  LAYOUT_EQGROUPVIEW: {
          if ("layout/eq_group_view_0".equals(tag)) {
            return new EqGroupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_group_view is invalid. Received: " + tag);
        }
        // eq_spinner is built as EqSettingsBinding.
        case  LAYOUT_EQSPINNER: {
          if ("layout/eq_spinner_0".equals(tag)) {
            return new EqSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_spinner is invalid. Received: " + tag);
        }
        // eq_tab is built as EqTabBinding2; eq_tab_layout, with constant 162, gets
        // EqTabLayoutBindingImpl.
        case  LAYOUT_EQTAB: {
          if ("layout/eq_tab_0".equals(tag)) {
            return new EqTabBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_EQTABLAYOUT: {
          if ("layout/eq_tab_layout_0".equals(tag)) {
            return new EqTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_tab_layout is invalid. Received: " + tag);
        }
        // eq_view is built as EqLabelBinding.
        case  LAYOUT_EQVIEW: {
          if ("layout/eq_view_0".equals(tag)) {
            return new EqLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUALIZER: {
          if ("layout/equalizer_0".equals(tag)) {
            return new EqGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for equalizer is invalid. Received: " + tag);
        }
        // equalizer_tabs is built as TabbedPagerBinding.
        case  LAYOUT_EQUALIZERTABS: {
          if ("layout/equalizer_tabs_0".equals(tag)) {
            return new TabbedPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for equalizer_tabs is invalid. Received: " + tag);
        }
        // error_screen is built as ActivityBaseBinding.
        case  LAYOUT_ERRORSCREEN: {
          if ("layout/error_screen_0".equals(tag)) {
            return new ActivityBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for error_screen is invalid. Received: " + tag);
        }
        // force_ota_update is built as JettForceOtaBinding.
        case  LAYOUT_FORCEOTAUPDATE: {
          if ("layout/force_ota_update_0".equals(tag)) {
            return new JettForceOtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for force_ota_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGETDEVICEDIALOG: {
          if ("layout/forget_device_dialog_0".equals(tag)) {
            return new ForgetDeviceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forget_device_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABDETAILS: {
          if ("layout/fragment_ab_details_0".equals(tag)) {
            return new FragmentAbDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ab_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTDEVICE: {
          if ("layout/fragment_about_device_0".equals(tag)) {
            return new FragmentAboutDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLFINISHED: {
          if ("layout/fragment_all_finished_0".equals(tag)) {
            return new FragmentAllFinishedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_finished is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBTSOURCE: {
          if ("layout/fragment_bt_source_0".equals(tag)) {
            return new FragmentBtSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bt_source is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPLEDEVICE: {
          if ("layout/fragment_couple_device_0".equals(tag)) {
            return new FragmentCoupleDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_couple_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPLEDEVICEDONE: {
          if ("layout/fragment_couple_device_done_0".equals(tag)) {
            return new FragmentCoupleDeviceDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_couple_device_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPLEDEVICEMODE: {
          if ("layout/fragment_couple_device_mode_0".equals(tag)) {
            return new FragmentCoupleDeviceModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_couple_device_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPLINGHEADSUP: {
          if ("layout/fragment_coupling_heads_up_0".equals(tag)) {
            return new FragmentCouplingHeadsUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupling_heads_up is invalid. Received: " + tag);
        }
        // fragment_custom_actions shares CustomActionsBindingImpl with custom_actions_pager.
        case  LAYOUT_FRAGMENTCUSTOMACTIONS: {
          if ("layout/fragment_custom_actions_0".equals(tag)) {
            return new CustomActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDECOUPLE: {
          if ("layout/fragment_decouple_0".equals(tag)) {
            return new DecoupleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_decouple is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETDEVICE: {
          if ("layout/fragment_forget_device_0".equals(tag)) {
            return new FragmentForgetDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGVADETAIL: {
          if ("layout/fragment_gva_detail_0".equals(tag)) {
            return new FragmentGvaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gva_detail is invalid. Received: " + tag);
        }
        // The party mode layouts use five distinct classes: fragment_house_party
        // PartyModeBinding2, fragment_party_mode PartyModeBindingImpl2, fragment_party_mode_start
        // PartyModeBinding6, fragment_party_mode_started PartyModeBinding8 and party_mode_end
        // PartyModeBindingImpl.
        case  LAYOUT_FRAGMENTHOUSEPARTY: {
          if ("layout/fragment_house_party_0".equals(tag)) {
            return new PartyModeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_house_party is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIGHT: {
          if ("layout/fragment_light_0".equals(tag)) {
            return new FragmentLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_light is invalid. Received: " + tag);
        }
        // fragment_m_button_settings_loading is built as DeviceScanBinding2.
        case  LAYOUT_FRAGMENTMBUTTONSETTINGSLOADING: {
          if ("layout/fragment_m_button_settings_loading_0".equals(tag)) {
            return new DeviceScanBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_m_button_settings_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        // fragment_night_mode is built as NightModeBodyBindingImpl, while hdmi_settings gets
        // NightModeSettingsBinding; the two are separate classes.
        case  LAYOUT_FRAGMENTNIGHTMODE: {
          if ("layout/fragment_night_mode_0".equals(tag)) {
            return new NightModeBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_night_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOISECONTROL: {
          if ("layout/fragment_noise_control_0".equals(tag)) {
            return new FragmentNoiseControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_noise_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEMANUAL: {
          if ("layout/fragment_online_manual_0".equals(tag)) {
            return new FragmentOnlineManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTAAVAILABLE: {
          if ("layout/fragment_ota_available_0".equals(tag)) {
            return new FragmentOtaAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ota_available is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTACOMPLETED: {
          if ("layout/fragment_ota_completed_0".equals(tag)) {
            return new FragmentOtaCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ota_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTAPROGRESS: {
          if ("layout/fragment_ota_progress_0".equals(tag)) {
            return new FragmentOtaProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ota_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRINGDONE: {
          if ("layout/fragment_pairing_done_0".equals(tag)) {
            return new FragmentPairingDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRINGERROR: {
          if ("layout/fragment_pairing_error_0".equals(tag)) {
            return new FragmentPairingErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRINGONGOING: {
          if ("layout/fragment_pairing_ongoing_0".equals(tag)) {
            return new FragmentPairingOngoingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pairing_ongoing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTYMODE: {
          if ("layout/fragment_party_mode_0".equals(tag)) {
            return new PartyModeBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_party_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTYMODESTART: {
          if ("layout/fragment_party_mode_start_0".equals(tag)) {
            return new PartyModeBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_party_mode_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTYMODESTARTED: {
          if ("layout/fragment_party_mode_started_0".equals(tag)) {
            return new PartyModeBinding8(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_party_mode_started is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRENAME: {
          if ("layout/fragment_rename_0".equals(tag)) {
            return new FragmentRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rename is invalid. Received: " + tag);
        }
        // fragment_room_placement, fragment_room_placement_dialog, room_placement_fragment and
        // source_item are built as FragmentSoldaNoBindingImpl, FragmentSoldaNoDialogBindingImpl,
        // SoldaNoBindingImpl and SoldaNoItemBinding.
        case  LAYOUT_FRAGMENTROOMPLACEMENT: {
          if ("layout/fragment_room_placement_0".equals(tag)) {
            return new FragmentSoldaNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_placement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMPLACEMENTDIALOG: {
          if ("layout/fragment_room_placement_dialog_0".equals(tag)) {
            return new FragmentSoldaNoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_placement_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANFORSPEAKERS: {
          if ("layout/fragment_scan_for_speakers_0".equals(tag)) {
            return new FragmentScanForSpeakersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_for_speakers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPSAVEDATA: {
          if ("layout/fragment_setup_save_data_0".equals(tag)) {
            return new FragmentSetupSaveDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_save_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPSHAREDATA: {
          if ("layout/fragment_setup_share_data_0".equals(tag)) {
            return new FragmentSetupShareDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_share_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPSTAYUPDATED: {
          if ("layout/fragment_setup_stay_updated_0".equals(tag)) {
            return new FragmentSetupStayUpdatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_stay_updated is invalid. Received: " + tag);
        }
        // fragment_simple_pairing is built as OnboardingStepBindingImpl.
        case  LAYOUT_FRAGMENTSIMPLEPAIRING: {
          if ("layout/fragment_simple_pairing_0".equals(tag)) {
            return new OnboardingStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDS: {
          if ("layout/fragment_sounds_0".equals(tag)) {
            return new FragmentSoundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sounds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOURCE: {
          if ("layout/fragment_source_0".equals(tag)) {
            return new FragmentSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_source is invalid. Received: " + tag);
        }
        // fragment_stack_mode has constant 161 but sits here in alphabetical order;
        // stack_mode_speakers, a separate layout, gets ErrorInfoBinding.
        case  LAYOUT_FRAGMENTSTACKMODE: {
          if ("layout/fragment_stack_mode_0".equals(tag)) {
            return new FragmentStackModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stack_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMERLOADING: {
          if ("layout/fragment_timer_loading_0".equals(tag)) {
            return new FragmentTimerLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMERREADY: {
          if ("layout/fragment_timer_ready_0".equals(tag)) {
            return new FragmentTimerReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timer_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMERRUNNING: {
          if ("layout/fragment_timer_running_0".equals(tag)) {
            return new FragmentTimerRunningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timer_running is invalid. Received: " + tag);
        }
        // fragment_tone is built as ToneControlBinding2.
        case  LAYOUT_FRAGMENTTONE: {
          if ("layout/fragment_tone_0".equals(tag)) {
            return new ToneControlBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOUCHCONTROLS: {
          if ("layout/fragment_touch_controls_0".equals(tag)) {
            return new FragmentTouchControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_touch_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWOBANDEQ: {
          if ("layout/fragment_two_band_eq_0".equals(tag)) {
            return new FragmentTwoBandEqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_two_band_eq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNSUBSCRIBE: {
          if ("layout/fragment_unsubscribe_0".equals(tag)) {
            return new FragmentUnsubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unsubscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        // gva_detail is built as ActionCardBinding, separate from fragment_gva_detail's
        // FragmentGvaDetailBindingImpl.
        case  LAYOUT_GVADETAIL: {
          if ("layout/gva_detail_0".equals(tag)) {
            return new ActionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gva_detail is invalid. Received: " + tag);
        }
        // hdmi_settings is built as NightModeSettingsBinding.
        case  LAYOUT_HDMISETTINGS: {
          if ("layout/hdmi_settings_0".equals(tag)) {
            return new NightModeSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hdmi_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERDEVICESETTINGS: {
          if ("layout/header_device_settings_0".equals(tag)) {
            return new HeaderDeviceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_device_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEPICKER: {
          if ("layout/language_picker_0".equals(tag)) {
            return new LanguagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LIGHTSETTINGS: {
          if ("layout/light_settings_0".equals(tag)) {
            return new LightSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for light_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTEQSPINNERDROPDOWN: {
          if ("layout/list_eq_spinner_dropdown_0".equals(tag)) {
            return new ListEqSpinnerDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_eq_spinner_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMABOUT: {
          if ("layout/list_item_about_0".equals(tag)) {
            return new ListItemAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_about is invalid. Received: " + tag);
        }
        // list_item_battery_preservation and setting_item both build ItemInfoBinding, so a change
        // to that class affects both layouts.
        case  LAYOUT_LISTITEMBATTERYPRESERVATION: {
          if ("layout/list_item_battery_preservation_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_battery_preservation is invalid. Received: " + tag);
        }
        // Second layout built as CouplingScreenBinding, shared with coupling_channel_item.
        case  LAYOUT_LISTITEMCOUPLEDEVICE: {
          if ("layout/list_item_couple_device_0".equals(tag)) {
            return new CouplingScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_couple_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCUSTOMACTION: {
          if ("layout/list_item_custom_action_0".equals(tag)) {
            return new ListItemCustomActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_custom_action is invalid. Received: " + tag);
        }
        // list_item_device_scan has constant 165 and is placed here alphabetically.
        case  LAYOUT_LISTITEMDEVICESCAN: {
          if ("layout/list_item_device_scan_0".equals(tag)) {
            return new ListItemDeviceScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_device_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDEVICESETTINGS: {
          if ("layout/list_item_device_settings_0".equals(tag)) {
            return new ListItemDeviceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_device_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHOMEDEVICE: {
          if ("layout/list_item_home_device_0".equals(tag)) {
            return new ListItemHomeDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_home_device is invalid. Received: " + tag);
        }
        // list_item_m_button_option is built as TwoLineItemBinding.
        case  LAYOUT_LISTITEMMBUTTONOPTION: {
          if ("layout/list_item_m_button_option_0".equals(tag)) {
            return new TwoLineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_m_button_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMBUTTONSETTINGS: {
          if ("layout/list_item_m_button_settings_0".equals(tag)) {
            return new ListItemMButtonSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_m_button_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMAINMENU: {
          if ("layout/list_item_main_menu_0".equals(tag)) {
            return new ListItemMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_main_menu is invalid. Received: " + tag);
        }
        // list_item_recent_device is built as CurrentDeviceBinding.
        case  LAYOUT_LISTITEMRECENTDEVICE: {
          if ("layout/list_item_recent_device_0".equals(tag)) {
            return new CurrentDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_recent_device is invalid. Received: " + tag);
        }
        // location_off is built as ScrollConfirmBinding.
        case  LAYOUT_LOCATIONOFF: {
          if ("layout/location_off_0".equals(tag)) {
            return new ScrollConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for location_off is invalid. Received: " + tag);
        }
        // log_base has constant 160, the first of the numbers appended after the alphabetical run.
        case  LAYOUT_LOGBASE: {
          if ("layout/log_base_0".equals(tag)) {
            return new LogBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for log_base is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGDIALOG: {
          if ("layout/log_dialog_0".equals(tag)) {
            return new LogDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for log_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMENUFRAGMENTCONTACT: {
          if ("layout/main_menu_fragment_contact_0".equals(tag)) {
            return new MainMenuFragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_menu_fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMENUROW: {
          if ("layout/main_menu_row_0".equals(tag)) {
            return new MainMenuRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_menu_row is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAPLAYER: {
          if ("layout/media_player_0".equals(tag)) {
            return new MediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_player is invalid. Received: " + tag);
        }
        // mini_player is the one layout handled by both overloads. Here its single root view is
        // wrapped in a one-element array for ControlsBinding's View[] constructor, the same class
        // the array overload builds from all root views.
        case  LAYOUT_MINIPLAYER: {
          if ("layout/mini_player_0".equals(tag)) {
            return new ControlsBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for mini_player is invalid. Received: " + tag);
        }
        case  LAYOUT_MORESETTINGS: {
          if ("layout/more_settings_0".equals(tag)) {
            return new MoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_NOISECONTROL: {
          if ("layout/noise_control_0".equals(tag)) {
            return new NoiseControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for noise_control is invalid. Received: " + tag);
        }
        // onboarding_base is built as OnboardingBinding, while onboarding_slide gets
        // OnboardingBaseBinding; the class names run crosswise to the layout names.
        case  LAYOUT_ONBOARDINGBASE: {
          if ("layout/onboarding_base_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSLIDE: {
          if ("layout/onboarding_slide_0".equals(tag)) {
            return new OnboardingBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_OTACOMPLETED: {
          if ("layout/ota_completed_0".equals(tag)) {
            return new OtaCompletedBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for ota_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_OTAPROGRESS: {
          if ("layout/ota_progress_0".equals(tag)) {
            return new OtaProgressBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for ota_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRING: {
          if ("layout/pairing_0".equals(tag)) {
            return new PairingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGAUTO: {
          if ("layout/pairing_auto_0".equals(tag)) {
            return new PairingContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_auto is invalid. Received: " + tag);
        }
        // pairing_info is built as DeviceAboutBinding; pairing_auto, just before it, gets
        // PairingContentBinding.
        case  LAYOUT_PAIRINGINFO: {
          if ("layout/pairing_info_0".equals(tag)) {
            return new DeviceAboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYMODEEND: {
          if ("layout/party_mode_end_0".equals(tag)) {
            return new PartyModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for party_mode_end is invalid. Received: " + tag);
        }
        // permission_denied is built as ScrollContentBinding, while permission_not_granted gets
        // PermissionDeniedBinding2Impl.
        case  LAYOUT_PERMISSIONDENIED: {
          if ("layout/permission_denied_0".equals(tag)) {
            return new ScrollContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_denied is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONNOTGRANTED: {
          if ("layout/permission_not_granted_0".equals(tag)) {
            return new PermissionDeniedBinding2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_not_granted is invalid. Received: " + tag);
        }
        // placeholder is built as RootConstraintBinding.
        case  LAYOUT_PLACEHOLDER: {
          if ("layout/placeholder_0".equals(tag)) {
            return new RootConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder is invalid. Received: " + tag);
        }
        // player_sources is built as PlayerControlsBindingImpl.
        case  LAYOUT_PLAYERSOURCES: {
          if ("layout/player_sources_0".equals(tag)) {
            return new PlayerControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_sources is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTACTION: {
          if ("layout/product_action_0".equals(tag)) {
            return new ProductActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_action is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKGUIDEDETAILS: {
          if ("layout/quick_guide_details_0".equals(tag)) {
            return new QuickGuideDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_guide_details is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOBUTTONWITHSUBTITLE: {
          if ("layout/radio_button_with_subtitle_0".equals(tag)) {
            return new RadioButtonWithSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_button_with_subtitle is invalid. Received: " + tag);
        }
        // rename is built as RenameDeviceFragmentBinding, a class separate from fragment_rename's
        // FragmentRenameBindingImpl.
        case  LAYOUT_RENAME: {
          if ("layout/rename_0".equals(tag)) {
            return new RenameDeviceFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rename is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMPLACEMENTFRAGMENT: {
          if ("layout/room_placement_fragment_0".equals(tag)) {
            return new SoldaNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_placement_fragment is invalid. Received: " + tag);
        }
        // Second layout built as ItemInfoBinding, shared with list_item_battery_preservation.
        case  LAYOUT_SETTINGITEM: {
          if ("layout/setting_item_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDATASETUP: {
          if ("layout/share_data_setup_0".equals(tag)) {
            return new ShareDataFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_data_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOP: {
          if ("layout/shop_0".equals(tag)) {
            return new ShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop is invalid. Received: " + tag);
        }
        // simple_layout is built as LinearContainerBinding, not the SimpleLayoutBinding2Impl of
        // device_compatible_dialog.
        case  LAYOUT_SIMPLELAYOUT: {
          if ("layout/simple_layout_0".equals(tag)) {
            return new LinearContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SLEEPTIMER: {
          if ("layout/sleep_timer_0".equals(tag)) {
            return new SleepTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sleep_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_SOUNDSANDPROMPTS: {
          if ("layout/sounds_and_prompts_0".equals(tag)) {
            return new SoundsAndPromptsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for sounds_and_prompts is invalid. Received: " + tag);
        }
        // sounds_switches is built as SoundSettingsBinding; sounds_and_prompts, before it, gets
        // SoundsAndPromptsBinding2.
        case  LAYOUT_SOUNDSSWITCHES: {
          if ("layout/sounds_switches_0".equals(tag)) {
            return new SoundSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sounds_switches is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCEITEM: {
          if ("layout/source_item_0".equals(tag)) {
            return new SoldaNoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for source_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCELISTITEM: {
          if ("layout/source_list_item_0".equals(tag)) {
            return new SourceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for source_list_item is invalid. Received: " + tag);
        }
        // spinner_item is built as DeviceIconBindingImpl.
        case  LAYOUT_SPINNERITEM: {
          if ("layout/spinner_item_0".equals(tag)) {
            return new DeviceIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPOTIFYTAP: {
          if ("layout/spotify_tap_0".equals(tag)) {
            return new SpotifyTapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spotify_tap is invalid. Received: " + tag);
        }
        // spotify_tap_item is built as ItemTextBinding.
        case  LAYOUT_SPOTIFYTAPITEM: {
          if ("layout/spotify_tap_item_0".equals(tag)) {
            return new ItemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spotify_tap_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STACKMODESPEAKERS: {
          if ("layout/stack_mode_speakers_0".equals(tag)) {
            return new ErrorInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stack_mode_speakers is invalid. Received: " + tag);
        }
        // stay_updated is built as NewsletterBinding.
        case  LAYOUT_STAYUPDATED: {
          if ("layout/stay_updated_0".equals(tag)) {
            return new NewsletterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stay_updated is invalid. Received: " + tag);
        }
        case  LAYOUT_STEPVIDEO: {
          if ("layout/step_video_0".equals(tag)) {
            return new StepVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for step_video is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSAGREEMENT: {
          if ("layout/terms_agreement_0".equals(tag)) {
            return new TermsAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_agreement is invalid. Received: " + tag);
        }
        // timer_settings is built as TimerPickerBinding and timer_settings_2 as
        // TimerSettingsBindingImpl.
        case  LAYOUT_TIMERSETTINGS: {
          if ("layout/timer_settings_0".equals(tag)) {
            return new TimerPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMERSETTINGS2: {
          // The "_0" variant suffix is added after the file name's own "_2", giving
          // "layout/timer_settings_2_0".
          if ("layout/timer_settings_2_0".equals(tag)) {
            return new TimerSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_settings_2 is invalid. Received: " + tag);
        }
        // toolbar_back_button_with_label is built as ToolbarBinding2.
        case  LAYOUT_TOOLBARBACKBUTTONWITHLABEL: {
          if ("layout/toolbar_back_button_with_label_0".equals(tag)) {
            return new ToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_back_button_with_label is invalid. Received: " + tag);
        }
        case  LAYOUT_TOUCHCONTROLS: {
          if ("layout/touch_controls_0".equals(tag)) {
            return new TouchControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for touch_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_TOUCHCONTROLSPAGE: {
          if ("layout/touch_controls_page_0".equals(tag)) {
            return new TouchControlsBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for touch_controls_page is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOBANDEQ: {
          if ("layout/two_band_eq_0".equals(tag)) {
            return new TwoBandEQBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for two_band_eq is invalid. Received: " + tag);
        }
        case  LAYOUT_UNSUBSCRIBE: {
          if ("layout/unsubscribe_0".equals(tag)) {
            return new UnsubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unsubscribe is invalid. Received: " + tag);
        }
        // web_view is built as WebViewFragmentBinding.
        case  LAYOUT_WEBVIEW: {
          if ("layout/web_view_0".equals(tag)) {
            return new WebViewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view is invalid. Received: " + tag);
        }
        // welcome_fragment is built as WelcomeBodyBinding, separate from fragment_welcome's
        // FragmentWelcomeBindingImpl.
        case  LAYOUT_WELCOMEFRAGMENT: {
          if ("layout/welcome_fragment_0".equals(tag)) {
            return new WelcomeBodyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // returns or throws.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It returns null for a null or empty
   * array before any lookup and reads the tag from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, so a layout outside this module gives 0 and null
    // here too.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout whose first root has no tag fails with
        // RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
      // Only mini_player has a case. Any other layout of this module passes through the switch to
      // null here, even though the single-view overload resolves it.
      switch(localizedLayoutId) {
        case  LAYOUT_MINIPLAYER: {
          if ("layout/mini_player_0".equals(tag)) {
            // All root views are handed over, not just the first one whose tag was checked.
            return new ControlsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for mini_player is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: "layout/eq_band_0" gives R.layout.eq_band, while a null or unknown
   * tag gives 0, the same "no layout" value the lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call initializes InnerLayoutIdLookup, so its table of 168 tags is built only when
    // a tag is first asked for.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the BR name for 0 to 30, e.g. 9 gives "eqLabel", matching BR.eqLabel; SparseArray.get
   * returns null for any other id, and that null is passed on.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for layouts and BR ids that this one does not hold, sized for exactly the
   * two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper of androidx's base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the uicomponents module; its layouts are not in INTERNAL_LAYOUT_ID_LOOKUP, so
    // this class returns null for them.
    result.add(new com.bramevel.uicomponents.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so its table is built only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 31 matches the 31 ids, 0 to 30.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Keys and names must match the BR constants one for one, from _all at 0 to volumeEnabled at
      // 30; a BR field without a put here makes convertBrIdToString return null for its id.
      sKeys.put(0, "_all");
      sKeys.put(1, "abData");
      sKeys.put(2, "aboutDeviceItem");
      sKeys.put(3, "aboutItem");
      sKeys.put(4, "body");
      sKeys.put(5, "checked");
      sKeys.put(6, "clickListener");
      sKeys.put(7, "customAction");
      sKeys.put(8, "deviceSettingsItem");
      sKeys.put(9, "eqLabel");
      sKeys.put(10, "isPlaying");
      sKeys.put(11, "item");
      sKeys.put(12, "legendRow");
      sKeys.put(13, "mediaInfoAvailable");
      sKeys.put(14, "nextEnabled");
      sKeys.put(15, "pairingViewModel");
      sKeys.put(16, "playing");
      sKeys.put(17, "preservationBody");
      sKeys.put(18, "previousEnabled");
      sKeys.put(19, "product");
      sKeys.put(20, "scanForSpeakers");
      sKeys.put(21, "searchText");
      sKeys.put(22, "songInfo");
      sKeys.put(23, "sourceListAvailable");
      sKeys.put(24, "subtitle");
      sKeys.put(25, "subtitleText");
      sKeys.put(26, "title");
      sKeys.put(27, "titleText");
      sKeys.put(28, "viewModel");
      sKeys.put(29, "volumeAvailable");
      sKeys.put(30, "volumeEnabled");
    }
  }

  /**
   * Holder class for the tag table, initialized on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry for each of the same 168 layouts that INTERNAL_LAYOUT_ID_LOOKUP holds, keyed by
     * tag instead of R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(168);

    static {
      // The keys are the exact tag strings the switch checks; a tag changed in one place only
      // makes getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/about_0", com.bramevel.marshallbt.R.layout.about);
      sKeys.put("layout/about_device_item_0", com.bramevel.marshallbt.R.layout.about_device_item);
      sKeys.put("layout/about_list_item_0", com.bramevel.marshallbt.R.layout.about_list_item);
      sKeys.put("layout/activity_main_menu_0", com.bramevel.marshallbt.R.layout.activity_main_menu);
      sKeys.put("layout/activity_sources_0", com.bramevel.marshallbt.R.layout.activity_sources);
      sKeys.put("layout/activity_welcome_0", com.bramevel.marshallbt.R.layout.activity_welcome);
      sKeys.put("layout/add_new_device_0", com.bramevel.marshallbt.R.layout.add_new_device);
      sKeys.put("layout/android14_info_dialog_0", com.bramevel.marshallbt.R.layout.android14_info_dialog);
      sKeys.put("layout/auto_play_pause_0", com.bramevel.marshallbt.R.layout.auto_play_pause);
      sKeys.put("layout/battery_preservation_0", com.bramevel.marshallbt.R.layout.battery_preservation);
      sKeys.put("layout/battery_status_0", com.bramevel.marshallbt.R.layout.battery_status);
      sKeys.put("layout/bluetooth_off_base_0", com.bramevel.marshallbt.R.layout.bluetooth_off_base);
      sKeys.put("layout/bluetooth_player_0", com.bramevel.marshallbt.R.layout.bluetooth_player);
      sKeys.put("layout/button_settings_0", com.bramevel.marshallbt.R.layout.button_settings);
      sKeys.put("layout/button_settings_item_0", com.bramevel.marshallbt.R.layout.button_settings_item);
      sKeys.put("layout/can_not_see_device_0", com.bramevel.marshallbt.R.layout.can_not_see_device);
      sKeys.put("layout/compose_host_0", com.bramevel.marshallbt.R.layout.compose_host);
      sKeys.put("layout/compose_view_0", com.bramevel.marshallbt.R.layout.compose_view);
      sKeys.put("layout/confirm_dialog_0", com.bramevel.marshallbt.R.layout.confirm_dialog);
      sKeys.put("layout/connection_error_0", com.bramevel.marshallbt.R.layout.connection_error);
      sKeys.put("layout/coupling_channel_item_0", com.bramevel.marshallbt.R.layout.coupling_channel_item);
      sKeys.put("layout/coupling_done_0", com.bramevel.marshallbt.R.layout.coupling_done);
      sKeys.put("layout/coupling_list_0", com.bramevel.marshallbt.R.layout.coupling_list);
      sKeys.put("layout/coupling_mode_0", com.bramevel.marshallbt.R.layout.coupling_mode);
      sKeys.put("layout/coupling_not_possible_0", com.bramevel.marshallbt.R.layout.coupling_not_possible);
      sKeys.put("layout/custom_action_item_0", com.bramevel.marshallbt.R.layout.custom_action_item);
      sKeys.put("layout/custom_action_section_0", com.bramevel.marshallbt.R.layout.custom_action_section);
      sKeys.put("layout/custom_actions_0", com.bramevel.marshallbt.R.layout.custom_actions);
      sKeys.put("layout/custom_actions_legend_row_0", com.bramevel.marshallbt.R.layout.custom_actions_legend_row);
      sKeys.put("layout/custom_actions_list_0", com.bramevel.marshallbt.R.layout.custom_actions_list);
      sKeys.put("layout/custom_actions_pager_0", com.bramevel.marshallbt.R.layout.custom_actions_pager);
      sKeys.put("layout/custom_actions_toggle_0", com.bramevel.marshallbt.R.layout.custom_actions_toggle);
      sKeys.put("layout/default_heads_up_0", com.bramevel.marshallbt.R.layout.default_heads_up);
      sKeys.put("layout/device_compatibility_0", com.bramevel.marshallbt.R.layout.device_compatibility);
      sKeys.put("layout/device_compatible_dialog_0", com.bramevel.marshallbt.R.layout.device_compatible_dialog);
      sKeys.put("layout/device_list_0", com.bramevel.marshallbt.R.layout.device_list);
      sKeys.put("layout/device_name_0", com.bramevel.marshallbt.R.layout.device_name);
      sKeys.put("layout/device_scan_0", com.bramevel.marshallbt.R.layout.device_scan);
      sKeys.put("layout/device_scan_empty_0", com.bramevel.marshallbt.R.layout.device_scan_empty);
      sKeys.put("layout/device_settings_item_0", com.bramevel.marshallbt.R.layout.device_settings_item);
      sKeys.put("layout/eco_charging_0", com.bramevel.marshallbt.R.layout.eco_charging);
      sKeys.put("layout/eq_band_0", com.bramevel.marshallbt.R.layout.eq_band);
      sKeys.put("layout/eq_group_view_0", com.bramevel.marshallbt.R.layout.eq_group_view);
      sKeys.put("layout/eq_spinner_0", com.bramevel.marshallbt.R.layout.eq_spinner);
      sKeys.put("layout/eq_tab_0", com.bramevel.marshallbt.R.layout.eq_tab);
      sKeys.put("layout/eq_tab_layout_0", com.bramevel.marshallbt.R.layout.eq_tab_layout);
      sKeys.put("layout/eq_view_0", com.bramevel.marshallbt.R.layout.eq_view);
      sKeys.put("layout/equalizer_0", com.bramevel.marshallbt.R.layout.equalizer);
      sKeys.put("layout/equalizer_tabs_0", com.bramevel.marshallbt.R.layout.equalizer_tabs);
      sKeys.put("layout/error_screen_0", com.bramevel.marshallbt.R.layout.error_screen);
      sKeys.put("layout/force_ota_update_0", com.bramevel.marshallbt.R.layout.force_ota_update);
      sKeys.put("layout/forget_device_dialog_0", com.bramevel.marshallbt.R.layout.forget_device_dialog);
      sKeys.put("layout/fragment_ab_details_0", com.bramevel.marshallbt.R.layout.fragment_ab_details);
      sKeys.put("layout/fragment_about_device_0", com.bramevel.marshallbt.R.layout.fragment_about_device);
      sKeys.put("layout/fragment_all_finished_0", com.bramevel.marshallbt.R.layout.fragment_all_finished);
      sKeys.put("layout/fragment_bt_source_0", com.bramevel.marshallbt.R.layout.fragment_bt_source);
      sKeys.put("layout/fragment_couple_device_0", com.bramevel.marshallbt.R.layout.fragment_couple_device);
      sKeys.put("layout/fragment_couple_device_done_0", com.bramevel.marshallbt.R.layout.fragment_couple_device_done);
      sKeys.put("layout/fragment_couple_device_mode_0", com.bramevel.marshallbt.R.layout.fragment_couple_device_mode);
      sKeys.put("layout/fragment_coupling_heads_up_0", com.bramevel.marshallbt.R.layout.fragment_coupling_heads_up);
      sKeys.put("layout/fragment_custom_actions_0", com.bramevel.marshallbt.R.layout.fragment_custom_actions);
      sKeys.put("layout/fragment_decouple_0", com.bramevel.marshallbt.R.layout.fragment_decouple);
      sKeys.put("layout/fragment_forget_device_0", com.bramevel.marshallbt.R.layout.fragment_forget_device);
      sKeys.put("layout/fragment_gva_detail_0", com.bramevel.marshallbt.R.layout.fragment_gva_detail);
      sKeys.put("layout/fragment_house_party_0", com.bramevel.marshallbt.R.layout.fragment_house_party);
      sKeys.put("layout/fragment_light_0", com.bramevel.marshallbt.R.layout.fragment_light);
      sKeys.put("layout/fragment_m_button_settings_loading_0", com.bramevel.marshallbt.R.layout.fragment_m_button_settings_loading);
      sKeys.put("layout/fragment_more_0", com.bramevel.marshallbt.R.layout.fragment_more);
      sKeys.put("layout/fragment_night_mode_0", com.bramevel.marshallbt.R.layout.fragment_night_mode);
      sKeys.put("layout/fragment_noise_control_0", com.bramevel.marshallbt.R.layout.fragment_noise_control);
      sKeys.put("layout/fragment_online_manual_0", com.bramevel.marshallbt.R.layout.fragment_online_manual);
      sKeys.put("layout/fragment_ota_available_0", com.bramevel.marshallbt.R.layout.fragment_ota_available);
      sKeys.put("layout/fragment_ota_completed_0", com.bramevel.marshallbt.R.layout.fragment_ota_completed);
      sKeys.put("layout/fragment_ota_progress_0", com.bramevel.marshallbt.R.layout.fragment_ota_progress);
      sKeys.put("layout/fragment_pairing_done_0", com.bramevel.marshallbt.R.layout.fragment_pairing_done);
      sKeys.put("layout/fragment_pairing_error_0", com.bramevel.marshallbt.R.layout.fragment_pairing_error);
      sKeys.put("layout/fragment_pairing_ongoing_0", com.bramevel.marshallbt.R.layout.fragment_pairing_ongoing);
      sKeys.put("layout/fragment_party_mode_0", com.bramevel.marshallbt.R.layout.fragment_party_mode);
      sKeys.put("layout/fragment_party_mode_start_0", com.bramevel.marshallbt.R.layout.fragment_party_mode_start);
      sKeys.put("layout/fragment_party_mode_started_0", com.bramevel.marshallbt.R.layout.fragment_party_mode_started);
      sKeys.put("layout/fragment_rename_0", com.bramevel.marshallbt.R.layout.fragment_rename);
      sKeys.put("layout/fragment_room_placement_0", com.bramevel.marshallbt.R.layout.fragment_room_placement);
      sKeys.put("layout/fragment_room_placement_dialog_0", com.bramevel.marshallbt.R.layout.fragment_room_placement_dialog);
      sKeys.put("layout/fragment_scan_for_speakers_0", com.bramevel.marshallbt.R.layout.fragment_scan_for_speakers);
      sKeys.put("layout/fragment_setup_save_data_0", com.bramevel.marshallbt.R.layout.fragment_setup_save_data);
      sKeys.put("layout/fragment_setup_share_data_0", com.bramevel.marshallbt.R.layout.fragment_setup_share_data);
      sKeys.put("layout/fragment_setup_stay_updated_0", com.bramevel.marshallbt.R.layout.fragment_setup_stay_updated);
      sKeys.put("layout/fragment_simple_pairing_0", com.bramevel.marshallbt.R.layout.fragment_simple_pairing);
      sKeys.put("layout/fragment_sounds_0", com.bramevel.marshallbt.R.layout.fragment_sounds);
      sKeys.put("layout/fragment_source_0", com.bramevel.marshallbt.R.layout.fragment_source);
      sKeys.put("layout/fragment_stack_mode_0", com.bramevel.marshallbt.R.layout.fragment_stack_mode);
      sKeys.put("layout/fragment_timer_loading_0", com.bramevel.marshallbt.R.layout.fragment_timer_loading);
      sKeys.put("layout/fragment_timer_ready_0", com.bramevel.marshallbt.R.layout.fragment_timer_ready);
      sKeys.put("layout/fragment_timer_running_0", com.bramevel.marshallbt.R.layout.fragment_timer_running);
      sKeys.put("layout/fragment_tone_0", com.bramevel.marshallbt.R.layout.fragment_tone);
      sKeys.put("layout/fragment_touch_controls_0", com.bramevel.marshallbt.R.layout.fragment_touch_controls);
      sKeys.put("layout/fragment_two_band_eq_0", com.bramevel.marshallbt.R.layout.fragment_two_band_eq);
      sKeys.put("layout/fragment_unsubscribe_0", com.bramevel.marshallbt.R.layout.fragment_unsubscribe);
      sKeys.put("layout/fragment_welcome_0", com.bramevel.marshallbt.R.layout.fragment_welcome);
      sKeys.put("layout/gva_detail_0", com.bramevel.marshallbt.R.layout.gva_detail);
      sKeys.put("layout/hdmi_settings_0", com.bramevel.marshallbt.R.layout.hdmi_settings);
      sKeys.put("layout/header_device_settings_0", com.bramevel.marshallbt.R.layout.header_device_settings);
      sKeys.put("layout/language_picker_0", com.bramevel.marshallbt.R.layout.language_picker);
      sKeys.put("layout/light_settings_0", com.bramevel.marshallbt.R.layout.light_settings);
      sKeys.put("layout/list_eq_spinner_dropdown_0", com.bramevel.marshallbt.R.layout.list_eq_spinner_dropdown);
      sKeys.put("layout/list_item_about_0", com.bramevel.marshallbt.R.layout.list_item_about);
      sKeys.put("layout/list_item_battery_preservation_0", com.bramevel.marshallbt.R.layout.list_item_battery_preservation);
      sKeys.put("layout/list_item_couple_device_0", com.bramevel.marshallbt.R.layout.list_item_couple_device);
      sKeys.put("layout/list_item_custom_action_0", com.bramevel.marshallbt.R.layout.list_item_custom_action);
      sKeys.put("layout/list_item_device_scan_0", com.bramevel.marshallbt.R.layout.list_item_device_scan);
      sKeys.put("layout/list_item_device_settings_0", com.bramevel.marshallbt.R.layout.list_item_device_settings);
      sKeys.put("layout/list_item_home_device_0", com.bramevel.marshallbt.R.layout.list_item_home_device);
      sKeys.put("layout/list_item_m_button_option_0", com.bramevel.marshallbt.R.layout.list_item_m_button_option);
      sKeys.put("layout/list_item_m_button_settings_0", com.bramevel.marshallbt.R.layout.list_item_m_button_settings);
      sKeys.put("layout/list_item_main_menu_0", com.bramevel.marshallbt.R.layout.list_item_main_menu);
      sKeys.put("layout/list_item_recent_device_0", com.bramevel.marshallbt.R.layout.list_item_recent_device);
      sKeys.put("layout/location_off_0", com.bramevel.marshallbt.R.layout.location_off);
      sKeys.put("layout/log_base_0", com.bramevel.marshallbt.R.layout.log_base);
      sKeys.put("layout/log_dialog_0", com.bramevel.marshallbt.R.layout.log_dialog);
      sKeys.put("layout/main_activity_0", com.bramevel.marshallbt.R.layout.main_activity);
      sKeys.put("layout/main_menu_fragment_contact_0", com.bramevel.marshallbt.R.layout.main_menu_fragment_contact);
      sKeys.put("layout/main_menu_row_0", com.bramevel.marshallbt.R.layout.main_menu_row);
      sKeys.put("layout/media_player_0", com.bramevel.marshallbt.R.layout.media_player);
      // The mini_player tag is listed like any other, so getLayoutId resolves it whether the
      // layout was bound with one root view or several.
      sKeys.put("layout/mini_player_0", com.bramevel.marshallbt.R.layout.mini_player);
      sKeys.put("layout/more_settings_0", com.bramevel.marshallbt.R.layout.more_settings);
      sKeys.put("layout/noise_control_0", com.bramevel.marshallbt.R.layout.noise_control);
      sKeys.put("layout/onboarding_base_0", com.bramevel.marshallbt.R.layout.onboarding_base);
      sKeys.put("layout/onboarding_slide_0", com.bramevel.marshallbt.R.layout.onboarding_slide);
      sKeys.put("layout/ota_completed_0", com.bramevel.marshallbt.R.layout.ota_completed);
      sKeys.put("layout/ota_progress_0", com.bramevel.marshallbt.R.layout.ota_progress);
      sKeys.put("layout/pairing_0", com.bramevel.marshallbt.R.layout.pairing);
      sKeys.put("layout/pairing_auto_0", com.bramevel.marshallbt.R.layout.pairing_auto);
      sKeys.put("layout/pairing_info_0", com.bramevel.marshallbt.R.layout.pairing_info);
      sKeys.put("layout/party_mode_end_0", com.bramevel.marshallbt.R.layout.party_mode_end);
      sKeys.put("layout/permission_denied_0", com.bramevel.marshallbt.R.layout.permission_denied);
      sKeys.put("layout/permission_not_granted_0", com.bramevel.marshallbt.R.layout.permission_not_granted);
      sKeys.put("layout/placeholder_0", com.bramevel.marshallbt.R.layout.placeholder);
      sKeys.put("layout/player_sources_0", com.bramevel.marshallbt.R.layout.player_sources);
      sKeys.put("layout/product_action_0", com.bramevel.marshallbt.R.layout.product_action);
      sKeys.put("layout/quick_guide_details_0", com.bramevel.marshallbt.R.layout.quick_guide_details);
      sKeys.put("layout/radio_button_with_subtitle_0", com.bramevel.marshallbt.R.layout.radio_button_with_subtitle);
      sKeys.put("layout/rename_0", com.bramevel.marshallbt.R.layout.rename);
      sKeys.put("layout/room_placement_fragment_0", com.bramevel.marshallbt.R.layout.room_placement_fragment);
      sKeys.put("layout/setting_item_0", com.bramevel.marshallbt.R.layout.setting_item);
      sKeys.put("layout/share_data_setup_0", com.bramevel.marshallbt.R.layout.share_data_setup);
      sKeys.put("layout/shop_0", com.bramevel.marshallbt.R.layout.shop);
      sKeys.put("layout/simple_layout_0", com.bramevel.marshallbt.R.layout.simple_layout);
      sKeys.put("layout/sleep_timer_0", com.bramevel.marshallbt.R.layout.sleep_timer);
      sKeys.put("layout/sounds_and_prompts_0", com.bramevel.marshallbt.R.layout.sounds_and_prompts);
      sKeys.put("layout/sounds_switches_0", com.bramevel.marshallbt.R.layout.sounds_switches);
      sKeys.put("layout/source_item_0", com.bramevel.marshallbt.R.layout.source_item);
      sKeys.put("layout/source_list_item_0", com.bramevel.marshallbt.R.layout.source_list_item);
      sKeys.put("layout/spinner_item_0", com.bramevel.marshallbt.R.layout.spinner_item);
      sKeys.put("layout/spotify_tap_0", com.bramevel.marshallbt.R.layout.spotify_tap);
      sKeys.put("layout/spotify_tap_item_0", com.bramevel.marshallbt.R.layout.spotify_tap_item);
      sKeys.put("layout/stack_mode_speakers_0", com.bramevel.marshallbt.R.layout.stack_mode_speakers);
      sKeys.put("layout/stay_updated_0", com.bramevel.marshallbt.R.layout.stay_updated);
      sKeys.put("layout/step_video_0", com.bramevel.marshallbt.R.layout.step_video);
      sKeys.put("layout/terms_agreement_0", com.bramevel.marshallbt.R.layout.terms_agreement);
      sKeys.put("layout/timer_settings_0", com.bramevel.marshallbt.R.layout.timer_settings);
      sKeys.put("layout/timer_settings_2_0", com.bramevel.marshallbt.R.layout.timer_settings_2);
      sKeys.put("layout/toolbar_back_button_with_label_0", com.bramevel.marshallbt.R.layout.toolbar_back_button_with_label);
      sKeys.put("layout/touch_controls_0", com.bramevel.marshallbt.R.layout.touch_controls);
      sKeys.put("layout/touch_controls_page_0", com.bramevel.marshallbt.R.layout.touch_controls_page);
      sKeys.put("layout/two_band_eq_0", com.bramevel.marshallbt.R.layout.two_band_eq);
      sKeys.put("layout/unsubscribe_0", com.bramevel.marshallbt.R.layout.unsubscribe);
      sKeys.put("layout/web_view_0", com.bramevel.marshallbt.R.layout.web_view);
      // Last of the 168 tag entries, in the same alphabetical order as the puts in the static
      // block.
      sKeys.put("layout/welcome_fragment_0", com.bramevel.marshallbt.R.layout.welcome_fragment);
    }
  }
}
