// Replacement (missing from the tree): something the SDK can tear down, as LorvevelDeviceControl returns its MMI manager.
package mmi;

public interface Destroyable {
    void destroy();
}
