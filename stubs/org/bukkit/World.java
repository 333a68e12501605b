// Stand-in for the Bukkit server API: a world of blocks and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final Map<Location, Block> blocks = new HashMap<Location, Block>();
	private final List<ItemStack> droppedItems = new ArrayList<ItemStack>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
	}

	/**
	 * Returns nothing; Bukkit's dropItem returns the spawned Item entity.
	 */
	public void dropItem(Location location, ItemStack item) {
		droppedItems.add(item);
	}

	/** The items lying in this world, oldest first. */
	public List<ItemStack> getDroppedItems() {
		return droppedItems;
	}

	/** No one hears sounds here. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
