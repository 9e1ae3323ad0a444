// Stand-in for the game client: something drawn on the game screen.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay
{
	private OverlayPosition position = OverlayPosition.DYNAMIC;

	public abstract Dimension render(Graphics2D graphics);
}
