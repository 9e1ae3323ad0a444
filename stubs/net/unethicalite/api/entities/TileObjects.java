// Stand-in for the game client: queries the objects of the stand-in game state.
package net.unethicalite.api.entities;

import host.Scene;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(int... ids)
	{
		return Scene.nearest(Scene.tileObjects, object -> Scene.isOneOf(object.getId(), ids));
	}

	public static TileObject getFirstAt(WorldPoint point, String name)
	{
		return Scene.tileObjects.stream()
			.filter(object -> object.getWorldLocation().equals(point) && object.getName().equals(name))
			.findFirst().orElse(null);
	}
}
