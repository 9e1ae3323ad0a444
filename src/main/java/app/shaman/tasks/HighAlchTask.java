package app.shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchTask extends Task {

    private final ShamanHelper context;
    private final SquireShamanConfig config;

    @Inject
    public HighAlchTask(ShamanHelper context, SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    // Index 0 holds 0 (false), index 1 holds 1 (true)
    private static int[] constants;
    static {
        initConstants();
    }

    private static boolean isNull(Object o) { return o == null; }
    private static void initConstants() {
        constants = new int[]{
                0,
                1
        };
    }

    @Override
    public boolean run() {
        if (!config.alch()){
            return constants[0] != 0;
        }
        Item item;
        if (isNull(item = Inventory.getFirst(itm -> ShamanItems.alchExcludedItems.contains(itm.getName())))) return constants[0] != 0;

        SpellBook.Standard alch = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (!alch.canCast()) return constants[0] != 0;

        Magic.cast(alch);
        item.interact(constants[0],
                MenuAction.WIDGET_TARGET_ON_WIDGET.getId(),
                item.getSlot(),
                WidgetInfo.INVENTORY.getId());

        return constants[1] != 0;
    }
}
