// Replacement (missing from the tree): the condition under which the device asks for FOTA information; the code in the build only passes it through a listener callback.
package fotamodel;

public class FotaProvideInfoCondition {
}
