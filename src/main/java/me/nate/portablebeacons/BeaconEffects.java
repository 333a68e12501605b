package me.nate.portablebeacons;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BeaconEffects {
	
	/**
	 * Every second, each beacon gives its chosen effects to the players in its world within 50
	 * blocks. The effects last 21 ticks, so they hold while a player stays near and lapse soon
	 * after.
	 */
	public static void runEffects() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(JavaPlugin.getPlugin(Main.class), () -> {
			for (Location loc : BeaconListener.beacons.keySet()) {
				for (Player player : Bukkit.getOnlinePlayers()) {
					// The world check comes first, since Bukkit's distance throws for locations in
					// different worlds.
					if (player.getWorld().equals(loc.getWorld()) && player.getLocation().distance(loc) <= 50) {
						// A beacon with power but no chosen effect is only in beacons, and gives
						// nothing.
						if (BeaconListener.effect1.containsKey(loc)) player.addPotionEffect(BeaconListener.effect1.get(loc));
						if (BeaconListener.effect2.containsKey(loc)) player.addPotionEffect(BeaconListener.effect2.get(loc));
					}
				}
			}
		}, 0, 20);
	}
}
