// Stand-in for the Bukkit server API: a player clicking a slot of the menu it has open, or of its own inventory below it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final int rawSlot;

	/** rawSlot counts the menu's slots first, then the player's slots 9 to 35, then its hotbar 0 to 8. */
	public InventoryClickEvent(Player whoClicked, int rawSlot) {
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	/** The menu the player has open, with its title. */
	public Inventory getView() {
		return whoClicked.getOpenInventory();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	/** The slot in the inventory that was clicked, the menu or the player's own. */
	public int getSlot() {
		int below = rawSlot - getView().getSize();
		return below < 0 ? rawSlot : below < 27 ? below + 9 : below - 27;
	}

	public ItemStack getCurrentItem() {
		return (rawSlot < getView().getSize() ? getView() : whoClicked.getInventory()).getItem(getSlot());
	}
}
