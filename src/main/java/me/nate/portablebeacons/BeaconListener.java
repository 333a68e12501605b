/*
 * Tracks portable beacons by block location and reacts to placing, breaking, fuelling and
 * configuring them. Placing one records its power, which is read back from the localized name that
 * breaking writes onto the dropped item, so power survives being carried. Left-clicking a tracked
 * beacon with a mineral block adds power up to 164. Right-clicking a powered one opens BeaconGUI
 * and records in open which beacon that player is editing. Later clicks in that menu store the
 * chosen potion effects for the recorded location in effect1 and effect2. The four static maps are
 * shared with Main, which loads and saves them.
 */
package me.nate.portablebeacons;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BeaconListener implements Listener {
	
	/**
	 * Power per tracked beacon, from 0 to 164. The place, interact and break handlers treat a
	 * location with no entry as an ordinary beacon.
	 */
	public static Map<Location, Integer> beacons = new HashMap<Location, Integer>();
	/**
	 * Effects chosen per beacon location. A white-named tier-one pick writes only here and leaves
	 * any earlier effect2 in place.
	 */
	public static Map<Location, PotionEffect> effect1 = new HashMap<Location, PotionEffect>();
	public static Map<Location, PotionEffect> effect2 = new HashMap<Location, PotionEffect>();
	/**
	 * Maps a player's UUID string to the beacon that player last opened, so onClick knows which
	 * location a menu click applies to. The next open replaces the entry; nothing here removes it.
	 */
	public static Map<String, Location> open = new HashMap<String, Location>();
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (e.getBlock().getType().equals(Material.BEACON)) {
			// An item without meta is a plain beacon and is tracked at power 0. An item with meta
			// is tracked only when its display name matches and its localized name parses as a
			// number, as onBreak writes them.
			if (e.getItemInHand().hasItemMeta()) {
				if (e.getItemInHand().getItemMeta().getDisplayName().equals(color("&dPortable Beacon"))) {
					try {
						// Example: an item dropped at power 37 carries the localized name "37", so
						// the placed block is tracked at 37.
						int power = Integer.parseInt(e.getItemInHand().getItemMeta().getLocalizedName());
						beacons.put(e.getBlock().getLocation(), power);
						e.getBlock().getWorld().playSound(e.getBlock().getLocation(),
								Sound.BLOCK_BEACON_ACTIVATE, 1, 1);
					}
					catch (NumberFormatException e1) {}
				}
			}
			else beacons.put(e.getBlock().getLocation(), 0);
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		if (e.getItem() != null) {
			// Any of these five blocks counts as fuel, and each item is worth one power.
			if (e.getItem().getType().equals(Material.IRON_BLOCK) ||
				e.getItem().getType().equals(Material.GOLD_BLOCK) ||
				e.getItem().getType().equals(Material.EMERALD_BLOCK) ||
				e.getItem().getType().equals(Material.DIAMOND_BLOCK) ||
				e.getItem().getType().equals(Material.NETHERITE_BLOCK)) {
				if (e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
					if (e.getClickedBlock().getType().equals(Material.BEACON)) {
						if (beacons.containsKey(e.getClickedBlock().getLocation())) {
							// The click is cancelled even when the beacon is full, so it does
							// nothing else to the block.
							e.setCancelled(true);
							if (beacons.get(e.getClickedBlock().getLocation()) < 164) {
								// Sneaking spends the whole stack at once, clipped so that power
								// never goes past 164.
								if (player.isSneaking()) {
									int current = beacons.get(e.getClickedBlock().getLocation());
									int amt = 1;
									// Example: power 160 with a stack of 10 gives amt 4, leaving
									// power 164 and 6 items. Power 100 with 10 items spends all 10
									// and reaches 110.
									if ((e.getItem().getAmount() + current) > 164) {
										amt = 164 - current;
									}
									else {
										amt = e.getItem().getAmount();
									}
								    int plus = current + amt;
								    beacons.put(e.getClickedBlock().getLocation(), plus);
								    e.getItem().setAmount(e.getItem().getAmount() - amt);
								    player.sendMessage(color("&6Added &a+" + amt + " &6Beacon power!"
								    		+ " &6(&a" + beacons.get(e.getClickedBlock().getLocation()) + "/164&6)"));
								    player.getWorld().playSound(player.getLocation(),
								    		Sound.BLOCK_BONE_BLOCK_PLACE, 1, 1);
								}
								else {
									// Without sneaking, one item adds one power. The check above
									// keeps current below 164, so the result is at most 164.
									int current = beacons.get(e.getClickedBlock().getLocation());
								    int plus = current + 1;
								    beacons.put(e.getClickedBlock().getLocation(), plus);
								    e.getItem().setAmount(e.getItem().getAmount() - 1);
								    player.getWorld().playSound(player.getLocation(),
								    		Sound.BLOCK_BONE_BLOCK_PLACE, 1, 1);
								    player.sendMessage(color("&6Added &a+1 &6Beacon power!"
								    		+ " &6(&a" + beacons.get(e.getClickedBlock().getLocation()) + "/164&6)"));
								}
							}
							else {
								player.sendMessage(color("&cThis beacon is already at full beacon power!"));
							}
						}
					}
				}
			}
		}
		// This runs whatever is held, separately from the fuel branch above.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (e.getClickedBlock().getType().equals(Material.BEACON)) {
				if (beacons.containsKey(e.getClickedBlock().getLocation())) {
					// A tracked beacon at power 0 is not cancelled, so it opens the normal beacon
					// screen.
					if (beacons.get(e.getClickedBlock().getLocation()) != 0) {
						e.setCancelled(true);
						new BeaconGUI(player, e.getClickedBlock().getLocation());
						// Menu clicks arrive only after this handler returns, so onClick finds the
						// location even though it is stored after the menu is built.
						open.put(player.getUniqueId().toString(), e.getClickedBlock().getLocation());
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (beacons.containsKey(e.getBlock().getLocation())) {
			// Only beacons with power become portable items. The drop carries the power twice: as
			// the localized name that onPlace parses and as a lore line.
			if (beacons.get(e.getBlock().getLocation()) >= 1) {
				// Turning off the normal drop stops a plain beacon from dropping as well.
				e.setDropItems(false);
				e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), new ItemBuilder(Material.BEACON)
						.name("&dPortable Beacon")
						.localisedName(beacons.get(e.getBlock().getLocation()).toString())
						.addGlow()
						.lore(Arrays.asList("&7--------------",
								"&6Power: &a" + (beacons.get(e.getBlock().getLocation()).toString()) + "/164", 
								"&7--------------")).build());
			    beacons.remove(e.getBlock().getLocation());
			    e.getBlock().getWorld().playSound(e.getBlock().getLocation(),
			    		Sound.BLOCK_BEACON_DEACTIVATE, 1, 1);
			    // The stored effects are removed with the block, so a beacon placed again starts
			    // with none.
			    effect1.remove(e.getBlock().getLocation());
			    effect2.remove(e.getBlock().getLocation());
			}
		}
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		// The title is compared after translation, so only the Portable Beacon menu is handled.
		// Every click on a non-null item in it is cancelled, so nothing can be taken out.
		if (e.getView().getTitle().equals(color("&dPortable Beacon"))) {
			if (e.getCurrentItem() != null) {
				e.setCancelled(true);
				player.getWorld().playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				// Slots 21 to 25 are the primary effects. A white name sets only effect1. A gold
				// name also sets Regeneration as effect2. The GUI is rebuilt after each choice so
				// it shows the new state.
				// Raw slots count over the whole view, so a click in the player's own inventory
				// below the menu matches none of the slots here.
				if (e.getRawSlot() == 21) {
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&fSpeed I"))) {
						// A duration of 21 ticks is just over one second. Amplifier 0 is level I.
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.SPEED, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&6Speed I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.SPEED, 21, 0));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.REGENERATION, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				if (e.getRawSlot() == 22) {
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&fHaste I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.FAST_DIGGING, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&6Haste I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.FAST_DIGGING, 21, 0));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.REGENERATION, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				if (e.getRawSlot() == 23) {
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&fJump Boost I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.JUMP, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&6Jump Boost I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.JUMP, 21, 0));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.REGENERATION, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				if (e.getRawSlot() == 24) {
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&fResistance I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&6Resistance I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 21, 0));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.REGENERATION, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				if (e.getRawSlot() == 25) {
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&fStrength I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(color("&6Strength I"))) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 21, 0));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.REGENERATION, 21, 0));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				// Slots 30 to 34 are the level II choices (amplifier 1). They write the same
				// effect to both maps, which replaces any Regeneration pick. They check the item
				// type rather than its name.
				if (e.getRawSlot() == 30) {
					if (e.getCurrentItem().getType().equals(Material.LEATHER_BOOTS)) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.SPEED, 21, 1));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.SPEED, 21, 1));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				if (e.getRawSlot() == 31) {
					if (e.getCurrentItem().getType().equals(Material.DIAMOND_PICKAXE)) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.FAST_DIGGING, 21, 1));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.FAST_DIGGING, 21, 1));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				if (e.getRawSlot() == 32) {
					if (e.getCurrentItem().getType().equals(Material.COOKED_RABBIT)) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.JUMP, 21, 1));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.JUMP, 21, 1));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				if (e.getRawSlot() == 33) {
					if (e.getCurrentItem().getType().equals(Material.CHAINMAIL_CHESTPLATE)) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 21, 1));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 21, 1));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
				if (e.getRawSlot() == 34) {
					if (e.getCurrentItem().getType().equals(Material.NETHERITE_SWORD)) {
						effect1.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 21, 1));
						effect2.put(open.get(player.getUniqueId().toString()),
								new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 21, 1));
						new BeaconGUI(player, open.get(player.getUniqueId().toString()));
					}
				}
			}
		}
	}
	
	/**
	 * Turns & codes into the section-sign codes used in chat and item names. Names built through
	 * this method therefore compare equal to names set the same way.
	 */
	public String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
