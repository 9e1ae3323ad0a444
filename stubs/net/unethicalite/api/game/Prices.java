// Stand-in for the game client: item prices from the stand-in game state.
package net.unethicalite.api.game;

import host.Scene;

public final class Prices
{
	private Prices()
	{
	}

	public static int getItemPrice(int id)
	{
		return Scene.prices.getOrDefault(id, 0);
	}
}
