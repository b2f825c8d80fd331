/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.unethicalite.client.Static;

/**
 * Something with menu actions. Interacting picks the first of its actions that is asked for and records it with
 * the client; when it has none of them, nothing happens.
 */
public interface Interactable {
    String getName();

    String[] getActions();

    default boolean hasAction(String... actions) {
        return hasAction(action -> Arrays.asList(actions).contains(action));
    }

    default boolean hasAction(Predicate<String> filter) {
        return actionStream().anyMatch(filter);
    }

    default void interact(String... actions) {
        interact(action -> Arrays.asList(actions).contains(action));
    }

    default void interact(Predicate<String> filter) {
        actionStream().filter(filter).findFirst()
                .ifPresent(action -> Static.getClient().record(action + " " + getName()));
    }

    private Stream<String> actionStream() {
        return Arrays.stream(getActions()).filter(Objects::nonNull);
    }
}
