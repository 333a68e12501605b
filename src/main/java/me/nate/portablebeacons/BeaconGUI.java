/*
 * Builds and opens a 54-slot chest menu that shows one stored beacon's power, its tier and the
 * effects that tier unlocks. The constructor reads the power and the chosen effects for a location
 * from maps on BeaconListener and fills slots by tier. It then swaps the secondary slot 37 and the
 * primary slot 10 for icons of whatever effects are already chosen. Those swaps find the choice by
 * matching display names built from the stored effect strings, so they must run after the tier
 * blocks that set those names. Every slot still empty at the end gets a black filler pane before
 * the menu opens for the player.
 */
package me.nate.portablebeacons;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Beacon;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;

/**
 * The constructor does all the work, building the inventory and opening it in one go, so creating
 * an instance is what shows the menu. The inventory itself is not kept in a field.
 */
public class BeaconGUI {
	
	Beacon b;
	/**
	 * A new BeaconListener is made for each menu, but the maps read below are reached through the
	 * class name (BeaconListener.beacons, effect1, effect2), so their contents are not tied to
	 * this instance.
	 */
	BeaconListener bl = new BeaconListener();
	
	/**
	 * p is the player who sees the menu, and beaconlocation is the key into BeaconListener's maps.
	 * The location needs an entry in BeaconListener.beacons, because that value becomes the power
	 * read just below.
	 */
	public BeaconGUI(Player p, Location beaconlocation) {
		// Tier thresholds used below: under 9 is tier 0, 9 to 33 is tier 1, 34 to 82 is tier 2, 83
		// to 163 is tier 3, and only exactly 164 is tier 4. A value of 165 or more matches none of
		// the tier blocks, so slot 37 stays empty and the selection checks below fail on it.
		int power = BeaconListener.beacons.get(beaconlocation);
	
		// Six rows of nine give slots 0 to 53. The layout uses 4 and 5 in the top row, 10 and 37
		// for the primary and secondary choice, 21 to 25 for tier 1 to 3 effects and 30 to 34 for
		// tier 4 effects. No holder is passed, and the title goes through color() so that the &d
		// code becomes a color.
		Inventory inv = Bukkit.createInventory(null, 9*6, color("&dPortable Beacon"));
		
		// Slot 4 is built the same way in every tier; for example, a power of 50 shows as 50/164.
		inv.setItem(4, new ItemBuilder(Material.BEACON).addGlow().name("&6Beacon Power: &a" + power + "/164").build());

		// NO power
		if(power < 9) {
		 	// Primary Power Slot
		 	inv.setItem(10, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).name("&cNot enough power!").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());

		 	// Secondary Power Slot
		 	inv.setItem(37, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).name("&cNot enough power!").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// Tier 0 unlocks nothing. Both choice slots are red panes, and every effect slot gets
		 	// a gray pane naming the power it needs, from 9 for slots 21 and 22 up to 164 for
		 	// slots 30 to 34.
		 	inv.setItem(21, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 9 Beacon Power!").build());
		 	inv.setItem(22, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 9 Beacon Power!").build());
		 	
		 	// ALL TIER 2
		 	inv.setItem(23, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 34 Beacon Power!").build());
		 	inv.setItem(24, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 34 Beacon Power!").build());
		 	// ALL TIER 3
		 	inv.setItem(25, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 83 Beacon Power!").build());
		 	// ALL TIER 4
		 	inv.setItem(30, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(31, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(32, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(33, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(34, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	// Slot 5 is a book whose name gives the tier and whose five lore rows form a stepped
		 	// picture. The rows turn from gray (&7) to green (&a), one per tier, so here only the
		 	// yellow top row is lit and all four lower rows are gray.
		 	inv.setItem(5, new ItemBuilder(Material.BOOK).name("&bBeacon Tier:&6 0").lore(Arrays.asList("&0▉▉▉▉&e▉&0▉▉▉▉", "&0▉▉▉&7▉▉▉&0▉▉▉", "&0▉▉&7▉▉▉▉▉&0▉▉", "&0▉&7▉▉▉▉▉▉▉&0▉", "&7▉▉▉▉▉▉▉▉▉")).build());
		}
		
		// TIER 1 POWER 
		if(power >= 9 && power < 34) {		
		 	// Primary Power Slot
		 	inv.setItem(10, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).name("&cNot enough power!").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());

		 	// Secondary Power Slot
		 	if(BeaconListener.effect1.containsKey(beaconlocation)) inv.setItem(37, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).addGlow().name("&b" + BeaconListener.effect1.get(beaconlocation)).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
	 		else inv.setItem(37, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).name("&7No Effect").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// TIER1 ITEMS
		 	inv.setItem(21, new ItemBuilder(Material.SUGAR).name("&fSpeed I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	// From tier 1 on, the secondary slot 37 is a lime pane. When an effect1 entry exists,
		 	// it glows and its name is '&b' followed by the stored string; otherwise it reads No
		 	// Effect. The primary slot 10 stays red until full power.
		 	inv.setItem(22, new ItemBuilder(Material.GOLDEN_PICKAXE).name("&fHaste I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// TIER 2 AND TIER 3
		 	inv.setItem(23, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 34 Beacon Power!").build());
		 	// Slots 23 and 24 open at 34 power and slot 25 at 83, matching the tier thresholds,
		 	// while the whole 30 to 34 row waits for 164.
		 	inv.setItem(24, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 34 Beacon Power!").build());
		 	inv.setItem(25, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 83 Beacon Power!").build());
		 	// ALL TIER 4
		 	inv.setItem(30, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(31, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(32, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(33, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(34, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
			// Tier 1 book: the second lore row turns green.
			inv.setItem(5, new ItemBuilder(Material.BOOK).name("&bBeacon Tier:&6 1").lore(Arrays.asList("&0▉▉▉▉&e▉&0▉▉▉▉", "&0▉▉▉&a▉▉▉&0▉▉▉", "&0▉▉&7▉▉▉▉▉&0▉▉", "&0▉&7▉▉▉▉▉▉▉&0▉", "&7▉▉▉▉▉▉▉▉▉")).build());
		}
		
		// TIER 2 POWER
		if(power >= 34 && power < 83) {
		 	// Primary Power Slot
		 	inv.setItem(10, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).name("&cNot enough power!").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// Secondary Power Slot
		 	if(BeaconListener.effect1.containsKey(beaconlocation)) inv.setItem(37, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).addGlow().name("&b" + BeaconListener.effect1.get(beaconlocation)).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
	 		else inv.setItem(37, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).name("&7No Effect").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// TIER1 ITEMS
		 	inv.setItem(21, new ItemBuilder(Material.SUGAR).name("&fSpeed I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	inv.setItem(22, new ItemBuilder(Material.GOLDEN_PICKAXE).name("&fHaste I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	inv.setItem(23, new ItemBuilder(Material.RABBIT_FOOT).name("&fJump Boost I").build());
		 	inv.setItem(24, new ItemBuilder(Material.LEATHER_CHESTPLATE).name("&fResistance I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// ALL TIER 3
		 	inv.setItem(25, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 83 Beacon Power!").build());

		 	// ALL TIER 4
		 	inv.setItem(30, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(31, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(32, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(33, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(34, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	// Tier 2 book: rows two and three are green.
		 	inv.setItem(5, new ItemBuilder(Material.BOOK).name("&bBeacon Tier:&6 2").lore(Arrays.asList("&0▉▉▉▉&e▉&0▉▉▉▉", "&0▉▉▉&a▉▉▉&0▉▉▉", "&0▉▉&a▉▉▉▉▉&0▉▉", "&0▉&7▉▉▉▉▉▉▉&0▉", "&7▉▉▉▉▉▉▉▉▉")).build());
		}
		
		// TIER 3 POWER
		if(power >= 83 && power < 164) {
		 	// Primary Power Slot
		 	inv.setItem(10, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).name("&cNot enough power!").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// Secondary Power Slot
		 	if(BeaconListener.effect1.containsKey(beaconlocation)) inv.setItem(37, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).addGlow().name("&b" + BeaconListener.effect1.get(beaconlocation)).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
	 		else inv.setItem(37, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).name("&7No Effect").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// TIER1 ITEMS
		 	inv.setItem(21, new ItemBuilder(Material.SUGAR).name("&fSpeed I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	inv.setItem(22, new ItemBuilder(Material.GOLDEN_PICKAXE).name("&fHaste I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	inv.setItem(23, new ItemBuilder(Material.RABBIT_FOOT).name("&fJump Boost I").build());
		 	inv.setItem(24, new ItemBuilder(Material.LEATHER_CHESTPLATE).name("&fResistance I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	inv.setItem(25, new ItemBuilder(Material.IRON_SWORD).name("&fStrength I").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	
		 	// ALL TIER 4
		 	inv.setItem(30, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(31, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(32, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(33, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	inv.setItem(34, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).name("&7Requires 164 Beacon Power!").build());
		 	// Tier 3 book: rows two to four are green; only exactly 164 lights the base row.
		 	inv.setItem(5, new ItemBuilder(Material.BOOK).name("&bBeacon Tier:&6 3").lore(Arrays.asList("&0▉▉▉▉&e▉&0▉▉▉▉", "&0▉▉▉&a▉▉▉&0▉▉▉", "&0▉▉&a▉▉▉▉▉&0▉▉", "&0▉&a▉▉▉▉▉▉▉&0▉", "&7▉▉▉▉▉▉▉▉▉")).build());
		 }
		 
		 // TIER 4 POWER
		if(power == 164) {

			// Set Secondary power slot
			if(BeaconListener.effect1.containsKey(beaconlocation)) inv.setItem(37, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).addGlow().name("&b" + BeaconListener.effect1.get(beaconlocation)).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
	 		else inv.setItem(37, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).name("&7No Effect").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
			// Set primary power slot
	 		if(BeaconListener.effect2.containsKey(beaconlocation)) inv.setItem(10, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).addGlow().name("&b" + BeaconListener.effect2.get(beaconlocation)).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
	 		else inv.setItem(10, new ItemBuilder(Material.LIME_STAINED_GLASS_PANE).name("&7No Effect").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// TIER1 ITEMS
		 	inv.setItem(21, new ItemBuilder(Material.SUGAR).name("&6Speed I").lore(Arrays.asList("&cRegeneration I")).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	inv.setItem(22, new ItemBuilder(Material.GOLDEN_PICKAXE).name("&6Haste I").lore(Arrays.asList("&cRegeneration I")).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// TIER2 AND TIER3 ITEMS
		 	inv.setItem(23, new ItemBuilder(Material.RABBIT_FOOT).name("&6Jump Boost I").lore(Arrays.asList("&cRegeneration I")).build());
		 	inv.setItem(24, new ItemBuilder(Material.LEATHER_CHESTPLATE).name("&6Resistance I").lore(Arrays.asList("&cRegeneration I")).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	inv.setItem(25, new ItemBuilder(Material.IRON_SWORD).name("&6Strength I").lore(Arrays.asList("&cRegeneration I")).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// TIER 4 ITEMS
		 	inv.setItem(30, new ItemBuilder(Material.LEATHER_BOOTS).name("&6Speed II").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	inv.setItem(31, new ItemBuilder(Material.DIAMOND_PICKAXE).name("&6Haste II").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	inv.setItem(32, new ItemBuilder(Material.COOKED_RABBIT).name("&6Jump Boost II").build());
		 	inv.setItem(33, new ItemBuilder(Material.CHAINMAIL_CHESTPLATE).name("&6Resistance II").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	inv.setItem(34, new ItemBuilder(Material.NETHERITE_SWORD).name("&6Strength II").addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		 	
		 	// Tier 4 book: all rows below the top are green.
		 	inv.setItem(5, new ItemBuilder(Material.BOOK).name("&bBeacon Tier:&6 4").lore(Arrays.asList("&0▉▉▉▉&e▉&0▉▉▉▉", "&0▉▉▉&a▉▉▉&0▉▉▉", "&0▉▉&a▉▉▉▉▉&0▉▉", "&0▉&a▉▉▉▉▉▉▉&0▉", "&a▉▉▉▉▉▉▉▉▉")).build());
		}
		 
		// Glow items that are selected on the menu
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bSPEED:(21t-x0)"))) 						inv.setItem(37, new ItemBuilder(Material.SUGAR).name("&fSpeed I").addGlow().build());
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bSPEED:(21t-x1)"))) {					inv.setItem(37, new ItemBuilder(Material.LEATHER_BOOTS).name("&fSpeed II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
																												// Writing slot 10 here replaces the effect2 pane set
																												// by the tier 4 block, so with a level II secondary
																												// the primary slot shows the same item.
																												inv.setItem(10, new ItemBuilder(Material.LEATHER_BOOTS).name("&fSpeed II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build()); }
		
		// At tier 0, slot 37 holds the red Not enough power! pane, and a No Effect pane matches
		// none of these names either, so in both cases the slot keeps its pane.
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bFAST_DIGGING:(21t-x0)"))) 				inv.setItem(37, new ItemBuilder(Material.GOLDEN_PICKAXE).name("&fHaste I").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bFAST_DIGGING:(21t-x1)"))) {			inv.setItem(37, new ItemBuilder(Material.DIAMOND_PICKAXE).name("&fHaste II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
																												inv.setItem(10, new ItemBuilder(Material.DIAMOND_PICKAXE).name("&fHaste II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build()); }
		
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bJUMP:(21t-x0)"))) 						inv.setItem(37, new ItemBuilder(Material.RABBIT_FOOT).name("&fJump Boost I").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bJUMP:(21t-x1)"))) {					inv.setItem(37, new ItemBuilder(Material.COOKED_RABBIT).name("&fJump Boost II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
																												inv.setItem(10, new ItemBuilder(Material.COOKED_RABBIT).name("&fJump Boost II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build()); }

		// The stored strings use FAST_DIGGING for Haste, JUMP for Jump Boost, DAMAGE_RESISTANCE
		// for Resistance and INCREASE_DAMAGE for Strength. Any other text in effect1 leaves slot
		// 37 as the named lime pane.
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bDAMAGE_RESISTANCE:(21t-x0)"))) 			inv.setItem(37, new ItemBuilder(Material.LEATHER_CHESTPLATE).name("&fResistance I").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bDAMAGE_RESISTANCE:(21t-x1)"))) {		inv.setItem(37, new ItemBuilder(Material.CHAINMAIL_CHESTPLATE).name("&fResistance II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
																												inv.setItem(10, new ItemBuilder(Material.CHAINMAIL_CHESTPLATE).name("&fResistance II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build()); }
		
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bINCREASE_DAMAGE:(21t-x0)"))) 			inv.setItem(37, new ItemBuilder(Material.IRON_SWORD).name("&fStrength I").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		if(inv.getItem(37).getItemMeta().getDisplayName().equals(color("&bINCREASE_DAMAGE:(21t-x1)"))) {		inv.setItem(37, new ItemBuilder(Material.NETHERITE_SWORD).name("&fStrength II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
																												inv.setItem(10, new ItemBuilder(Material.NETHERITE_SWORD).name("&fStrength II").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build()); }

		// Only slot 10 is checked for Regeneration, and only after the x1 checks. If one of those
		// already replaced slot 10, its name is a level II label and this check no longer matches.
		// Below tier 4, slot 10 is the red pane, so Regeneration never shows there.
		if(inv.getItem(10).getItemMeta().getDisplayName().equals(color("&bREGENERATION:(21t-x0)"))) 				inv.setItem(10, new ItemBuilder(Material.RED_DYE).name("&fRegeneration I").addGlow().addItemFlag(ItemFlag.HIDE_ATTRIBUTES).build());
		
		// Fills only slots that are still null, so every icon placed above is kept; the filler's
		// name is only a color code.
		for(int i = 0; i < inv.getSize(); i++) if(inv.getItem(i) == null) inv.setItem(i, new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).name("&7").build());
		
		// Opening comes last, so the player receives the fully built menu.
		p.openInventory(inv);
	}
	
	/**
	 * Turns '&' color codes into the section-sign form through ChatColor; for example, &b becomes
	 * the aqua code. Both the menu title and the expected names in the selection checks go through
	 * it.
	 */
	public String color(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

}
