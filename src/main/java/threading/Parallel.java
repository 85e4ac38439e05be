package threading;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayDeque;
import java.util.Queue;

import threading.events.TaskAdapter;
import threading.events.TaskEvent;

import util.Action;

public class Parallel {

	private Parallel() {
	}

	/**
	 * Used when the config file cannot be read or parsed, or has no NUM_HILOS.
	 */
	private static final int DEFAULT_NUM_HILOS = 8;
	private static int NUM_HILOS = DEFAULT_NUM_HILOS;

	// Lee el número de hilos del fichero de configuración
	static {
		try (BufferedReader sr = new BufferedReader(new FileReader("bin/conf/Parallel.ini"))) {
			while (sr.ready()) {
				String line;
				if (!(line = sr.readLine()).startsWith("//") && !line.isEmpty()) {
					String[] trozos = line.split("=");
					if (trozos[0].trim().equals("NUM_HILOS")) {
						Parallel.NUM_HILOS = Integer.parseInt(trozos[1].trim());
					}
					// A value below 2 is raised to 2, since the dispatcher task itself counts as one
					// worker.
					if (Parallel.NUM_HILOS < 2)
						Parallel.NUM_HILOS = 2;
				}
			}
		} catch (Exception e) {
			Parallel.NUM_HILOS = Parallel.DEFAULT_NUM_HILOS;
		}
	}

	/**
	 * Starts at 1 to count the dispatcher thread, so with 8 threads up to 7 actions run at once.
	 */
	private static int workers = 1;
	private static Queue<Action> invokeQueue = new ArrayDeque<>();

	public static synchronized void invoke(Action... acciones) {
		for (Action a : acciones) {
			invokeQueue.add(a);
		}
		// Dispatching runs on its own task so invoke returns without waiting.
		new Task(Parallel::comprobarTrabajoInvoke).start();
	}

	// Lanza tareas de la cola mientras queden hilos libres
	private static synchronized void comprobarTrabajoInvoke() {
		if (Parallel.NUM_HILOS - Parallel.workers > 0 && !invokeQueue.isEmpty()) {
			new Task(invokeQueue.poll()).addTaskListener(new TaskAdapter() {
				@Override
				public void onStatusChanged(TaskEvent<?> event) {
					if (event.status == TaskStatus.Faulted) {
						// A faulted task never sends onTaskCompleted, so its slot is freed here
						// instead.
						liberarHilo();
					}
				}

				@Override
				public void onTaskCompleted(TaskEvent<?> event) {
					liberarHilo();
				}
			}).start();
			workers++;
			// Keeps launching until slots or queued actions run out.
			if (Parallel.NUM_HILOS - Parallel.workers > 0)
				comprobarTrabajoInvoke();
		}
	}

	// Libera el hilo de una tarea terminada y lanza la siguiente, bajo el mismo cerrojo
	private static synchronized void liberarHilo() {
		workers--;
		comprobarTrabajoInvoke();
	}

}
