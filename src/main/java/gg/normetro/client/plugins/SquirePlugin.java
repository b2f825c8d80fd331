package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * A plugin whose behaviour is a set of tasks run by a {@link TaskManager} on game ticks.
 */
public abstract class SquirePlugin extends Plugin {

    // The task manager
    @Getter
    private final TaskManager manager = new TaskManager();
    // The injector that injected the plugin
    @Inject
    private Injector injector;
    // The event bus
    @Inject
    private EventBus eventBus;

    /**
     * Returns the task classes of the plugin.
     *
     * @return the task classes
     */
    protected abstract Class<?>[] tasks();

    /**
     * Called once the tasks are running.
     */
    protected void onStart() {
    }

    /**
     * Called once the tasks have stopped.
     */
    protected void onStop() {
    }

    @Override
    protected void startUp() {
        for (Class<?> type : tasks()) {
            // Each class must extend Task, or the cast throws ClassCastException. Each also needs
            // TaskDescriptor, since the manager reads its priority when adding.
            manager.add((Task) injector.getInstance(type));
        }
        // Registered only after every task is added, so the first tick sees them all.
        eventBus.register(manager);
        onStart();
    }

    @Override
    protected void shutDown() {
        // Taken off the bus before the tasks are cleared, so no tick runs while the list empties.
        eventBus.unregister(manager);
        manager.clear();
        onStop();
    }
}
