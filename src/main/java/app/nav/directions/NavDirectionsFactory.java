/*
 * Each static method wraps one navigation action id in an ActionOnlyNavDirections for the caller
 * to hand to a NavController. Every id is an action of quickGuideHeadphonesFragment, so the
 * Navigation library rejects it when navigation starts from any other destination.
 */
package app.nav.directions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.R;

/**
 * The headphones quick guide's actions (graph: quickGuideHeadphonesFragment): each opens one
 * product's quick guide list and carries no arguments.
 */
public class NavDirectionsFactory {
  /**
   * The private constructor leaves the class as a holder of static methods only.
   */
  private NavDirectionsFactory() {
  }

  /**
   * Each call returns a new directions object. The action id comes from the generated R class, so
   * renaming the action in the graph breaks this line at build time.
   */
  @NonNull
  public static NavDirections actionToQuickGuideOzzyMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuideOzzyMainFragment);
  }

  @NonNull
  public static NavDirections actionToQuickGuideSaxonMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuideSaxonMainFragment);
  }

  @NonNull
  public static NavDirections actionToQuickGuideSammyMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuideSammyMainFragment);
  }

  @NonNull
  public static NavDirections actionToQuickGuideJettMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuideJettMainFragment);
  }

  /**
   * Like the others, this action takes no arguments, so the target screen must need none.
   */
  @NonNull
  public static NavDirections actionToQuickGuideGahanMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuideGahanMainFragment);
  }

  @NonNull
  public static NavDirections actionToQuickGuideMoonMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuideMoonMainFragment);
  }

  @NonNull
  public static NavDirections actionToQuickGuidePlantMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuidePlantMainFragment);
  }

  @NonNull
  public static NavDirections actionToQuickGuideWattsMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuideWattsMainFragment);
  }

  @NonNull
  public static NavDirections actionToQuickGuideWatersMain() {
    return new ActionOnlyNavDirections(R.id.action_quickGuideHeadphonesFragment_to_quickGuideWatersMainFragment);
  }
}
