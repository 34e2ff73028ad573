/*
 * Numbers the data-binding variable names used in this module's layouts from 0 to 30, in
 * alphabetical order after _all. DataBinderMapperImpl.InnerBrLookup turns each number back into
 * its name, so a field here and its entry there must agree.
 */
package com.bramevel.marshallbt;

public class BR {
  /**
   * 0 is _all, the id that androidx data binding uses to stand for every bindable property at
   * once.
   */
  public static final int _all = 0;

  public static final int abData = 1;

  public static final int aboutDeviceItem = 2;

  public static final int aboutItem = 3;

  public static final int body = 4;

  public static final int checked = 5;

  public static final int clickListener = 6;

  public static final int customAction = 7;

  public static final int deviceSettingsItem = 8;

  public static final int eqLabel = 9;

  public static final int isPlaying = 10;

  public static final int item = 11;

  public static final int legendRow = 12;

  public static final int mediaInfoAvailable = 13;

  public static final int nextEnabled = 14;

  public static final int pairingViewModel = 15;

  public static final int playing = 16;

  public static final int preservationBody = 17;

  public static final int previousEnabled = 18;

  public static final int product = 19;

  public static final int scanForSpeakers = 20;

  public static final int searchText = 21;

  public static final int songInfo = 22;

  public static final int sourceListAvailable = 23;

  public static final int subtitle = 24;

  public static final int subtitleText = 25;

  public static final int title = 26;

  public static final int titleText = 27;

  public static final int viewModel = 28;

  public static final int volumeAvailable = 29;

  public static final int volumeEnabled = 30;
}
