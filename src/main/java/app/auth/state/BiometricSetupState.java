/*
 * Phases a biometric setup flow reports: pending, sending, setup, error, complete.
 */
package app.auth.state;

public enum BiometricSetupState {
    PENDING,
    SENDING_REQUEST,
    BIOMETRIC_SETUP,
    ERROR,
    COMPLETE
}
