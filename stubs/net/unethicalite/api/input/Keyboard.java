/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public final class Keyboard {
    private Keyboard() {
    }

    public static void type(char key) {
        Static.getClient().record("type " + key);
    }
}
