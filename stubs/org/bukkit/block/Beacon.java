// Stand-in for the Bukkit server API: a beacon's block state (the plug-in only names the type).
package org.bukkit.block;

public class Beacon {
}
