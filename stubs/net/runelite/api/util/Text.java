/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api.util;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class Text {
    private Text() {
    }

    /**
     * Removes the markup tags from a message.
     */
    public static String removeTags(String text) {
        return text.replaceAll("<[^>]*>", "");
    }

    /**
     * Replaces non-breaking spaces with spaces.
     */
    public static String sanitize(String text) {
        // Keeps any <img> prefix, which RuneLite's sanitize strips.
        return text.replace('\u00A0', ' ');
    }

    /**
     * Turns a constant such as JEFF or FALADOR_EAST into Jeff or Falador East.
     */
    public static String titleCase(Enum<?> constant) {
        return Arrays.stream(constant.name().toLowerCase().split("_"))
                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
