// Stand-in for the game client: an object in the game world (bank booth, altar...).
package net.runelite.api;

import host.Scene;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldPoint;

@Getter
@RequiredArgsConstructor
public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public int distanceTo(Locatable other)
	{
		return worldLocation.distanceTo(other.getWorldLocation());
	}

	public void interact(String... actions)
	{
		Scene.log("object " + id + ": " + String.join(" / ", actions));
	}
}
