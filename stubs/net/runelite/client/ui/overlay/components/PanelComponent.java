// Stand-in for the game client: a box that draws its parts one under the other, inside its border.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public Dimension render(Graphics2D graphics)
	{
		int width = preferredSize.width;
		int height = border.y + border.height + children.size() * graphics.getFontMetrics().getHeight();
		graphics.setColor(new Color(70, 61, 50, 200));
		graphics.fillRect(0, 0, width, height);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			graphics.translate(border.x, y);
			int lineHeight = child.render(graphics, width - border.x - border.width).height;
			graphics.translate(-border.x, -y);
			y += lineHeight;
		}
		return new Dimension(width, height);
	}
}
