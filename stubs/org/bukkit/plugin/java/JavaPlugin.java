// Stand-in for the Bukkit server API: a plug-in, with its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private File dataFolder;
	private ConfigurationSection config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		for (JavaPlugin plugin : Bukkit.getPluginManager().getPlugins()) if (type.isInstance(plugin)) return type.cast(plugin);
		throw new IllegalArgumentException(type.getName() + " is not loaded");
	}

	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** The config.yml of the data folder, read when first asked for. */
	public ConfigurationSection getConfig() {
		// Unlike Bukkit, whose config also takes its defaults from the jar's config.yml, only the
		// data folder's file is read here, and without that file the config is empty.
		if (config == null) {
			Map<?, ?> values = null;
			File file = new File(dataFolder, "config.yml");
			if (file.exists()) {
				try (Reader reader = Files.newBufferedReader(file.toPath())) {
					values = new Yaml().load(reader);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			config = new ConfigurationSection(values == null ? Map.of() : values);
		}
		return config;
	}

	/** Copies config.yml out of the plug-in's resources when the data folder has none. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		try (InputStream resource = getClass().getResourceAsStream("/config.yml")) {
			dataFolder.mkdirs();
			Files.copy(resource, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			dataFolder.mkdirs();
			Files.writeString(new File(dataFolder, "config.yml").toPath(), new Yaml(options).dump(getConfig().toMap()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
