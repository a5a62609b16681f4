/*
 * Runs queued SDK commands one at a time on a background coroutine and routes each to the
 * interactor for its kind. Every enqueue launches a fresh IO coroutine, but all of them take the
 * same mutex, so only one drains the queue while the others wait and later find it empty or
 * continue with what was added. Each command is peeked, handled, then polled, and a failure in one
 * is logged without stopping the rest.
 */
package factories

import commands.Command
import commands.CacheCommands
import commands.CommandQueue
import commands.IdentityCommands
import commands.InitCommands
import commands.SurveyCommands
import commands.TrackingCommands
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import visitor.SessionManager
import initialization.InitInteractor
import targeting.TargetingCheckRulesInteractor
import targeting.TargetingRefreshInteractor
import logging.Logger
import session.SessionStore
import tracking.TrackingEventInteractor
import tracking.TrackingEventSendingInteractor
import wiring.SurveyManager

@Singleton
class CommandQueueProcessor @Inject constructor(
    val cmdQueue: CommandQueue,
    val initInteractor: InitInteractor,
    val startSurveyInteractor: SurveyManager,
    val identityInteractor: SessionManager,
    val targetingCheckRulesInteractor: TargetingCheckRulesInteractor,
    val targetingRefreshInteractor: TargetingRefreshInteractor,
    val trackingEventInteractor: TrackingEventInteractor,
    val trackingEventSendingInteractor: TrackingEventSendingInteractor,
    val logger: Logger,
    val renleraLog: Logger,
    val cacheRepository: SessionStore,
) {
    /**
     * Serializes the drain loops started by separate processQueue calls; the queue itself is
     * guarded separately by synchronized blocks on cmdQueue.
     */
    val mutex = Mutex()
    fun enqueueCommand(command: Command) {
        cmdQueue.enqueue(command)
        // Starts a drain right after adding, so a command waits only for the commands ahead of it.
        processQueue()
    }

    fun processQueue() {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                logger.log("Command : starting queue processing ...")

                // The emptiness test is rechecked each pass under the queue lock, so commands
                // enqueued while this loop runs are handled in the same pass.
                while (synchronized(cmdQueue) { cmdQueue.queue.isNotEmpty() }) {
                    // Peek rather than poll keeps the command at the head while it is handled; it
                    // is removed at the bottom of the loop.
                    val currentCommand = synchronized(cmdQueue) { cmdQueue.queue.peek() }
                    renleraLog.log("Command", "cmd ${currentCommand?.javaClass?.canonicalName}")
                    // Read once per command; when true, every branch here except InitCommand and
                    // IdentifyEvent skips its work, and the skipped command is still removed.
                    val hasPendingUpload = cacheRepository.hasPendingUpload()
                    try {
                        when (currentCommand) {
                            is InitCommands.InitCommand -> {
                                // Waits 2000 ms before initialization, and since this runs under
                                // the mutex every later command waits too.
                                delay(2000)
                                initInteractor.run(currentCommand.config)
                            }
                            is SurveyCommands.StartSurvey -> {
                                if (!hasPendingUpload) startSurveyInteractor.startSurvey(currentCommand.survey)
                            }
                            is IdentityCommands.IdentifyEvent -> identityInteractor.onIdentityChanged(currentCommand.identity)
                            is IdentityCommands.VisitorPropertiesEvent -> {
                                if (!hasPendingUpload) identityInteractor.updateVisitorProperties(
                                    currentCommand.properties
                                )
                            }
                            is TrackingCommands.CheckRules -> {
                                if (!hasPendingUpload) targetingCheckRulesInteractor.checkRules()
                            }
                            is TrackingCommands.Refresh -> {
                                if (!hasPendingUpload) targetingRefreshInteractor.refresh()
                            }
                            is TrackingCommands.ChannelRefresh -> {
                                if (!hasPendingUpload) {
                                    targetingRefreshInteractor.refreshChannel()
                                }
                            }
                            is CacheCommands.TrackEvent -> {
                                if (!hasPendingUpload) {
                                    trackingEventInteractor.trackEvent(
                                        currentCommand.name,
                                        currentCommand.type,
                                        currentCommand.properties
                                    )
                                }
                            }
                            is CacheCommands.SendEvents -> {
                                if (!hasPendingUpload) {
                                    trackingEventSendingInteractor.send()
                                }
                            }

                            else -> logger.log("Command : command ${(currentCommand!!)::class} not implemented")
                        }
                    } catch (e: Exception) {
                        // A failing command is logged, and the loop goes on to remove it and run
                        // the next.
                        logger.log("Command : command ${currentCommand?.javaClass?.canonicalName} failed: ${e.message}")
                    }

                    // The command is removed only after handling, whether it ran, was skipped or failed.
                    synchronized(cmdQueue) { cmdQueue.queue.poll() }
                }

                logger.log("Command : ending queue processing")
            }
        }
    }
}
