// Stand-in for the game client: the items an inventory should hold, checked against and withdrawn from
// the stand-in game state.
package gg.normetro.api;

import host.Scene;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

public class InventorySetup
{
	private final List<Map.Entry<Predicate<Item>, Integer>> entries = new ArrayList<>();

	public InventorySetup add(int id, int amount)
	{
		return add(item -> item.getId() == id, amount);
	}

	public InventorySetup add(int id)
	{
		return add(id, 1);
	}

	public InventorySetup add(Predicate<Item> filter, int amount)
	{
		entries.add(Map.entry(filter, amount));
		return this;
	}

	private static int missing(Map.Entry<Predicate<Item>, Integer> entry)
	{
		return entry.getValue() - Inventory.getAll(entry.getKey()).stream().mapToInt(Item::getQuantity).sum();
	}

	public boolean matchesInventory()
	{
		return entries.stream().allMatch(entry -> missing(entry) <= 0);
	}

	public void withdraw()
	{
		for (Map.Entry<Predicate<Item>, Integer> entry : entries)
		{
			int missing = missing(entry);
			Item stock = Scene.bank.stream().filter(entry.getKey()).findFirst().orElse(null);
			if (missing <= 0 || stock == null)
			{
				continue;
			}
			int amount = Math.min(missing, stock.getQuantity());
			stock.setQuantity(stock.getQuantity() - amount);
			if (stock.getQuantity() == 0)
			{
				Scene.bank.remove(stock);
			}
			Scene.inventory.add(new Item(stock.getId(), stock.getName(), amount, stock.getActions().toArray(String[]::new)));
			Scene.log("withdraw " + amount + " x " + stock.getName());
		}
	}
}
