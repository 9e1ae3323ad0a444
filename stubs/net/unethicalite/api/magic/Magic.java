// Stand-in for the game client: casts a spell.
package net.unethicalite.api.magic;

import host.Scene;

public final class Magic
{
	private Magic()
	{
	}

	/**
	 * Only logs; no spell is cast.
	 */
	public static void cast(SpellBook.Standard spell)
	{
		Scene.log("cast " + spell);
	}
}
