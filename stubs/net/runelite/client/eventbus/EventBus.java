/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Delivers posted events to the @Subscribe methods, private ones too, of the registered objects. An exception
 * thrown by one subscriber is logged and the others still get the event.
 */
public class EventBus {
    // The logger
    private static final Logger log = LoggerFactory.getLogger(EventBus.class);
    // The subscriber methods, by registered object
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object object) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        subscribers.put(object, methods);
    }

    public void unregister(Object object) {
        subscribers.remove(object);
    }

    public void post(Object event) {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet())) {
            for (Method method : entry.getValue()) {
                // A subscriber here also gets events of subtypes, while RuneLite's bus matches
                // only the event's exact class.
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    method.invoke(entry.getKey(), event);
                } catch (InvocationTargetException e) {
                    log.error("Uncaught exception in event subscriber", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
