// Stand-in for the game client: draws a game tile on the screen. The stand-in has no 3D scene: the screen
// shows the tiles around the local player from above, 32 pixels a tile, the player in the middle.
package net.runelite.client.ui.overlay;

import host.Scene;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import net.runelite.api.coords.WorldPoint;

public final class OverlayUtil
{
	private static final int TILE = 32;

	private OverlayUtil()
	{
	}

	public static void renderTileOverlay(Graphics2D graphics, WorldPoint point, Color color)
	{
		Rectangle screen = graphics.getClipBounds();
		WorldPoint centre = Scene.local.getWorldLocation();
		int x = (int) screen.getCenterX() + (point.getX() - centre.getX()) * TILE - TILE / 2;
		int y = (int) screen.getCenterY() - (point.getY() - centre.getY()) * TILE - TILE / 2;
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
		graphics.fillRect(x, y, TILE, TILE);
		graphics.setColor(color);
		graphics.drawRect(x, y, TILE, TILE);
	}
}
