package app.shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

/**
 * Both points are assigned in the static block below, so the fields declared further down are
 * final but filled here.
 */
@TaskDesc(name = "Walking to bank", priority = 10, blocking = true)
public class WalkToBankTask extends Task {
    private static int[] intConstants;
    private final SquireShamanConfig config;
    
    static {
        // The array must be filled before the points are built, because their coordinates are read
        // from it.
        WalkToBankTask.initIntConstants();
        // Index 0 serves both as the plane of both points and as the flag returned by the early
        // exits.
        bankPoint = new WorldPoint(WalkToBankTask.intConstants[6], WalkToBankTask.intConstants[7], WalkToBankTask.intConstants[0]);
        fallbackPoint = new WorldPoint(WalkToBankTask.intConstants[8], WalkToBankTask.intConstants[9], WalkToBankTask.intConstants[0]);
    }
    
    private static boolean isNonNull(final Object o) {
        return o != null;
    }
    
    

    private final ShamanHelper context;

    // Walks to the bank point unless the player is in one of two specific regions
    private boolean walkByRegion() {
        final int regionID = Players.getLocal().getWorldLocation().getRegionID();
        if (regionID != intConstants[4] && regionID != intConstants[5]) {
            Movement.walkTo(WalkToBankTask.bankPoint);
        }
        else {
            Movement.walkTo(WalkToBankTask.fallbackPoint);
        }
        return WalkToBankTask.intConstants[0] != 0;
    }
    
    @Inject
    public WalkToBankTask(final ShamanHelper context, final SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    public boolean run() {
        // Issue no movement while another action is in progress.
        if (context.isBusy()) {
            return WalkToBankTask.intConstants[0] != 0;
        }
        
        // The inventory already matches the setup, so there is no reason to walk to the bank.
        if (context.buildInventorySetup().matchesInventory()) {
            return WalkToBankTask.intConstants[0] != 0;
        }
        
        // An object with this id within the stored distance counts as already being at the bank.
        final TileObject obj = TileObjects.getNearest(new int[] { WalkToBankTask.intConstants[2] });
        if (isNonNull(obj) && obj.distanceTo(Players.getLocal()) <= WalkToBankTask.intConstants[3]) {
            return WalkToBankTask.intConstants[0] != 0;
        }
        
        // A new walk is only issued when Movement.shouldWalk() allows it.
        if (!Movement.shouldWalk()) {
            return WalkToBankTask.intConstants[0] != 0;
        }
        
        // The result of walkTo becomes the task's result.
        return Movement.walkTo(WalkToBankTask.bankPoint);
    }
    
    public static final WorldPoint bankPoint;
    public static final WorldPoint fallbackPoint;
    
    // Object id, distance, region ids and point coordinates
    private static void initIntConstants() {
        (WalkToBankTask.intConstants = new int[10])[0] = (((0x26 ^ 0x78) & ~(0x69 ^ 0x1D)) & (0x7D ^ 0x7A ^ (0x4C ^ 0x34) ^ -1));
        WalkToBankTask.intConstants[1] = " ".length();
        WalkToBankTask.intConstants[2] = ~0x88 & 0x68df;
        WalkToBankTask.intConstants[3] = 0x28 ^ 0x22;
        WalkToBankTask.intConstants[4] = -(~0x792c & 0x7dee) & (~0x510c & 0x7dff);
        WalkToBankTask.intConstants[5] = -(~0x916 & 0x59df) & (~0 & 0x79fa);
        WalkToBankTask.intConstants[6] = ~0x1a00 & 0x1edf;
        WalkToBankTask.intConstants[7] = -(~0x1b92 & 0x5bb7) & (~0x2100 & 0x6fbf);
        WalkToBankTask.intConstants[8] = -(~0x1416 & 0x7677) & (~0x1089 & 0x77ff);
        WalkToBankTask.intConstants[9] = ~0x7101 & 0x7fb3;
    }
    
}
