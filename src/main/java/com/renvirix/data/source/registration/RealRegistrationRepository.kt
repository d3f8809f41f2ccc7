/*
 * Forwards each registration and invitation-code call unchanged to the remote
 * RegistrationDataSource. Each returns the remote result or lets the remote exception propagate.
 */
package com.renvirix.data.source.registration

import com.renvirix.data.model.registration.OrganizationInfo

/**
 * Registration calls only make sense online, so each goes to the remote source.
 */
class RealRegistrationRepository(
    private val local: RegistrationDataSource,
    private val remote: RegistrationDataSource,
) : RegistrationRepository {

    /**
     * Each method here is a single delegation, so errors reach the caller just as remote throws
     * them.
     */
    override suspend fun isEmailAlreadyUsed(email: String): Boolean = remote.isEmailAlreadyUsed(email)

    override suspend fun getPupilByParentCode(code: String) = remote.getPupilByParentCode(code)

    /**
     * approveRights and the other arguments are passed through; this class checks none of them.
     */
    override suspend fun connectParent(code: String, relationship: String, approveRights: Boolean) =
        remote.connectParent(code, relationship, approveRights)

    override suspend fun connectTeacher(code: String) = remote.connectTeacher(code)

    /**
     * The nine arguments are positional and mostly Strings, so the order here must match
     * RegistrationDataSource.registerParent. A swap of two Strings would still compile.
     */
    override suspend fun registerParent(
        code: String,
        relationship: String,
        approveRights: Boolean,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String
    ) = remote.registerParent(
        code, relationship, approveRights, email, password, firstName, lastName, title, phoneNumber
    )

    /**
     * Returns whatever String remote gives for the demo class.
     */
    override suspend fun createDemoClass(email: String): String = remote.createDemoClass(email)

    override suspend fun getInvitationCodeApplicationType(code: String): String =
        remote.getInvitationCodeApplicationType(code)

    override suspend fun isInvitationCodeValid(code: String): OrganizationInfo =
        remote.isInvitationCodeValid(code)

    /**
     * Uses the same positional forwarding as registerParent, with seven arguments in the source's
     * order.
     */
    override suspend fun registerTeacher(
        code: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String
    ) = remote.registerTeacher(code, email, password, firstName, lastName, title, phoneNumber)

    /**
     * Resending goes to remote like every other call here.
     */
    override suspend fun resendDemoClassEmail(demoId: String) = remote.resendDemoClassEmail(demoId)
}
