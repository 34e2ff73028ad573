/*
 * Rebuilds a registrar's Firebase components so each named one is created inside a ComponentTrace
 * section; processRegistrar swaps in a factory that calls traceComponent, and unnamed components
 * pass through unchanged, in the same order.
 */
package tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> components = new ArrayList<>();

        for (Component<?> component : registrar.getComponents()) {
            final String name = component.getName();
            // A null name skips wrapping, so that component is added as declared.
            if (name != null) {
                // Raw, effectively final reference so the lambda can capture it and return Object
                final Component original = component;
                component = original.withFactory(container -> {
                    return traceComponent(name, original, container);
                });
            }
            components.add(component);
        }

        return components;
    }

    private static Object traceComponent(String name, Component component, ComponentContainer container) {
        try {
            ComponentTrace.begin(name);
            return component.getFactory().create(container);
        } finally {
            // In finally so a factory that throws still ends the section, keeping begin and end
            // paired.
            ComponentTrace.end();
        }
    }
}
