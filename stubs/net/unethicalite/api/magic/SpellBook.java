// Stand-in for the game client: the spells used, their magic level and runes.
package net.unethicalite.api.magic;

import java.util.Arrays;
import lombok.RequiredArgsConstructor;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

public final class SpellBook
{
	private SpellBook()
	{
	}

	@RequiredArgsConstructor
	public enum Standard
	{
		HIGH_LEVEL_ALCHEMY(55, new int[]{ItemID.FIRE_RUNE, ItemID.NATURE_RUNE});

		private final int level;
		private final int[] runes;

		public boolean canCast()
		{
			// Checks one of each rune, not amounts.
			return Skills.getLevel(Skill.MAGIC) >= level && Arrays.stream(runes).allMatch(Inventory::contains);
		}
	}
}
