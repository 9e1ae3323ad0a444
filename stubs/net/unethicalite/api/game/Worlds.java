// Stand-in for the game client: the worlds of the stand-in game state.
package net.unethicalite.api.game;

import host.Scene;
import java.util.function.Predicate;
import net.runelite.api.World;

public final class Worlds
{
	private Worlds()
	{
	}

	public static int getCurrentId()
	{
		return Scene.currentWorld;
	}

	public static World getFirst(int id)
	{
		return getFirst(world -> world.getId() == id);
	}

	public static World getFirst(Predicate<World> filter)
	{
		return Scene.worlds.stream().filter(filter).findFirst().orElse(null);
	}

	public static void hopTo(World world)
	{
		Scene.log("hop to world " + world.getId());
	}
}
