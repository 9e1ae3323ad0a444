/*
 * Draws a red tile outline for every tile in every list that ShamanHelper.getShamanTiles returns,
 * so the helper alone decides which tiles are marked; the overlay keeps no state of its own
 * between frames.
 */
package app.shaman.tasks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

// Marks the tiles around the shamans that are attacking
public class ShamanOverlay extends Overlay
{
	private final ShamanHelper context;

	@Inject
	public ShamanOverlay(ShamanHelper context)
	{
		this.context = context;
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		for (List<WorldPoint> tiles : context.getShamanTiles())
		{
			for (WorldPoint tile : tiles)
			{
				OverlayUtil.renderTileOverlay(graphics, tile, Color.RED);
			}
		}
		// A null size is returned, so the overlay reports no bounds; it only paints tiles onto the
		// graphics it is given.
		return null;
	}
}
