/*
 * The two login styles; UsernamePasswordLoginClickListener picks its path from the mode of the
 * current LoginAction.
 */
package app.account.login;

public enum LoginMode {
    Password,
    Biometric;
}
