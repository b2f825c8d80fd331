/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.api.query.LocatableQueryResults;
import net.unethicalite.client.Static;

/**
 * Finds the scene's NPCs, nearest the local player first.
 */
public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        return new LocatableQueryResults<>(Static.getClient().getNpcs().stream().filter(filter)
                .collect(Collectors.toList())).nearest();
    }

    public static NPC getNearest(String... names) {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }

    public static NPC getNearest(int... ids) {
        return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
    }
}
