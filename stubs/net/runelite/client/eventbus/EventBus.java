// Stand-in for the game client: hands each posted event to the @Subscribe methods that take it.
// A subscriber that throws is logged; the others still get the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class EventBus
{
	private final List<Object> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : subscribers)
		{
			for (Method method : subscriber.getClass().getMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
					&& method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (IllegalAccessException | InvocationTargetException e)
					{
						Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
						log.warn("{}.{} failed on {}: {}", subscriber.getClass().getSimpleName(), method.getName(),
							event.getClass().getSimpleName(), cause.toString());
					}
				}
			}
		}
	}
}
