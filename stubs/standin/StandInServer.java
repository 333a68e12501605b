// Stand-in for a Bukkit server and a game client: loads the plug-in and plays one player's typed actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		World world = new World("world");
		Bukkit.getWorlds().add(world);
		Player player = new Player(new Location(world, 0, 64, 0));
		Bukkit.getOnlinePlayers().add(player);
		PluginManager plugins = Bukkit.getPluginManager();
		JavaPlugin plugin = plugins.loadPlugin(new File("plugins"));
		plugins.enablePlugin(plugin);

		ItemStack held = null;
		Inventory shownMenu = null;
		List<ItemStack> drops = world.getDroppedItems();
		int shownDrops = 0;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				Block block = words.length > 3 ? world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])) : null;
				switch (words[0]) {
				case "hold" -> held = words[1].equals("drop") ? drops.remove(drops.size() - 1)
						: new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
				case "sneak" -> player.setSneaking(words[1].equals("on"));
				case "move" -> player.teleport(block.getLocation());
				case "block" -> block.setType(Material.valueOf(words[4]));
				case "place" -> {
					block.setType(held.getType());
					// The place event is sent after the block is set, and its outcome is never
					// checked, so the block stays and the held item is used up even where Bukkit
					// would undo a cancelled placement.
					plugins.callEvent(new BlockPlaceEvent(block, held));
					held.setAmount(held.getAmount() - 1);
				}
				case "left" -> plugins.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, held, block));
				case "right" -> plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, held, block));
				case "put" -> {
					player.getInventory().setItem(Integer.parseInt(words[1]), held);
					held = null;
				}
				case "click" -> {
					if (player.getOpenInventory() == null) throw new IllegalStateException("no menu is open");
					plugins.callEvent(new InventoryClickEvent(player, Integer.parseInt(words[1])));
				}
				case "break" -> {
					// Unlike Bukkit, the block is cleared whatever the event's outcome, and a drop
					// is one item of the block's own material rather than its natural drops.
					BlockBreakEvent event = new BlockBreakEvent(block);
					plugins.callEvent(event);
					if (event.isDropItems()) world.dropItem(block.getLocation(), new ItemStack(block.getType()));
					block.setType(Material.AIR);
				}
				case "tick" -> Bukkit.tick(Integer.parseInt(words[1]));
				case "hand" -> System.out.println("Hand: " + (held == null ? "empty" : describe(held)));
				case "effects" -> System.out.println("Effects: " + player.getActivePotionEffects());
				default -> System.out.println("Unknown command: " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot do '" + line + "': " + e);
			}
			if (held != null && held.getAmount() <= 0) held = null;

			for (String message : player.getMessages()) System.out.println("Chat: " + message);
			player.getMessages().clear();
			if (player.getOpenInventory() != shownMenu) {
				shownMenu = player.getOpenInventory();
				System.out.println("Menu: " + shownMenu.getTitle());
				for (int slot = 0; slot < shownMenu.getSize(); slot++) {
					if (shownMenu.getItem(slot).getType() != Material.BLACK_STAINED_GLASS_PANE) System.out.println("  slot " + slot + ": " + describe(shownMenu.getItem(slot)));
				}
			}
			for (int i = shownDrops; i < drops.size(); i++) System.out.println("Dropped: " + describe(drops.get(i)));
			shownDrops = drops.size();
		}
		plugins.disablePlugin(plugin);
	}

	/** Amount, material, name, lore, localized name and glow, as a player could see them. */
	static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		return item.getAmount() + " " + item.getType() + " " + meta.getDisplayName()
				+ (meta.getLore() == null ? "" : " " + meta.getLore())
				+ (meta.getLocalizedName().isEmpty() ? "" : " (localized name " + meta.getLocalizedName() + ")")
				+ (meta.hasEnchants() ? " (glowing)" : "");
	}
}
