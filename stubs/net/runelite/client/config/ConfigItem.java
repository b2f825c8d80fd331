/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigItem {
    String keyName();

    String name();

    String description();
}
