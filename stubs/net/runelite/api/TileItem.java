// Stand-in for the game client: an item lying on the ground.
package net.runelite.api;

import host.Scene;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldPoint;

@Getter
@RequiredArgsConstructor
public class TileItem implements Locatable
{
	private final int id;
	private final String name;
	private final int quantity;
	private final boolean stackable;
	private final WorldPoint worldLocation;

	public void interact(String action)
	{
		Scene.log("ground " + name + ": " + action);
	}
}
