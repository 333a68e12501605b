// Stand-in for the Bukkit server API: the values of config.yml, or of one of its sections.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.potion.PotionEffect;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/** A section holding these values, as set() takes each of them. */
	public ConfigurationSection(Map<?, ?> values) {
		for (Map.Entry<?, ?> entry : values.entrySet()) set(String.valueOf(entry.getKey()), entry.getValue());
	}

	/**
	 * Paths are whole keys here, while Bukkit splits them at dots.
	 */
	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public Object get(String path) {
		return values.get(path);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/**
	 * deep is ignored here; in Bukkit, true also lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	/**
	 * null removes the value, a map becomes a section, and a map tagged "==": "PotionEffect" (as
	 * saveConfig writes one) becomes that PotionEffect again.
	 */
	public void set(String path, Object value) {
		if (value == null) values.remove(path);
		else if (value instanceof Map && "PotionEffect".equals(((Map<?, ?>) value).get("=="))) values.put(path, new PotionEffect((Map<?, ?>) value));
		else if (value instanceof Map) values.put(path, new ConfigurationSection((Map<?, ?>) value));
		else values.put(path, value);
	}

	/** The values as plain maps and tagged maps, for YAML. */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof ConfigurationSection) value = ((ConfigurationSection) value).toMap();
			if (value instanceof PotionEffect) value = ((PotionEffect) value).serialize();
			map.put(entry.getKey(), value);
		}
		return map;
	}
}
