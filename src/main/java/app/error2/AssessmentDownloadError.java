package app.error2;

public final class AssessmentDownloadError extends AssessmentError {
  public static final AssessmentDownloadError instance = new AssessmentDownloadError();
  /**
   * Fixed name matching the simple class name.
   */
  public static final String errorName = "AssessmentDownloadError";
  /** The terms key of the error message: the error name. */
  public static final String TERM_KEY = errorName;

  public AssessmentDownloadError(){
    super(null);
  }
}
