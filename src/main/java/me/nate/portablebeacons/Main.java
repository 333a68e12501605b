/*
 * Plugin entry point: it registers BeaconListener, starts BeaconEffects and saves the listener's
 * three location maps in the config. On enable it fills beacons, effect1 and effect2 from the Map,
 * Effects1 and Effects2 sections. On disable it writes them back and saves the file. Locations are
 * keyed as world/x/y/z strings, and entries whose world could not be found at load time are
 * written back under their original keys.
 */
package me.nate.portablebeacons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Main extends JavaPlugin {
	
	List<Location> locas = new ArrayList<Location>();
	
	public void onEnable() {
		System.out.println("PortableBeacons has been enabled!");
		Bukkit.getPluginManager().registerEvents(new BeaconListener(), this);
		BeaconEffects.runEffects();
		saveDefaultConfig();
		// Each load runs only when its section is present, because getConfigurationSection would
		// otherwise return null.
		if (getConfig().contains("Map")) loadMap();
		if (getConfig().contains("Effects1")) PotionMap1();
		if (getConfig().contains("Effects2")) PotionMap2();
	}
	
	public void onDisable() {
		saveLocs();
		savePotion1();
		savePotion2();
		saveConfig();
	}
	
	public Map<Location, Integer> loadMap(){
		// Fills the listener's shared map in place and returns that same map.
		Map<Location, Integer> map = BeaconListener.beacons;
		for (String key : getConfig().getConfigurationSection("Map").getKeys(false)) {
			map.put(toLocation(key), getConfig().getConfigurationSection("Map").getInt(key));
		}
		return map;
	}
	
	public Map<Location, PotionEffect> PotionMap1(){
		Map<Location, PotionEffect> map = BeaconListener.effect1;
		for (String key : getConfig().getConfigurationSection("Effects1").getKeys(false)) {
			// The cast relies on each entry being a serialized PotionEffect, as savePotion1 writes
			// them.
			map.put(toLocation(key), (PotionEffect) getConfig().getConfigurationSection("Effects1").get(key));
		}
		return map;
	}
	
	public Map<Location, PotionEffect> PotionMap2(){
		Map<Location, PotionEffect> map = BeaconListener.effect2;
		for (String key : getConfig().getConfigurationSection("Effects2").getKeys(false)) {
			map.put(toLocation(key), (PotionEffect) getConfig().getConfigurationSection("Effects2").get(key));
		}
		return map;
	}

	/**
	 * Example: "world/10/64/-3" gives the world named "world" at 10, 64, -3. If no world of that
	 * name is loaded, getWorld returns null and the Location has no world.
	 */
	public Location toLocation(String key) {
		String[] xyz = key.split("/");
		World world = Bukkit.getWorld(xyz[0]);
		int x = Integer.parseInt(xyz[1]);
		int y = Integer.parseInt(xyz[2]);
		int z = Integer.parseInt(xyz[3]);
		return new Location(world, x, y, z);
	}
	
	/**
	 * The saved entries of a section that were read while their world was not loaded. Such an
	 * entry sits in the map under a Location with no world, which cannot be named again, so it is
	 * saved once more under the key it was read from.
	 */
	public <T> Map<String, T> unloaded(String path, Map<Location, T> map) {
		Map<String, T> data = new HashMap<String, T>();
		if (!getConfig().contains(path)) return data;
		for (String key : getConfig().getConfigurationSection(path).getKeys(false)) {
			Location loc = toLocation(key);
			// With a null world, the lookup matches only entries stored without a world. A key
			// whose world is loaded maps to a world-bearing Location, which the save loop writes
			// itself.
			loc = new Location(null, loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
			if (map.containsKey(loc)) data.put(key, map.get(loc));
		}
		return data;
	}
	
	public void saveLocs() {
		// Beacons whose world was not loaded when they were read keep their old entries.
		Map<String, Integer> data = unloaded("Map", BeaconListener.beacons);
		// unloaded must read the old section before this line clears it.
		getConfig().set("Map", null);
		for (Location loc : BeaconListener.beacons.keySet()) {
			// Null-world entries are already in data from unloaded, and getWorld().getName() would
			// fail on them.
			if (loc.getWorld() == null) continue;
			String locstring = loc.getWorld().getName() + "/" +
					loc.getBlockX() + "/" +
					loc.getBlockY() + "/" +
					loc.getBlockZ();
			data.put(locstring, BeaconListener.beacons.get(loc));
		}
		getConfig().set("Map", data);
	}
	
	public void savePotion1() {
		getConfig().set("Effect1", null);
		// Read before the Effects1 section is overwritten below, so entries from unloaded worlds
		// come from the old keys.
		Map<String, PotionEffect> data = unloaded("Effects1", BeaconListener.effect1);
		for (Location loc : BeaconListener.effect1.keySet()) {
			if (loc.getWorld() == null) continue;
			String locstring = loc.getWorld().getName() + "/" +
					loc.getBlockX() + "/" +
					loc.getBlockY() + "/" +
					loc.getBlockZ();
			data.put(locstring, BeaconListener.effect1.get(loc));
		}
		getConfig().set("Effects1", data);
	}
	
	public void savePotion2() {
		getConfig().set("Effect2", null);
		Map<String, PotionEffect> data = unloaded("Effects2", BeaconListener.effect2);
		for (Location loc : BeaconListener.effect2.keySet()) {
			if (loc.getWorld() == null) continue;
			String locstring = loc.getWorld().getName() + "/" +
					loc.getBlockX() + "/" +
					loc.getBlockY() + "/" +
					loc.getBlockZ();
			data.put(locstring, BeaconListener.effect2.get(loc));
		}
		getConfig().set("Effects2", data);
	}
}
