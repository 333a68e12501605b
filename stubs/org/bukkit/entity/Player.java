// Stand-in for the Bukkit server API: a player, with what it is told, its own inventory, the menu it has open and its potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player {

	private final UUID uuid = UUID.randomUUID();
	private Location location;
	private boolean sneaking;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;
	private final List<String> messages = new ArrayList<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	public Player(Location location) {
		this.location = location;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	/** The chat messages this player has been sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	/**
	 * This is null until a menu opens; Bukkit returns an InventoryView, never null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	/**
	 * This is a live view; Bukkit's is a copy.
	 */
	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	/** One server tick: each effect has a tick less left, and those with none left end. */
	public void tick() {
		effects.replaceAll((type, effect) -> new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier()));
		effects.values().removeIf(effect -> effect.getDuration() <= 0);
	}
}
