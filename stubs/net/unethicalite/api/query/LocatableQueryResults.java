/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

/**
 * The results of a query over the scene.
 */
public class LocatableQueryResults<T extends Locatable> extends ArrayList<T> {
    public LocatableQueryResults(Collection<T> results) {
        super(results);
    }

    /**
     * Returns the result nearest the local player, or null.
     */
    public T nearest() {
        return nearest(Static.getClient().getLocalPlayer());
    }

    /**
     * Returns the result nearest the given point, or null.
     */
    public T nearest(Locatable to) {
        return stream().min(Comparator.comparingInt(result -> result.distanceTo(to))).orElse(null);
    }
}
