/*
 * Defines the registration and invitation-code calls the app uses, all suspending. None returns a
 * nullable result, so a failure must surface as an exception.
 */
package com.renvirix.data.source.registration

import com.renvirix.data.model.registration.OrganizationInfo

interface RegistrationRepository {

    suspend fun isEmailAlreadyUsed(email: String): Boolean

    /**
     * The Pupils result is non-null, so a code with no pupil cannot be returned as null; the
     * source has to throw.
     */
    suspend fun getPupilByParentCode(code: String): com.renvirix.data.entities.Pupils

    suspend fun connectParent(code: String, relationship: String, approveRights: Boolean)

    suspend fun connectTeacher(code: String)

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
    )

    suspend fun createDemoClass(email: String): String

    /**
     * The application type of the school an invitation code belongs to.
     */
    suspend fun getInvitationCodeApplicationType(code: String): String

    /**
     * Returns an OrganizationInfo rather than a Boolean, so an invalid code cannot be reported as
     * false or null.
     */
    suspend fun isInvitationCodeValid(code: String): OrganizationInfo

    /**
     * Teacher sign-up takes no relationship or approveRights, unlike registerParent.
     */
    suspend fun registerTeacher(
        code: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String
    )

    suspend fun resendDemoClassEmail(demoId: String)
}
