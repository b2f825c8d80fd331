/* Stand-in for the RuneLite client: a plain replacement so the plugin can run outside the client. */
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps settings by group and key, and answers a config interface with them.
 */
public class ConfigManager {
    // The settings, by "group.key"
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, String.valueOf(value));
    }

    /**
     * Returns a proxy answering each config item with its setting, else with the item's default.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(group + "." + item.keyName());
            Class<?> returnType = method.getReturnType();
            if (value == null) {
                return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                        .unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args == null ? new Object[0] : args);
            } else if (returnType.isEnum()) {
                return Enum.valueOf((Class<Enum>) returnType, value);
            } else if (returnType == boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (returnType == int.class) {
                return Integer.parseInt(value);
            }
            // Other types get the raw string here, where RuneLite's manager also parses long,
            // double, Color and more.
            return value;
        });
    }
}
