// Stand-in for the game client: a panel line with a text on the left and one on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public Dimension render(Graphics2D graphics, int width)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		String shownRight = String.valueOf(right);
		graphics.setColor(Color.WHITE);
		graphics.drawString(String.valueOf(left), 0, metrics.getAscent());
		graphics.drawString(shownRight, width - metrics.stringWidth(shownRight), metrics.getAscent());
		return new Dimension(width, metrics.getHeight());
	}
}
