/*
 * Declares the plug-in's settings under the config group squireshamans; each method's default
 * applies until a value is stored under its key, which the tests do with
 * ConfigManager.setConfiguration and the same group and key names. The nested enums tie each
 * choice to game item ids, and TeleportItem and RangePotion also supply a filter for finding that
 * item in the inventory. With every default in place the inventory setup wants ten sharks, one
 * antidote, the talisman, one ranging potion, four prayer potions and a stamina potion, as
 * PluginTestBase.fullSetup lays it out.
 */
package gg.normetro.pvm;

import app.shaman.tasks.ShamanArea;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Predicate;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireshamans")
public interface SquireShamanConfig extends Config
{
	@ConfigItem(keyName = "room", name = "Room", description = "The room the shamans are fought in")
	default ShamanArea room()
	{
		return ShamanArea.CENTRE;
	}

	@ConfigItem(keyName = "weapon", name = "Weapon", description = "Item id of the weapon to fight with")
	default int weapon()
	{
		return ItemID.TOXIC_BLOWPIPE;
	}

	@ConfigItem(keyName = "food", name = "Food", description = "The food to bring")
	default Food food()
	{
		return Food.SHARK;
	}

	@ConfigItem(keyName = "foodAmount", name = "Food amount", description = "How much food to bring")
	default int foodAmount()
	{
		return 10;
	}

	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat when health is at or below this")
	default int eatAt()
	{
		// The eating test shows that 80 of 99 hitpoints, well above this default, leaves the food
		// uneaten.
		return 50;
	}

	@ConfigItem(keyName = "cure", name = "Cure", description = "The poison cure to bring")
	default Cure cure()
	{
		return Cure.ANTIDOTE_PLUS_PLUS;
	}

	@ConfigItem(keyName = "amountOfRemedies", name = "Amount of remedies", description = "How many cures to bring")
	default int amountOfRemedies()
	{
		return 1;
	}

	@ConfigItem(keyName = "teleportItem", name = "Teleport item", description = "The item to leave with")
	default TeleportItem teleportItem()
	{
		return TeleportItem.XERICS_TALISMAN;
	}

	@ConfigItem(keyName = "rangePotion", name = "Range potion", description = "The ranging potion to bring")
	default RangePotion rangePotion()
	{
		return RangePotion.RANGING_POTION;
	}

	@ConfigItem(keyName = "rangePotionAmount", name = "Range potion amount", description = "How many ranging potions to bring")
	default int rangePotionAmount()
	{
		return 1;
	}

	@ConfigItem(keyName = "prayerPotionAmount", name = "Prayer potion amount", description = "How many prayer potions to bring")
	default int prayerPotionAmount()
	{
		return 4;
	}

	@ConfigItem(keyName = "prayFlick", name = "Pray flick", description = "Flick quick prayer")
	default boolean prayFlick()
	{
		return true;
	}

	@ConfigItem(keyName = "boneCrusher", name = "Bonecrusher", description = "Bring a bonecrusher")
	default boolean boneCrusher()
	{
		return false;
	}

	@ConfigItem(keyName = "stamina", name = "Stamina", description = "Bring a stamina potion")
	default boolean stamina()
	{
		return true;
	}

	@ConfigItem(keyName = "lootValue", name = "Loot value", description = "Loot worth no more than this is left")
	default int lootValue()
	{
		return 1000;
	}

	@ConfigItem(keyName = "alch", name = "Alch", description = "High alch loot")
	default boolean alch()
	{
		return false;
	}

	@ConfigItem(keyName = "runePouch", name = "Rune pouch", description = "Bring the alching runes in a rune pouch")
	default boolean runePouch()
	{
		return false;
	}

	@Getter
	@RequiredArgsConstructor
	enum Food
	{
		SHARK(ItemID.SHARK),
		MANTA_RAY(ItemID.MANTA_RAY),
		COOKED_KARAMBWAN(ItemID.COOKED_KARAMBWAN);

		private final int id;
	}

	@Getter
	@RequiredArgsConstructor
	enum Cure
	{
		/**
		 * This id is the one the tests add as the four-dose antidote, so a different antidote id
		 * would not satisfy the setup.
		 */
		ANTIDOTE_PLUS_PLUS(ItemID.ANTIDOTE4_5952),
		SUPERANTIPOISON(ItemID.SUPERANTIPOISON4),
		SANFEW_SERUM(ItemID.SANFEW_SERUM4);

		private final int itemId;
	}

	/**
	 * The flags are read through needsStaff and supportsWalking; only the quest point cape needs a
	 * staff, and the setup test shows it then also wants a Lunar staff in the inventory.
	 */
	@RequiredArgsConstructor
	enum TeleportItem
	{
		XERICS_TALISMAN(ItemID.XERICS_TALISMAN, false, true, "Rub"),
		ROYAL_SEED_POD(ItemID.ROYAL_SEED_POD, false, false, "Commune"),
		QUEST_POINT_CAPE(ItemID.QUEST_POINT_CAPE, true, false, "Teleport");

		@Getter
		private final int itemId;
		private final boolean staff;
		private final boolean walking;
		private final String action;

		public boolean needsStaff()
		{
			return staff;
		}

		public boolean supportsWalking()
		{
			return walking;
		}

		/**
		 * Matches one exact id, so only this item counts for the teleport entry.
		 */
		public Predicate<Item> getFilter()
		{
			return item -> item.getId() == itemId;
		}

		/**
		 * Clicks the item's option with this name, such as Rub on the talisman; the Item must
		 * carry an option of that name.
		 */
		public Consumer<Item> getAction()
		{
			return item -> item.interact(action);
		}
	}

	enum RangePotion
	{
		/**
		 * Doses are listed from four down to one, and getItemId relies on that order.
		 */
		RANGING_POTION(ItemID.RANGING_POTION4, ItemID.RANGING_POTION3, ItemID.RANGING_POTION2, ItemID.RANGING_POTION1),
		DIVINE_RANGING_POTION(ItemID.DIVINE_RANGING_POTION4, ItemID.DIVINE_RANGING_POTION3,
			ItemID.DIVINE_RANGING_POTION2, ItemID.DIVINE_RANGING_POTION1);

		private final int[] doses;

		RangePotion(int... doses)
		{
			this.doses = doses;
		}

		public int getItemId()
		{
			// The first entry is the four-dose id, used when one id has to name the whole potion.
			return doses[0];
		}

		public Predicate<Item> getFilter()
		{
			// Any dose passes, so a partly drunk potion still counts; the room test drinks a
			// two-dose ranging potion found this way.
			return item -> Arrays.stream(doses).anyMatch(id -> id == item.getId());
		}
	}
}
