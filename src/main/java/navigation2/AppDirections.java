package navigation2;

import androidx.annotation.N_2;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Static helpers only. Each call asks AppNavDirections for a new directions value, and nothing is
 * stored here.
 */
public class AppDirections {
      private AppDirections() {
      // This utility class is not publicly instantiable.
      }

      @N_2
      public static AppNavDirections.AddNewDeviceDirections toPairing(){
        return AppNavDirections.addNewDeviceDirections();
      }

      @N_2
      public static NavDirections toHome(){
        return AppNavDirections.toHomescreen();
      }

      /**
       * deviceId is handed on unchanged; this method makes no null or format check.
       */
      @N_2
      public static AppNavDirections.DeviceConnectingDirections toDeviceSettings(@N_2 String deviceId){
        return AppNavDirections.deviceConnectingDirections(deviceId);
      }

      @N_2
      public static AppNavDirections.HomescreenDirections toCoupling(){
        return AppNavDirections.homescreenDirections();
      }

      @N_2
      public static NavDirections toOta(){
        return AppNavDirections.toSettings();
      }

      /**
       * Calls AppNavDirections.toPairing(), which is a different target from toPairing() above;
       * that method calls addNewDeviceDirections().
       */
      @N_2
      public static NavDirections toOnboarding(){
        return AppNavDirections.toPairing();
      }

      @N_2
      public static NavDirections toScan(){
        return AppNavDirections.toDeviceList();
      }

      @N_2
      public static NavDirections toWelcome(){
        return AppNavDirections.toDeviceDetail();
      }

      @N_2
      public static AppNavDirections.MissingLocationPermissionDirections toPermissionRequest(
          @N_2 MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
      }

      /**
       * Takes the same MissingPermissionType as toPermissionRequest but returns the ClearStack
       * directions type.
       */
      @N_2
      public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionMissing(
          @N_2 MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
      }

      @N_2
      public static NavDirections toShop() {
        return AppNavDirections.toPermissionsDone();
      }
    }
