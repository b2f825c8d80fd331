/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.query.TileObjectQuery;

/**
 * Finds the scene's objects.
 */
public final class TileObjects {
    private TileObjects() {
    }

    public static TileObjectQuery query() {
        return new TileObjectQuery();
    }

    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return query().filter(filter).results();
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return query().filter(filter).results().nearest();
    }

    public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter) {
        return query().filter(filter).results().nearest(to);
    }

    public static TileObject getNearest(String... names) {
        return query().names(names).results().nearest();
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }

    public static TileObject getFirstAt(WorldPoint point, int id) {
        return getNearest(object -> object.getId() == id && object.getWorldLocation().equals(point));
    }
}
