/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class Magic {
    private Magic() {
    }

    public static void cast(SpellBook.Lunar spell, int action, int opcode) {
        Static.getClient().record("cast " + spell + " " + action + " " + opcode);
    }
}
