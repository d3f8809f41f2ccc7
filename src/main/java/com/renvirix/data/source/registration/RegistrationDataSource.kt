/*
 * Declares the registration and invitation-code calls a source may serve, with one throwing
 * default per call.
 */
package com.renvirix.data.source.registration

import com.renvirix.data.entities.Pupils
import com.renvirix.data.model.registration.OrganizationInfo

/**
 * Each default body throws UnsupportedOperationException, so a source overrides only the calls it
 * supports.
 */
interface RegistrationDataSource {

    /**
     * A String or OrganizationInfo result has no null form, so a source that cannot answer must
     * throw.
     */
    suspend fun getInvitationCodeApplicationType(code: String): String = throw UnsupportedOperationException()

    suspend fun isInvitationCodeValid(code: String): OrganizationInfo = throw UnsupportedOperationException()

    suspend fun isEmailAlreadyUsed(email: String): Boolean = throw UnsupportedOperationException()

    suspend fun getPupilByParentCode(code: String): Pupils = throw UnsupportedOperationException()

    /**
     * Unit is written out because the throw alone would infer Nothing, and an override returning
     * Unit could not replace a member typed Nothing.
     */
    suspend fun connectParent(code: String, relationship: String, approveRights: Boolean): Unit =
        throw UnsupportedOperationException()

    suspend fun connectTeacher(code: String): Unit = throw UnsupportedOperationException()

    /**
     * The parameters are positional, mostly Strings. Implementations and the repository must keep
     * this order, since a swap still compiles.
     */
    suspend fun registerParent(
        code: String,
        relationship: String,
        approveRights: Boolean,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String
    ): Unit = throw UnsupportedOperationException()

    suspend fun registerTeacher(
        code: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String
    ): Unit = throw UnsupportedOperationException()

    /**
     * The demo class call returns a String, so a source that cannot create one has no empty result
     * to give.
     */
    suspend fun createDemoClass(email: String): String = throw UnsupportedOperationException()

    suspend fun resendDemoClassEmail(demoId: String): Unit = throw UnsupportedOperationException()
}
