/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.query;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

/**
 * A query over the scene's objects.
 */
public class TileObjectQuery {
    // The filter so far
    private Predicate<TileObject> filter = object -> true;

    public TileObjectQuery names(String... names) {
        return filter(object -> Arrays.asList(names).contains(object.getName()));
    }

    public TileObjectQuery filter(Predicate<TileObject> next) {
        filter = filter.and(next);
        return this;
    }

    public LocatableQueryResults<TileObject> results() {
        return new LocatableQueryResults<>(Static.getClient().getTileObjects().stream().filter(filter)
                .collect(Collectors.toList()));
    }
}
