package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

/**
 * Runs the plugin's tasks by priority on every game tick.
 */
public class TaskManager {

    // The tasks, highest priority first
    private final List<Task> tasks = new ArrayList<>();
    // The name of the task that acted last
    @Getter
    private String currentTask;
    // The number of ticks still to skip
    private int skipTicks;

    /**
     * Adds a task in the order of its priority; tasks of equal priority keep the order they were added in.
     *
     * @param task the task
     */
    public void add(Task task) {
        tasks.add(task);
        // List.sort is stable, so tasks of equal priority keep the order they were added in. A
        // task class without TaskDescriptor throws NullPointerException here.
        tasks.sort(Comparator.comparingInt((Task t) -> descriptor(t).priority()).reversed());
    }

    /**
     * Removes all tasks.
     */
    public void clear() {
        tasks.clear();
    }

    /**
     * Runs the tasks in order. A task that acts becomes the current task, and a blocking one ends the pass.
     *
     * @param event the game tick
     */
    @Subscribe
    public void onGameTick(GameTick event) {
        // After a sleep of 3, the next three ticks return here and the fourth runs the tasks
        // again.
        if (skipTicks > 0) {
            skipTicks--;
            return;
        }
        for (Task task : tasks) {
            boolean acted = task.run();
            // Taken even from a task that did not act. The longest request in the pass wins.
            skipTicks = Math.max(skipTicks, task.takeSleepTicks());
            if (!acted) {
                continue;
            }
            TaskDescriptor descriptor = descriptor(task);
            // Kept through passes where nothing acts, so it names the last task that did.
            currentTask = descriptor.name();
            // Tasks below a blocking task that acts do not run, and their sleep requests are not
            // read.
            if (descriptor.blocking()) {
                return;
            }
        }
    }

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
