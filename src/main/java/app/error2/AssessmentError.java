package app.error2;

/** Base type of the assessment errors. */
public abstract class AssessmentError extends Exception {
  /**
   * The marker argument is ignored, and subclasses pass null.
   */
  public AssessmentError(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
}
