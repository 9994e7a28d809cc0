/*
 * Defines five fixed submission states, from none through success or error.
 */
package app.submission;

public enum SubmissionStatus {
  NONE,
  PENDING_APPROVAL,
  SENDING_REQUEST,
  SUCCESS,
  ERROR,
}
