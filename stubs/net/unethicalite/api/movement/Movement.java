// Stand-in for the game client: walking, read from and logged to the stand-in game state.
package net.unethicalite.api.movement;

import host.Scene;
import net.runelite.api.coords.WorldPoint;

public final class Movement
{
	private Movement()
	{
	}

	// a new walk is due once the player stands still
	public static boolean shouldWalk()
	{
		return !Scene.local.isMoving();
	}

	public static boolean walkTo(WorldPoint point)
	{
		Scene.log("walk to " + point.getX() + ", " + point.getY() + ", " + point.getPlane());
		// Always reports success; nothing walks.
		return true;
	}

	public static boolean isStaminaBoosted()
	{
		return Scene.staminaBoosted;
	}

	public static int getRunEnergy()
	{
		return Scene.runEnergy;
	}
}
