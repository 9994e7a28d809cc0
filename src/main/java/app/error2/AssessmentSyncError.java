package app.error2;

public final  class AssessmentSyncError extends AssessmentError {
  public static final AssessmentSyncError instance = new AssessmentSyncError();
  /**
   * Fixed name matching the simple class name.
   */
  public static final String errorName = "AssessmentSyncError";
  /** The terms key of the error message: the error name. */
  public static final String TERM_KEY = errorName;

  public AssessmentSyncError(){
    super(null);
  }
}
