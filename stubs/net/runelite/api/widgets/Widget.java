/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class Widget {
    // The packed id, group << 16 | child
    int id;
}
