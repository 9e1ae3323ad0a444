// Stand-in for the game client: a rectangle of tiles on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import lombok.Value;
import net.runelite.api.Locatable;

@Value
public class WorldArea
{
	int x;
	int y;
	int width;
	int height;
	int plane;

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
			&& point.getY() >= y && point.getY() < y + height;
	}

	public boolean contains(Locatable locatable)
	{
		return contains(locatable.getWorldLocation());
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}
}
