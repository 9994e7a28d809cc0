/*
 * Holds a user's identity and contact fields; equality compares only id and avatar, and the hash
 * uses id alone, so equal profiles share a hash code.
 */
package app.data.user

class UserProfile(
        val id: String,
        val username: String,
        val firstName: String,
        val lastName: String,
        val email: String?,
        val avatar: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != UserProfile::class.java) return false

        other as UserProfile
        // Two profiles with the same id and avatar but different names or email still count as
        // equal.
        return this.id == other.id && this.avatar == other.avatar
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "UserProfile(id=$id, username=$username, firstName=$firstName, lastName=$lastName, email=$email, avatar=$avatar)"
    }
}
