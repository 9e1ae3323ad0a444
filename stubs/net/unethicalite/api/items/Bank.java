// Stand-in for the game client: the bank of the stand-in game state.
package net.unethicalite.api.items;

import host.Scene;

public final class Bank
{
	private Bank()
	{
	}

	public static boolean isOpen()
	{
		return Scene.bankOpen;
	}
}
