package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.shaman.tasks.ShamanOverlay;
import gg.normetro.pvm.overlay.ShamanInfoBox;
import host.Scene;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.ChatMessageType;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.components.LineComponent;
import org.junit.jupiter.api.Test;

class PluginTest extends PluginTestBase
{
	private <T extends Overlay> T overlay(Class<T> type)
	{
		// orElseThrow makes a test fail at once if no overlay of that type was added.
		return overlayManager.getOverlays().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	/**
	 * Rendering fills the info box's panel children, which the info box test reads afterwards; the
	 * clip gives the overlay a bounded area to draw in.
	 */
	private static BufferedImage render(Overlay overlay)
	{
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setClip(0, 0, 400, 300);
		overlay.render(graphics);
		return image;
	}

	@Test
	void startAddsOverlaysAndWeaponAndStopResetsThem()
	{
		// Start adds exactly two overlays, the info box and the shaman tile overlay.
		assertEquals(2, overlayManager.getOverlays().size());
		assertNotNull(overlay(ShamanInfoBox.class));
		assertNotNull(overlay(ShamanOverlay.class));
		assertNotNull(plugin.getStarted());
		assertEquals(ItemID.TOXIC_BLOWPIPE, plugin.getWeaponId());

		plugin.stop();

		assertTrue(overlayManager.getOverlays().isEmpty());
		// After stop the weapon id is reset to -1 and the kill count to 0.
		assertEquals(-1, plugin.getWeaponId());
		assertEquals(0, plugin.getKillCount());
	}

	@Test
	void infoBoxShowsRuntimeTaskLootingKillsAndRate() throws InterruptedException
	{
		ShamanInfoBox infoBox = overlay(ShamanInfoBox.class);
		tick();
		render(infoBox);

		// The first child is skipped and the right-hand text of every later line is kept, so index
		// 1 here is the runtime line and indexes 2 to 5 hold the task name, a false flag and two
		// zero counts.
		List<String> right = infoBox.getPanelComponent().getChildren().stream().skip(1)
			.map(line -> ((LineComponent) line).getRight()).collect(Collectors.toList());
		assertTrue(right.get(1).matches("00:00:\\d\\d"), right.get(1));
		assertEquals(List.of("Pray Flicking", "false", "0", "0"), right.subList(2, 6));
		// The short sleep makes the time since start greater than zero before the hourly rate for
		// 10 is asked.
		Thread.sleep(5);
		assertTrue(infoBox.getPerHour(10) > 0);
	}

	@Test
	void infoBoxDrawsNothingWhenPaintIsDisabled()
	{
		plugin.setPaintDisabled(true);
		ShamanInfoBox infoBox = overlay(ShamanInfoBox.class);

		// With paint disabled render returns null and adds no panel children.
		assertNull(infoBox.render(new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics()));
		assertTrue(infoBox.getPanelComponent().getChildren().isEmpty());
	}

	@Test
	void shamanOverlayMarksNoTileWithoutAnAttackingShaman()
	{
		// The shaman has no attack animation, so not one pixel of the image may be drawn.
		Scene.npcs.add(new NPC("Lizardman shaman", new WorldPoint(1294, 10098, 0)));

		BufferedImage image = render(overlay(ShamanOverlay.class));

		for (int x = 0; x < image.getWidth(); x++)
		{
			for (int y = 0; y < image.getHeight(); y++)
			{
				assertEquals(0, image.getRGB(x, y));
			}
		}
	}

	@Test
	void messageWithoutTheTriggerLeavesThePluginRunning()
	{
		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Welcome to the game."));

		assertTrue(plugin.isRunning());
		// A chat message without the trigger changes neither the running nor the active flag.
		assertFalse(plugin.isActive());
	}

	@Test
	void despawnOfAnotherNpcCountsNoKill()
	{
		eventBus.post(new NpcDespawned(new NPC("Cow", IN_ROOM)));

		assertEquals(0, plugin.getKillCount());
		assertTrue(plugin.isRunning());
	}

	@Test
	void stopTaskStopsAnActivePluginInTheRoom()
	{
		tick();
		assertTrue(plugin.isRunning());

		// The first tick leaves an inactive plug-in running; once active, the next tick stops it
		// and stop removes every overlay.
		plugin.setActive(true);
		tick();

		assertFalse(plugin.isRunning());
		assertTrue(overlayManager.getOverlays().isEmpty());
	}
}
