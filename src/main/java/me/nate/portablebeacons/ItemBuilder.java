package me.nate.portablebeacons;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item step by step. Names and lore go through '&' colour translation, so they compare
 * equal to the names the listener and the menu match with color(...).
 */
public class ItemBuilder {
	
	ItemStack item;
	/**
	 * getItemMeta gives a copy, so edits stay in meta until build() sets it back on the item.
	 */
	ItemMeta meta;
	
	public ItemBuilder(Material material) {
		item = new ItemStack(material);
		meta = item.getItemMeta();
	}
	
	public ItemBuilder name(String name) {
		meta.setDisplayName(color(name));
		return this;
	}
	
	public ItemBuilder lore(List<String> lore) {
		List<String> colored = new ArrayList<String>();
		for (String line : lore) colored.add(color(line));
		meta.setLore(colored);
		return this;
	}
	
	// The glow is an enchantment whose line is hidden from the tooltip.
	public ItemBuilder addGlow() {
		meta.addEnchant(Enchantment.DURABILITY, 1, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		return this;
	}
	
	public ItemBuilder addItemFlag(ItemFlag flag) {
		meta.addItemFlags(flag);
		return this;
	}
	
	// onPlace reads a Portable Beacon's power back from this name.
	public ItemBuilder localisedName(String name) {
		meta.setLocalizedName(name);
		return this;
	}
	
	/**
	 * Each call returns the same stack, so building again after more edits changes a stack already
	 * handed out.
	 */
	public ItemStack build() {
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Only '&' followed by a colour or format code is changed; any other '&' stays as written.
	 */
	public String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
