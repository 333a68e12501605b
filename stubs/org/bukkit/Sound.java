// Stand-in for the Bukkit server API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
	BLOCK_BEACON_ACTIVATE, BLOCK_BEACON_DEACTIVATE, BLOCK_BONE_BLOCK_PLACE, UI_BUTTON_CLICK
}
