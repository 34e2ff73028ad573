package mlkit2;

import com.google.firebase.components.ComponentFactory;

public final class SdkFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // Returns the result of Cleaner.create() rather than constructing an object here.
        return com.google.mlkit.common.sdkinternal.Cleaner.create();
    }
}
