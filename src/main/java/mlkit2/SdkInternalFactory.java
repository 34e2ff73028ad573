package mlkit2;

import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class SdkInternalFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // A new MlKitThreadPool on every call, with nothing taken from the container.
        return new MlKitThreadPool();
    }
}
