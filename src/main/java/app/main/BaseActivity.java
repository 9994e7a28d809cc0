package app.main;

/**
 * Common abstract parent for activities. It adds no members.
 */
public abstract class BaseActivity extends j.b.c.g {
}
