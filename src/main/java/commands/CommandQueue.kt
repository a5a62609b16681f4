package commands

import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

/** FIFO of pending commands; readers and writers lock on this instance. */
class CommandQueue @Inject constructor() {
    /**
     * LinkedList is not thread-safe. Access should hold the lock on this CommandQueue, as enqueue
     * does.
     */
    val queue: Queue<Command> = LinkedList()

    fun enqueue(command: Command) {
        synchronized(this) { queue.add(command) }
    }
}
