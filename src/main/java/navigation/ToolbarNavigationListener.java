package navigation;

/**
 * Handles a tap on the toolbar's navigation icon in place of the default back press.
 */
public interface ToolbarNavigationListener {

    void onNavigationClick();
}
