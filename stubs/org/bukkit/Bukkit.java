// Stand-in for the Bukkit server API: the server's worlds, players, plug-ins, scheduler and menus.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final List<World> worlds = new ArrayList<World>();
	private static final List<Player> players = new ArrayList<Player>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** The loaded worlds; the server adds to this list. */
	public static List<World> getWorlds() {
		return worlds;
	}

	public static World getWorld(String name) {
		for (World world : worlds) if (world.getName().equals(name)) return world;
		return null;
	}

	/** The players online; the server adds to this list. */
	public static List<Player> getOnlinePlayers() {
		// Editable here, unlike Bukkit, whose online-player collection is unmodifiable.
		return players;
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	/** Runs the server for this many ticks: potion effects wear off, then due tasks run. */
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (Player player : players) player.tick();
			scheduler.runDueTasks();
		}
	}
}
