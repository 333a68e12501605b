// Stand-in for the Bukkit server API: the enchantment that makes an item glow.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
