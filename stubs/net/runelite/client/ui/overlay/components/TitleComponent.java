// Stand-in for the game client: a centred title line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	@Override
	public Dimension render(Graphics2D graphics, int width)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		String shown = String.valueOf(text);
		graphics.setColor(color);
		graphics.drawString(shown, (width - metrics.stringWidth(shown)) / 2, metrics.getAscent());
		return new Dimension(width, metrics.getHeight());
	}
}
