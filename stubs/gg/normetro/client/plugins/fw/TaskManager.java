// Stand-in for the game client: creates a plug-in's tasks through its injector and runs them each game tick,
// highest priority first. A task that acts becomes the current task and, if blocking, ends the tick;
// a task that throws is logged and the tick goes on; a stop ends it.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.inject.Inject;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;
import net.runelite.client.eventbus.EventBus;

@Slf4j
public class TaskManager
{
	private final Injector injector;
	private final EventBus eventBus;
	private final List<Task> tasks = new ArrayList<>();
	@Getter
	private String currentTask;

	@Inject
	public TaskManager(Injector injector, EventBus eventBus)
	{
		this.injector = injector;
		this.eventBus = eventBus;
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}

	public void start(Class<?>... classes)
	{
		for (Class<?> type : classes)
		{
			Task task = (Task) injector.getInstance(type);
			tasks.add(task);
			if (desc(task).register())
			{
				eventBus.register(task);
			}
		}
		tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
	}

	public void stop()
	{
		tasks.forEach(eventBus::unregister);
		tasks.clear();
		currentTask = null;
	}

	public void tick()
	{
		currentTask = null;
		for (Task task : List.copyOf(tasks))
		{
			if (tasks.isEmpty())
			{
				return; // the plug-in stopped during this tick
			}
			try
			{
				if (task.run())
				{
					currentTask = desc(task).name();
					if (desc(task).blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				log.warn("Task '{}' failed: {}", desc(task).name(), e.toString());
			}
		}
	}
}
