// Stand-in for the Bukkit server API: an effect of a type, length in ticks and amplifier, saved in config.yml as a tagged map.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/** Reads back what serialize wrote. */
	public PotionEffect(Map<?, ?> map) {
		this(PotionEffectType.valueOf((String) map.get("effect")), (Integer) map.get("duration"), (Integer) map.get("amplifier"));
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Bukkit's YAML writer adds "==" itself, not serialize.
		map.put("==", "PotionEffect");
		map.put("effect", type.name());
		map.put("duration", duration);
		map.put("amplifier", amplifier);
		return map;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	@Override
	public String toString() {
		return type.name() + ":(" + duration + "t-x" + amplifier + ")";
	}
}
