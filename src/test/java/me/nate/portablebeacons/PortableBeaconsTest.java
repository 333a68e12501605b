/*
 * Starts the plug-in on a fresh temporary plugins folder for each test, drives it only through
 * events, menu clicks and server ticks, and reads the results from BeaconListener's static maps,
 * the player's open menu, messages and effects, and the world's dropped items. restart stops the
 * plug-in and starts a new instance on the same folder, so only what it saved on stop carries
 * over.
 */
package me.nate.portablebeacons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in loaded by its plugin.yml, played through events as the server sends them. */
class PortableBeaconsTest {

	/**
	 * Empty for each test, so every test starts with no saved beacons; the restarts within a test
	 * reuse it.
	 */
	@TempDir
	File pluginsFolder;
	/**
	 * New for each test; the player stands at 0, 64, 0 in this world.
	 */
	World world = new World("world");
	Player player = new Player(new Location(world, 0, 64, 0));
	JavaPlugin plugin;

	@BeforeEach
	void startServer() throws Exception {
		Bukkit.getWorlds().clear();
		Bukkit.getWorlds().add(world);
		Bukkit.getOnlinePlayers().clear();
		Bukkit.getOnlinePlayers().add(player);
		start();
	}

	@AfterEach
	void stopServer() {
		// Removes the plug-in's listeners and repeating task, which would otherwise also handle
		// the next test's events and ticks.
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	/** As a new server process: the static maps hold only what config.yml brings back. */
	void start() throws Exception {
		BeaconListener.beacons.clear();
		BeaconListener.effect1.clear();
		BeaconListener.effect2.clear();
		BeaconListener.open.clear();
		// loadPlugin reads plugin.yml and sets the data folder to pluginsFolder/name, which is the
		// same folder on every restart within a test.
		plugin = Bukkit.getPluginManager().loadPlugin(pluginsFolder);
		Bukkit.getPluginManager().enablePlugin(plugin);
	}

	void restart() throws Exception {
		// Disabling first runs onDisable and unregisters the old listeners, so events reach only
		// the new instance.
		Bukkit.getPluginManager().disablePlugin(plugin);
		start();
	}

	void call(Event event) {
		Bukkit.getPluginManager().callEvent(event);
	}

	Block place(int x, ItemStack item) {
		Block block = world.getBlockAt(x, 64, 0);
		block.setType(item.getType());
		call(new BlockPlaceEvent(block, item));
		return block;
	}

	/** A plain beacon, fuelled by sneaking with a stack of that many iron blocks. */
	Block beacon(int x, int power) {
		Block block = place(x, new ItemStack(Material.BEACON));
		// Power 0 skips fuelling; otherwise one sneaking click spends the stack, and no test asks
		// for more than the cap of 164.
		if (power > 0) sneakLeft(block, new ItemStack(Material.IRON_BLOCK, power));
		return block;
	}

	void left(Block block, ItemStack item) {
		call(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, item, block));
	}

	void sneakLeft(Block block, ItemStack item) {
		player.setSneaking(true);
		left(block, item);
		player.setSneaking(false);
	}

