// Stand-in for the game client: the inventory of the stand-in game state (28 slots).
package net.unethicalite.api.items;

import host.Scene;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;

public final class Inventory
{
	private Inventory()
	{
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Scene.inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Scene.inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static boolean isFull()
	{
		return Scene.inventory.size() >= 28;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(item -> Scene.isOneOf(item.getId(), ids)) != null;
	}
}
