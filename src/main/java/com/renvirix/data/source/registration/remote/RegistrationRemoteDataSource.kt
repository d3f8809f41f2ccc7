/*
 * Implements the registration data source by forwarding each call to the remote facade inside
 * withContext(Dispatchers.IO), so callers on any coroutine context can await these suspend
 * functions without blocking their own thread. Most methods return the facade result unchanged.
 * The invitation-code reply is either mapped to an OrganizationInfo or reduced to its application
 * type, and the email check is read as a Boolean. The class holds no state beyond the facade.
 */
package com.renvirix.data.source.registration.remote

import com.renvirix.data.entities.Pupils
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.model.registration.OrganizationInfo
import com.renvirix.data.model.registration.toOrganizationInfo
import com.renvirix.data.source.registration.RegistrationDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistrationRemoteDataSource(private val remoteFacade: RemoteFacade) :
    RegistrationDataSource {

    /**
     * Sends the same facade request as isInvitationCodeValid but keeps only applicationType; a
     * null type becomes an empty string.
     */
    override suspend fun getInvitationCodeApplicationType(code: String): String = withContext(Dispatchers.IO) {
        remoteFacade.isInvitationCodeValid(code).applicationType.orEmpty()
    }

    override suspend fun isInvitationCodeValid(code: String): OrganizationInfo = withContext(Dispatchers.IO) {
        remoteFacade.isInvitationCodeValid(code).toOrganizationInfo()
    }

    override suspend fun isEmailAlreadyUsed(email: String) = withContext(Dispatchers.IO) {
        // The result is asBoolean read from the checkEmail reply, and the return type is inferred
        // from it.
        remoteFacade.checkEmail(email).asBoolean
    }

    override suspend fun getPupilByParentCode(code: String): Pupils = withContext(Dispatchers.IO) {
        remoteFacade.checkParentCode(code)
    }

    /**
     * The return type is inferred from the facade call, so it must stay compatible with the
     * RegistrationDataSource declaration.
     */
    override suspend fun connectParent(code: String, relationship: String, approveRights: Boolean) =
        withContext(Dispatchers.IO) {
            remoteFacade.connectParent(code, relationship, approveRights)
        }

    override suspend fun connectTeacher(code: String) =
        withContext(Dispatchers.IO) {
            remoteFacade.connectTeacher(code)
        }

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
    ) = withContext(Dispatchers.IO) {
        // The arguments are positional and mostly Strings, so reordering them would compile but
        // send swapped values.
        remoteFacade.registerParent(
            code, relationship, approveRights,
            email, password, firstName, lastName, title, phoneNumber
        )
    }

    override suspend fun registerTeacher(
        code: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String
    ) = withContext(Dispatchers.IO) {
        remoteFacade.registerTeacher(
            code,
            email,
            password,
            firstName,
            lastName,
            title,
            phoneNumber
        )
    }

    /**
     * Returns the facade's String result as is.
     */
    override suspend fun createDemoClass(email: String): String =
        withContext(Dispatchers.IO) {
            remoteFacade.createDemoClass(email)
        }

    override suspend fun resendDemoClassEmail(demoId: String) =
        withContext(Dispatchers.IO) {
            remoteFacade.resendDemoClassEmail(demoId)
        }
}
