/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.magic;

public final class SpellBook {
    private SpellBook() {
    }

    /**
     * The Lunar spellbook.
     */
    public enum Lunar {
        NPC_CONTACT
    }
}
