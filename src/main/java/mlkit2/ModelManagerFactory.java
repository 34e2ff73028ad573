/*
 * Builds a new RemoteModelManager from the set of every RemoteModelManagerRegistration the
 * container holds, gathered through setOf.
 */
package mlkit2;

import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class ModelManagerFactory implements ComponentFactory {
    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // Whatever setOf returns, including an empty set when no registration is present, goes to
        // the manager unchanged.
        Set set = container.setOf(com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration.class);
        return new com.google.mlkit.common.model.RemoteModelManager(set);
    }
}
