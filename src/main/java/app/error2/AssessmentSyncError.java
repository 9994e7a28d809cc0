package app.error2;

public final  class AssessmentSyncError extends AssessmentError {
  public static final AssessmentSyncError instance = new AssessmentSyncError();
  /**
   * Fixed name matching the simple class name.
   */
  public static final String errorName = "AssessmentSyncError";

  public AssessmentSyncError(){
    super(null);
  }
}
