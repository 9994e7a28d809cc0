package app.error2;

public final class AssessmentDownloadError extends AssessmentError {
  public static final AssessmentDownloadError instance = new AssessmentDownloadError();
  /**
   * Fixed name matching the simple class name.
   */
  public static final String errorName = "AssessmentDownloadError";

  public AssessmentDownloadError(){
    super(null);
  }
}
