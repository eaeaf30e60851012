// Stand-in for Forge's event bus: registers @SubscribeEvent methods and posts events to them.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IEventBus {
    private record Handler(Object target, Method method) {
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    /** A class registers its static handlers, an object its instance handlers. */
    public void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)
                    && Modifier.isStatic(method.getModifiers()) == (target instanceof Class<?>)) {
                handlers.add(new Handler(target, method));
            }
        }
    }

    /** Hands the event to every handler that takes it; true when it ends up cancelled. */
    public boolean post(Event event) {
        // All handlers run in registration order, even after a cancel; Forge sorts by priority and
        // skips cancelled events.
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.target, event);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(exception.getCause());
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
        return event.isCanceled();
    }
}
