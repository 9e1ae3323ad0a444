// Stand-in for the game client: a player or NPC of the stand-in game state.
package net.runelite.api;

import host.Scene;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor implements Locatable
{
	private final String name;
	private WorldPoint worldLocation;
	private int size = 1;
	private int animation = -1;
	private Actor interacting;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation.getX(), worldLocation.getY(), size, size, worldLocation.getPlane());
	}

	public void interact(String action)
	{
		Scene.log(name + ": " + action);
	}
}
