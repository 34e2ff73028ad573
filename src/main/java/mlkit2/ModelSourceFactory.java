/*
 * Each create call returns a new CloseGuard.Factory built around the Cleaner that the component
 * container resolves.
 */
package mlkit2;

import com.google.firebase.components.ComponentFactory;

public final class ModelSourceFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        return new com.google.mlkit.common.sdkinternal.CloseGuard.Factory(container.get(com.google.mlkit.common.sdkinternal.Cleaner.class));
    }
}
