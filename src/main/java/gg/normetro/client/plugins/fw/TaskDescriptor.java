package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: its name, its priority (higher runs first) and whether it ends the pass when it acts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor {

    /**
     * The name shown while the task is current.
     */
    String name();

    /**
     * The priority; tasks with a higher one run first.
     */
    int priority() default 0;

    /**
     * Whether a task that acts stops the tasks below it in the same pass.
     */
    boolean blocking() default false;
}
