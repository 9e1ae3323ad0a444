package app.shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Pray Flicking", priority = Integer.MAX_VALUE)
@Slf4j
public class PrayerFlickTask extends Task {

    private final ShamanHelper context;
    private final SquireShamanConfig config;

    // Index 0 holds 1 (true), index 1 holds 0 (false)
    private static int[] constants;
    static {
        initConstants();
    }

    private static boolean isNull(Object o) { return o == null; }
    private static void initConstants() {
        constants = new int[]{
                " ".length(),
                0
        };
    }

    @Inject
    public PrayerFlickTask(ShamanHelper context, SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.room().getArea().contains(Players.getLocal())) return deactivateQuickPrayer();

        Widget quickPrayer = Widgets.get(WidgetInfo.MINIMAP_QUICK_PRAYER_ORB);

        if (Prayers.isQuickPrayerEnabled() && config.prayFlick()) {
            WidgetPackets.widgetFirstOption(quickPrayer);
            WidgetPackets.widgetFirstOption(quickPrayer);
        } else {
            if (!Prayers.isQuickPrayerEnabled()) WidgetPackets.widgetFirstOption(quickPrayer);
        }

        return constants[0] != 0;
    }

    private boolean clickPrayers(List<Prayer> prayers, boolean alwaysClick) {
        boolean allEnabled = constants[1] != 0;
        for (Prayer prayer : prayers)  {
            if (Prayers.isEnabled(prayer) || alwaysClick) {
                Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget)) continue;
                WidgetPackets.widgetFirstOption(widget);
            } else if (!Prayers.isEnabled(prayer)) {
                allEnabled = constants[0] != 0;
            }
        }

        return allEnabled;
    }


    private boolean deactivateQuickPrayer() {
        if (Prayers.isQuickPrayerEnabled()) {
            Prayers.toggleQuickPrayer(constants[1] != 0);
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }
}
