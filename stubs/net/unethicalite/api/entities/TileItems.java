// Stand-in for the game client: queries the ground items of the stand-in game state.
package net.unethicalite.api.entities;

import host.Scene;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileItem;

public final class TileItems
{
	private TileItems()
	{
	}

	public static TileItem getNearest(int... ids)
	{
		return Scene.nearest(Scene.tileItems, item -> Scene.isOneOf(item.getId(), ids));
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return Scene.tileItems.stream().filter(filter).collect(Collectors.toList());
	}
}
