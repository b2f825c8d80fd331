/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class Widgets {
    private Widgets() {
    }

    /**
     * Returns the widget when the client shows it, else null.
     */
    public static Widget get(int group, int child) {
        int id = group << 16 | child;
        return Static.getClient().getVisibleWidgets().contains(id) ? new Widget(id) : null;
    }

    public static boolean isVisible(Widget widget) {
        return widget != null && Static.getClient().getVisibleWidgets().contains(widget.getId());
    }
}
