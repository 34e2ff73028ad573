// Replacement (missing from the tree): a FOTA feature the device may report; the code in the build only passes it through a listener callback.
package fotamodel;

public class FotaFeature {
}
