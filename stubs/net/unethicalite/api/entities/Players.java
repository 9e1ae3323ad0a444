// Stand-in for the game client: queries the players of the stand-in game state.
package net.unethicalite.api.entities;

import host.Scene;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Player;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return Scene.local;
	}

	public static Player getNearest(Predicate<Player> filter)
	{
		List<Player> all = new ArrayList<>(Scene.players);
		all.add(Scene.local);
		return Scene.nearest(all, filter);
	}
}
