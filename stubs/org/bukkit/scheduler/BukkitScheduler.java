// Stand-in for the Bukkit server API: runs plug-ins' repeating tasks as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	private static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(JavaPlugin plugin, Runnable runnable, long nextRun, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	/** Runs the task after delay ticks (on the next tick at the soonest), then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, currentTick + Math.max(delay, 1), period));
		// Unlike Bukkit's unique task ids, this size repeats after cancelTasks.
		return tasks.size();
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** One server tick: runs each task that is due. */
	public void runDueTasks() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.nextRun <= currentTick) {
				task.nextRun += task.period;
				task.runnable.run();
			}
		}
	}
}
