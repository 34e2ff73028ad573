// Replacement (missing from the tree): what the MMI managers implement; the same contract as mmi.Destroyable.
package lifecycle;

public interface Destroyable extends mmi.Destroyable {
}
