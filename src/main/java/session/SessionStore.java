package session;

import callbacks.QueuedEvent;
import callbacks.ResponseSession;
import state.SessionState;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** SessionStore is an interface that contains the session data. */
public interface SessionStore {
  /** Set the session id for the SessionStore. */
  void setSessionId(@NotNull String responseId);

  /** Set the extras for the SessionStore. */
  void setExtras(@NotNull HashMap<String, Object> extras);

  /** Set the user agent for the SessionStore. */
  void setUserAgent(@NotNull String userAgent);

  /** Returns the channel id of the SessionStore. */
  @Nullable String getChannelId();

  /** Sets the pending response for the SessionStore. */
  void setPendingEvent(@NotNull ResponseSession pendingResponse);

  /** Returns the pending response for the SessionStore. */
  @Nullable ResponseSession getPendingEvent();

  /** Sets the current state for the SessionStore. */
  void setCurrentState(@NotNull SessionState currentState);

  /** Returns the current state for the SessionStore. */
  @Nullable SessionState getCurrentState();

  /** Returns the queued events for the SessionStore. */
  @NotNull List<QueuedEvent> getQueuedEvents();

  /** Enqueue a new event for the SessionStore. */
  void enqueueEvent(@NotNull QueuedEvent event);

  /** Clear the session for the SessionStore. */
  void clearSession();

  /** Set the active state for the SessionStore. */
  void setActive(boolean isActive);

  /** Check if the SessionStore is active. */
  boolean isActive();

  /** Set the opt out state for the SessionStore. */
  void setOptedOut(boolean isOptedOut);

  /** Check if the SessionStore is opted out. */
  boolean isOptedOut();

  /** Set the device id for the SessionStore. */
  void setDeviceId(@Nullable String deviceId);

  /** Returns the device id for the SessionStore. */
  @Nullable String getDeviceId();

  /** Sets the region for the SessionStore. */
  void setRegion(@NotNull String region);

  /** Returns the tags for the SessionStore. */
  @NotNull List<String> getTags();

  /** Set the channel id for the SessionStore. */
  void setChannelId(@NotNull String channelId);

  /** Returns the timezone for the SessionStore. */
  @NotNull String getTimezone();

  /** Returns the busy flag for the SessionStore. */
  @NotNull AtomicBoolean getBusyFlag();

  /** Returns the sending flag for the SessionStore. */
  @NotNull AtomicBoolean getSendingFlag();

  /** Check if the SessionStore has pending upload. */
  boolean hasPendingUpload();
}
