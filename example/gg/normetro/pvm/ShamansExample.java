// The example runner: does the game client's part over the stand-in in stubs/ (fills the game state, loads,
// starts and ticks the plug-in, posts events, draws the overlays, stops it) and prints what happens.
package gg.normetro.pvm;

import app.shaman.tasks.ShamanHelper;
import com.google.inject.Guice;
import com.google.inject.Injector;
import host.Scene;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPosition;

public final class ShamansExample
{
	private ShamansExample()
	{
	}

	// As the client loads a plug-in: bound and installed as a module, registered on the event bus, started
	public static Injector load(ConfigManager configManager, OverlayManager overlayManager, EventBus eventBus)
	{
		// The plug-in is built here rather than by Guice, so that the exact object bound below is
		// the one registered on the bus and started.
		SquireShamansPlugin plugin = new SquireShamansPlugin();
		// Guice injects the members of an instance bound with toInstance while the injector is
		// built, so the plug-in's injected fields are filled before start is called below.
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(SquireShamansPlugin.class).toInstance(plugin);
			// The plug-in is itself a module, so installing it lets it add its own bindings next
			// to the three shared services bound above.
			binder.install(plugin);
		});
		// Registering before start means no event posted after load is missed by the plug-in's
		// handlers.
		eventBus.register(plugin);
		plugin.start();
		return injector;
	}

	/**
	 * Sets the static game state before anything is loaded, because the plug-in reads it from its
	 * first tick; clear first wipes whatever an earlier run left there.
	 */
	private static void fillScene()
	{
		Scene.clear();
		// The player starts on the same tile the tests call IN_ROOM.
		Scene.local = new Player("You", new WorldPoint(1292, 10096, 0));
		Scene.equipment.put(EquipmentInventorySlot.WEAPON, new Item(ItemID.TOXIC_BLOWPIPE, "Toxic blowpipe", 1, "Wield"));
		Scene.inventory.add(new Item(ItemID.SHARK, "Shark", 5, "Eat"));
		Scene.inventory.add(new Item(ItemID.PRAYER_POTION4, "Prayer potion(4)", 2, "Drink"));
		Scene.inventory.add(new Item(ItemID.RANGING_POTION4, "Ranging potion(4)", 1, "Drink"));
		Scene.inventory.add(new Item(ItemID.XERICS_TALISMAN, "Xeric's talisman", 1, "Rub"));
		Scene.levels.put(Skill.HITPOINTS, 99);
		Scene.boostedLevels.put(Skill.HITPOINTS, 45);
		Scene.levels.put(Skill.PRAYER, 70);
		Scene.boostedLevels.put(Skill.PRAYER, 12);
		Scene.levels.put(Skill.RANGED, 99);
		Scene.specEnergy = 100;
		Scene.runEnergy = 100;
		// This shaman is three tiles wide and plays the attack animation, so it is the one the
		// tile overlay can mark; the second shaman below has neither.
		NPC shaman = new NPC("Lizardman shaman", new WorldPoint(1294, 10098, 0));
		shaman.setSize(3);
		shaman.setAnimation(ShamanHelper.attackAnimation);
		Scene.npcs.add(shaman);
		Scene.npcs.add(new NPC("Lizardman shaman", new WorldPoint(1290, 10093, 0)));
		Scene.tileItems.add(new TileItem(995, "Coins", 2500, true, new WorldPoint(1291, 10095, 0)));
		Scene.tileItems.add(new TileItem(811, "Rune dart", 40, true, new WorldPoint(1293, 10094, 0)));
		Scene.prices.put(811, 80);
		Scene.prices.put(995, 1);
		// The chest stands next to the point the player is moved to before tick 4, so the bank
		// steps can run there.
		Scene.tileObjects.add(new TileObject(26711, "Bank chest", new WorldPoint(1249, 3741, 0)));
		Scene.bank.add(new Item(ItemID.SHARK, "Shark", 200, "Eat"));
		Scene.bank.add(new Item(ItemID.PRAYER_POTION4, "Prayer potion(4)", 50, "Drink"));
		Scene.worlds.add(new World(301, true, true));
		Scene.worlds.add(new World(302, true, true));
		Scene.currentWorld = 301;
	}

	/**
	 * Runs one game tick and prints only the actions logged during it: seen is the log size before
	 * the tick, and subList starts from there.
	 */
	private static void tick(SquireShamansPlugin plugin, int number)
	{
		int seen = Scene.actions.size();
		plugin.getManager().tick();
		System.out.println("tick " + number + ": current task " + plugin.getManager().getCurrentTask()
			+ ", actions " + Scene.actions.subList(seen, Scene.actions.size()));
	}

	public static void main(String[] args) throws IOException
	{
		fillScene();
		OverlayManager overlayManager = new OverlayManager();
		EventBus eventBus = new EventBus();
		// getInstance gives back the same plug-in object, since it was bound with toInstance.
		SquireShamansPlugin plugin = load(new ConfigManager(), overlayManager, eventBus).getInstance(SquireShamansPlugin.class);
		System.out.println("started at " + plugin.getStarted() + ", weapon " + plugin.getWeaponId()
			+ ", overlays " + overlayManager.getOverlays().size());

		// Three ticks with the player in the room, to show which room tasks fire in turn.
		for (int number = 1; number <= 3; number++)
		{
			tick(plugin, number);
		}
		System.out.println("-- the player is now by the bank chest, outside the room");
		Scene.local.setWorldLocation(new WorldPoint(1247, 3739, 0));
		tick(plugin, 4);
		System.out.println("-- the bank is open");
		// Opening the bank lets the next tick withdraw from Scene.bank instead of opening the
		// chest.
		Scene.bankOpen = true;
		tick(plugin, 5);

		// The plug-in is paused before the events so the print after them shows whether the
		// handlers changed that flag.
		plugin.setPaused(true);
		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You feel a little tired."));
		// The first shaman is despawned, so the name matches, unlike the cow in PluginTest that
		// counts no kill.
		eventBus.post(new NpcDespawned(Scene.npcs.get(0)));
		eventBus.post(new GameStateChanged(GameState.LOADING));
		System.out.println("after the events: kills " + plugin.getKillCount() + ", paused " + plugin.isPaused()
			+ ", running " + plugin.isRunning());

		// The player is put back in the room before the overlays are drawn.
		Scene.local.setWorldLocation(new WorldPoint(1292, 10096, 0));
		BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_ARGB);
		for (Overlay overlay : overlayManager.getOverlays())
		{
			// Each overlay gets its own Graphics, so the translate for one bottom-left overlay
			// does not carry over to the next one.
			Graphics2D graphics = image.createGraphics();
			graphics.setClip(0, 0, image.getWidth(), image.getHeight());
			if (overlay.getPosition() == OverlayPosition.BOTTOM_LEFT)
			{
				// On the 503-pixel-high image this puts the overlay's origin at x 10, y 353.
				graphics.translate(10, image.getHeight() - 150);
			}
			overlay.render(graphics);
			graphics.dispose();
		}
		// The first argument, if given, is the output path; with none the image goes to
		// target/overlays.png relative to the working directory.
		File png = new File(args.length > 0 ? args[0] : "target/overlays.png");
		ImageIO.write(image, "png", png);
		System.out.println("overlays drawn to " + png.getAbsolutePath());

		// Stopping after drawing lets the last print show the overlays removed, and the kill count
		// and weapon reset, as the start and stop test expects.
		plugin.stop();
		System.out.println("stopped: overlays " + overlayManager.getOverlays().size() + ", kills " + plugin.getKillCount()
			+ ", weapon " + plugin.getWeaponId());
	}
}
