// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.*;

import lombok.AllArgsConstructor;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    @AllArgsConstructor
    private static class Task {
        Plugin plugin;
        Runnable task;
        long next, period;
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    /**
     * Returns no task id, while Bukkit's returns an int.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, tick + Math.max(delay, 1), period));
    }

    public void cancelTasks(Plugin plugin) { tasks.removeIf(t -> t.plugin == plugin); }

    public void tick() {
        tick++;
        for (Task t : new ArrayList<>(tasks)) {
            if (t.next <= tick && tasks.contains(t)) {
                t.next += t.period;
                t.task.run();
            }
        }
    }
}