	Inventory right(Block block) {
		call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, block));
		// The player's open menu is never cleared here, so null means that no menu has opened yet
		// in this test.
		return player.getOpenInventory();
	}

	Inventory click(int slot) {
		// slot is the raw slot: 0 to 53 in the 54-slot menu, and higher numbers in the player's
		// inventory below it.
		call(new InventoryClickEvent(player, slot));
		return player.getOpenInventory();
	}

	BlockBreakEvent breakBlock(Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block);
		call(event);
		return event;
	}

	static String name(Inventory menu, int slot) {
		return menu.getItem(slot).getItemMeta().getDisplayName();
	}

	static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	@Test
	void beaconsPowersAndEffectsComeBackAfterRestartAndBrokenOnesDoNot() throws Exception {
		Block tier1 = beacon(0, 9);
		right(tier1);
		click(21);
		// Power 9 is the least for tier 1 and 164 the most; at 164 the slot-21 choice also fills
		// effect2 with regeneration.
		Block tier4 = beacon(1, 164);
		right(tier4);
		click(21);

		restart();
		assertEquals(Map.of(tier1.getLocation(), 9, tier4.getLocation(), 164), BeaconListener.beacons);
		assertEquals("SPEED:(21t-x0)", BeaconListener.effect1.get(tier1.getLocation()).toString());
		assertEquals("REGENERATION:(21t-x0)", BeaconListener.effect2.get(tier4.getLocation()).toString());

		breakBlock(tier1);
		breakBlock(tier4);
		restart();
		assertTrue(BeaconListener.beacons.isEmpty());
		assertTrue(BeaconListener.effect1.isEmpty());
		assertTrue(BeaconListener.effect2.isEmpty());

		// A beacon whose world is not loaded at a start outlasts the stop and is back with its world.
		World nether = new World("world_nether");
		Bukkit.getWorlds().add(nether);
		Block far = nether.getBlockAt(5, 70, 5);
		far.setType(Material.BEACON);
		call(new BlockPlaceEvent(far, new ItemStack(Material.BEACON)));
		sneakLeft(far, new ItemStack(Material.IRON_BLOCK, 20));
		right(far);
		click(21);
		Bukkit.getWorlds().remove(nether);
		// Two restarts with the nether unloaded: both that start and the stop after it must keep
		// the far beacon.
		restart();
		restart();
		Bukkit.getWorlds().add(nether);
		restart();
		assertEquals(Map.of(far.getLocation(), 20), BeaconListener.beacons);
		assertEquals("SPEED:(21t-x0)", BeaconListener.effect1.get(far.getLocation()).toString());
	}

	@Test
	void placedBeaconIsTrackedAtZeroOrAtThePowerItsItemCarries() {
		Block plain = beacon(0, 0);
		assertEquals(0, BeaconListener.beacons.get(plain.getLocation()));

		breakBlock(beacon(1, 40));
		Block portable = place(2, world.getDroppedItems().get(0));
		assertEquals(40, BeaconListener.beacons.get(portable.getLocation()));

		// The localised name "lots" is not a number, and such an item places an untracked beacon.
		Block unreadable = place(3, new ItemBuilder(Material.BEACON).name("&dPortable Beacon").localisedName("lots").build());
		assertFalse(BeaconListener.beacons.containsKey(unreadable.getLocation()));
	}

	@Test
	void eachMineralBlockAddsOnePowerAndOtherItemsNone() {
		Block block = beacon(0, 0);
		ItemStack gold = new ItemStack(Material.GOLD_BLOCK, 5);
		// A plain left click takes one block from the stack of 5, leaving 4, and adds one power.
		left(block, gold);
		assertEquals(1, BeaconListener.beacons.get(block.getLocation()));
		assertEquals(4, gold.getAmount());
		assertEquals(List.of(color("&6Added &a+1 &6Beacon power! &6(&a1/164&6)")), player.getMessages());

		left(block, new ItemStack(Material.SUGAR, 5));
		assertEquals(1, BeaconListener.beacons.get(block.getLocation()));
	}

	@Test
	void sneakingSpendsTheStackOnlyUpToTheCapAndAFullBeaconTakesNoMore() {
		Block block = beacon(0, 150);
		ItemStack diamonds = new ItemStack(Material.DIAMOND_BLOCK, 64);
		// From 150, only 14 of the 64 blocks fit below 164, so 50 stay in the stack.
		sneakLeft(block, diamonds);
		assertEquals(164, BeaconListener.beacons.get(block.getLocation()));
		assertEquals(50, diamonds.getAmount());

		left(block, diamonds);
		assertEquals(164, BeaconListener.beacons.get(block.getLocation()));
		assertEquals(50, diamonds.getAmount());
		// Index 2 follows one message for each of the two earlier fuellings.
		assertEquals(color("&cThis beacon is already at full beacon power!"), player.getMessages().get(2));
	}

	@Test
	void rightClickOpensTheMenuOfAPoweredBeaconOnly() {
		// Power 0 opens no menu; this check comes first because a menu opened later would stay
		// open.
		assertNull(right(beacon(0, 0)));

		Inventory menu = right(beacon(1, 40));
		assertEquals(color("&dPortable Beacon"), menu.getTitle());
		assertEquals(54, menu.getSize());
		assertEquals(color("&6Beacon Power: &a40/164"), name(menu, 4));
		assertEquals(color("&fJump Boost I"), name(menu, 23));
		// At 40 power, jump boost in slot 23 is open, while slot 25 still needs 83.
		assertEquals(color("&7Requires 83 Beacon Power!"), name(menu, 25));
	}

	@Test
	void menuShowsTheTierOfEachPowerRange() {
		// Each pair is a power and its expected tier, taken on each side of the boundaries 9, 34,
		// 83 and 164; the power is also x, giving each beacon its own block.
		int[][] tiers = { { 8, 0 }, { 9, 1 }, { 33, 1 }, { 34, 2 }, { 82, 2 }, { 83, 3 }, { 163, 3 }, { 164, 4 } };
		for (int[] tier : tiers) {
			Inventory menu = right(beacon(tier[0], tier[0]));
			assertEquals(color("&bBeacon Tier:&6 " + tier[1]), name(menu, 5), "power " + tier[0]);
		}
	}

	@Test
	void lockedPanesNameThePowerTheirEffectNeeds() {
		Inventory tier0 = right(beacon(0, 5));
		Inventory tier1 = right(beacon(1, 20));
		int[][] panes = { { 21, 9 }, { 22, 9 }, { 23, 34 }, { 24, 34 }, { 25, 83 } };
		for (int[] pane : panes) {
			assertEquals(color("&7Requires " + pane[1] + " Beacon Power!"), name(tier0, pane[0]), "tier 0 slot " + pane[0]);
			// At 20 power, tier 1 has unlocked slots 21 and 22, so only the panes from 23 on stay
			// locked.
			if (pane[0] > 22) assertEquals(color("&7Requires " + pane[1] + " Beacon Power!"), name(tier1, pane[0]), "tier 1 slot " + pane[0]);
		}
	}

	@Test
	void clickingAnUnlockedEffectChoosesItAndPanesDoNothing() {
		Block block = beacon(0, 9);
		right(block);
		// Slot 0 holds no effect and slot 23 needs 34 power, so neither click at 9 power chooses
		// one.
		click(0);
		click(23);
		// Slot 30 of the player's own inventory, below the menu.
		player.getInventory().setItem(30, new ItemStack(Material.LEATHER_BOOTS));
		// Raw slot 75 lies 21 past the 54 menu slots, which InventoryClickEvent maps to slot 30 of
		// the player's inventory.
		click(75);
		assertTrue(BeaconListener.effect1.isEmpty());

		Inventory menu = click(21);
		assertEquals("SPEED:(21t-x0)", BeaconListener.effect1.get(block.getLocation()).toString());
		assertFalse(BeaconListener.effect2.containsKey(block.getLocation()));
		assertEquals(Material.SUGAR, menu.getItem(37).getType());
		assertTrue(menu.getItem(37).getItemMeta().hasEnchants());
	}

	@Test
	void atTierFourGoldEffectsAddRegenerationAndTheLevelTwoRowFillsBoth() {
		Block block = beacon(0, 164);
		right(block);
		// At 164 power one click fills effect1 with FAST_DIGGING and effect2 with regeneration.
		Inventory menu = click(22);
		assertEquals("FAST_DIGGING:(21t-x0)", BeaconListener.effect1.get(block.getLocation()).toString());
		assertEquals("REGENERATION:(21t-x0)", BeaconListener.effect2.get(block.getLocation()).toString());
		assertEquals(color("&fRegeneration I"), name(menu, 10));

		// Slot 30 of the level-two row sets both effects to speed with amplifier 1, shown as Speed
		// II in slots 10 and 37.
		menu = click(30);
		assertEquals("SPEED:(21t-x1)", BeaconListener.effect1.get(block.getLocation()).toString());
		assertEquals("SPEED:(21t-x1)", BeaconListener.effect2.get(block.getLocation()).toString());
		assertEquals(color("&fSpeed II"), name(menu, 10));
		assertEquals(color("&fSpeed II"), name(menu, 37));
	}

	@Test
	void playersNearABeaconGetItsEffectsEverySecondOnly() {
		right(beacon(0, 9));
		click(21);
		// The second beacon is 100 blocks away, beyond the 50-block reach, so its effect never
		// shows.
		right(beacon(100, 9));
		click(22);

		// Given on the first tick and again on the 21st, 21 ticks each time.
		Bukkit.tick(20);
		// The task runs on ticks 1, 21 and 41; after 20 ticks the 21-tick effect has lost 19
		// ticks, leaving 2.
		assertEquals("[SPEED:(2t-x0)]", player.getActivePotionEffects().toString());
		Bukkit.tick(20);
		assertEquals("[SPEED:(2t-x0)]", player.getActivePotionEffects().toString());

		player.teleport(new Location(world, 0, 64, 60));
		// At 60 blocks the tick-41 run skips the player, so the effect left at 2 ends on tick 42.
		Bukkit.tick(21);
		assertTrue(player.getActivePotionEffects().isEmpty());
	}

	@Test
	void breakingAPoweredBeaconDropsItsPowerAndForgetsIt() {
		Block block = beacon(0, 40);
		right(block);
		click(21);
		assertFalse(breakBlock(block).isDropItems());
		ItemMeta drop = world.getDroppedItems().get(0).getItemMeta();
		assertEquals(color("&dPortable Beacon"), drop.getDisplayName());
		assertEquals("40", drop.getLocalizedName());
		assertEquals(color("&6Power: &a40/164"), drop.getLore().get(1));
		assertTrue(drop.hasEnchants());
		assertFalse(BeaconListener.beacons.containsKey(block.getLocation()));
		assertFalse(BeaconListener.effect1.containsKey(block.getLocation()));

		Block unpowered = beacon(1, 0);
		// At 0 power the block drops normally and its entry stays in beacons.
		assertTrue(breakBlock(unpowered).isDropItems());
		assertTrue(BeaconListener.beacons.containsKey(unpowered.getLocation()));
	}
}
