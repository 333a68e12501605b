// Stand-in for the Bukkit server API: a point in a world, equal to another by world and coordinates.
package org.bukkit;

import java.util.Objects;

public class Location {

	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	/**
	 * This stub ignores the worlds, unlike Bukkit, which throws IllegalArgumentException for two
	 * different worlds.
	 */
	public double distance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Location && ((Location) other).world == world
				&& ((Location) other).x == x && ((Location) other).y == y && ((Location) other).z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
}
