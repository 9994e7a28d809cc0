/*
 * Where a terms request came from, as TermsEventListener reports it.
 */
package app.presentation.terms;

public enum TermsSource {
    User,
    CourseDetails,
    CourseDownload;
}
