package app.data.auth;

/**
 * Declares nothing; an implementing class takes on no contract.
 */
public interface AuthSessionSource {

}
