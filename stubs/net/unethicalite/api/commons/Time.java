/* Stand-in for the Unethicalite API: a plain replacement so the plugin can run outside the client. */
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time {
    private Time() {
    }

    /**
     * Formats a duration as hours, minutes and seconds, e.g. 01:02:03.
     */
    public static String format(Duration duration) {
        long seconds = duration.getSeconds();
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
