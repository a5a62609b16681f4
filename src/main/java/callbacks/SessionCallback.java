package callbacks;

import org.jetbrains.annotations.NotNull;

/** SessionCallback is an interface that contains callbacks for survey events. */
public interface SessionCallback {
  /** Called when the event is started. */
  void onStart();

  /** Called when the survey is shown. */
  void onSurveyShown(@NotNull QueuedEvent.SurveyShown responseId);

  /** Called when the user answered the survey. */
  void onAnswered(@NotNull QueuedEvent.SurveyAnswered answer);

  /** Called when the user got the completed screen. */
  void onSurveyCompleted(@NotNull QueuedEvent.SurveyCompleted surveyId);

  /** Called when the event failed. */
  void onSurveyError(@NotNull QueuedEvent.SurveyError error);

  /** Called when the app is resumed. */
  void onResume();

  /** Called when the app is paused. */
  void onPause();

  /** Called when the event ends. */
  void onStop();

  /** Called when the user dismissed the survey prompt. */
  void onDismiss();
}
