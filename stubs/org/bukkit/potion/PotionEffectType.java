// Stand-in for the Bukkit server API: the effects a beacon gives.
package org.bukkit.potion;

/**
 * Bukkit's PotionEffectType is a class, not an enum.
 */
public enum PotionEffectType {
	SPEED, FAST_DIGGING, JUMP, DAMAGE_RESISTANCE, INCREASE_DAMAGE, REGENERATION
}
