// Stand-in for the game client: an item in the inventory, the equipment or the bank.
package net.runelite.api;

import host.Scene;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import lombok.Getter;
import lombok.Setter;

@Getter
public class Item
{
	private final int id;
	private final String name;
	@Setter
	private int quantity;
	private final List<String> actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = Arrays.asList(actions);
	}

	public int getSlot()
	{
		return Scene.inventory.indexOf(this);
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(actions::contains);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(String... actions)
	{
		Scene.log(name + ": " + String.join(" / ", actions));
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Scene.log(name + ": menu " + identifier + ", " + opcode + ", " + param0 + ", " + param1);
	}
}
