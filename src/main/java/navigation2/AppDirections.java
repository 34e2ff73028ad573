/*
 * Static facade over AppNavDirections: every method forwards to exactly one AppNavDirections
 * factory and returns its result untouched, so the destination reached is the one named in the
 * forwarded call, which can differ from the wrapper's own name.
 */
package navigation2;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class AppDirections {
      private AppDirections() {
      // This utility class is not publicly instantiable.
      }

      /**
       * Forwards to addNewDeviceDirections(), not to AppNavDirections.toPairing().
       */
      @NonNull
      public static AppNavDirections.AddNewDeviceDirections toPairing(){
        return AppNavDirections.addNewDeviceDirections();
      }

      @NonNull
      public static NavDirections toHome(){
        return AppNavDirections.toHomescreen();
      }

      /**
       * The deviceId string reaches deviceConnectingDirections as given.
       */
      @NonNull
      public static AppNavDirections.DeviceConnectingDirections toDeviceSettings(@NonNull String deviceId){
        return AppNavDirections.deviceConnectingDirections(deviceId);
      }

      /**
       * Forwards to homescreenDirections().
       */
      @NonNull
      public static AppNavDirections.HomescreenDirections toCoupling(){
        return AppNavDirections.homescreenDirections();
      }

      /**
       * Forwards to AppNavDirections.toSettings().
       */
      @NonNull
      public static NavDirections toOta(){
        return AppNavDirections.toSettings();
      }

      /**
       * Forwards to AppNavDirections.toPairing().
       */
      @NonNull
      public static NavDirections toOnboarding(){
        return AppNavDirections.toPairing();
      }

      /**
       * Forwards to toDeviceList().
       */
      @NonNull
      public static NavDirections toScan(){
        return AppNavDirections.toDeviceList();
      }

      /**
       * Forwards to toDeviceDetail().
       */
      @NonNull
      public static NavDirections toWelcome(){
        return AppNavDirections.toDeviceDetail();
      }

      /**
       * Takes the same MissingPermissionType as toPermissionMissing; this one builds the plain
       * direction, the other the ClearStack variant.
       */
      @NonNull
      public static AppNavDirections.MissingLocationPermissionDirections toPermissionRequest(
          @NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
      }

      @NonNull
      public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionMissing(
          @NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
      }

      /**
       * Forwards to toPermissionsDone().
       */
      @NonNull
      public static NavDirections toShop() {
        return AppNavDirections.toPermissionsDone();
      }
    }
