package mlkit2;

import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Firebase component factory that wraps the container's Provider of MlKitThreadPool in a new
 * ExecutorSelector, handing over the provider itself rather than a pool instance.
 */
public final class CommonComponentFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        return new com.google.mlkit.common.sdkinternal.ExecutorSelector(container.getProvider(MlKitThreadPool.class));
    }
}
