/*
 * Rebuilds a registrar's component list so that each named component's factory runs inside a
 * FirebaseTrace push and pop labelled with its name; unnamed components pass through unchanged,
 * and the order is kept.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

/** Modifies all named {@link Component}s to trace their instantiation time. */
public class TracedComponentRegistrar implements ComponentRegistrarProcessor {

  @Override
  public List processRegistrar(ComponentRegistrar registrar) {
    List<Component> modifiedComponents = new ArrayList<>();
    for (Component component : registrar.getComponents()) {
      String componentName = component.getName();
      if (componentName != null) {
        // Keeps the original component, whose factory the wrapper calls; calling the rewrapped
        // component's factory would loop back into itself.
        final Component unwrapped = component;
        component =
            component.withFactory(
                (container) -> {
                  return runTraced(componentName, unwrapped, container);
                });
      }
      modifiedComponents.add(component);
    }
    return modifiedComponents;
  }

  private static Object runTraced(String name, Component component, ComponentContainer container) {
    try {
      FirebaseTrace.pushTrace(name);
      return component.getFactory().create(container);
    } finally {
      // In a finally block so the trace is popped even when create throws.
      FirebaseTrace.popTrace();
    }
  }
}
