/*
 * Checks the use cases that Koin provides against the test backend. The cases are login error
 * mapping, feature checks per plan and its end, the expiry state, and the SMS unit limit. logIn
 * logs in and then sets the inventory ids: class c-1, school s-1, the role and, for a parent, the
 * pupil. After a plan change on the backend, SyncSchoolClassUseCase runs before the next check.
 * value casts a Result to Success, so any failure ends the test with a cast error.
 */
package com.renvirix.domain

import com.renvirix.AppDriver
import com.renvirix.TestBackend
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.purchase.CheckExpirationUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.SyncSchoolClassUseCase
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.presentation.model.messages.FeatureUnitsType
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

/** The plan, feature and expiry rules and the error mapping, through the use cases as UseCaseModule builds them. */
@RunWith(RobolectricTestRunner::class)
class UseCasesTest : KoinComponent {
    private val server = TestBackend.server

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Without a pupil the first id is "c-1". With one, the pupil id is passed both first and
     * fourth.
     */
    private suspend fun logIn(email: String, password: String, role: RoleType, pupilId: String? = null) {
        get<LoginUseCase>()(LoginUseCase.Params(email, password))
        get<SetInventoryIdsUseCase>()(SetInventoryIdsUseCase.Params(pupilId ?: "c-1", "c-1", "s-1", pupilId, role))
    }

    @Test
    fun wrongPasswordIsAnUnauthorizedFailure() = runBlocking {
        // A wrong password maps to a MobileServiceError with code 401.
        val result = get<LoginUseCase>()(LoginUseCase.Params("teacher1@theresianum.test", "wrong"))
        assertEquals(401, (result as Result.Failure.MobileServiceError).errorCode)
    }

    @Test
    fun paidFeaturesNeedAPlanAboveBasicInForce() = runBlocking {
        // The seeded plan, a Plus plan whose end has passed, and a Plus plan with the default
        // later end are checked in turn. Only the last gives Enabled.
        val check = get<CheckIsFeatureEnabledForClassUseCase>()
        logIn("teacher1@theresianum.test", "Teacher1!", RoleType.TEACHER)
        assertEquals(FeatureForClassData.Disabled.ForTeacher("c-1", true), check(CheckIsFeatureEnabledForClassUseCase.Params()).value())

        TestBackend.setPlan("SchoolClasses", "c-1", "Plus", "2025-01-01T00:00:00.000Z")
        get<SyncSchoolClassUseCase>()(SyncSchoolClassUseCase.Params())
        assertEquals(FeatureForClassData.Disabled.ForTeacher("c-1", true), check(CheckIsFeatureEnabledForClassUseCase.Params()).value())

        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        get<SyncSchoolClassUseCase>()(SyncSchoolClassUseCase.Params())
        assertEquals(FeatureForClassData.Enabled, check(CheckIsFeatureEnabledForClassUseCase.Params()).value())
    }

    @Test
    fun parentOfABasicClassIsToldTheFeatureIsDisabled() = runBlocking {
        // Parent of p-1, whose class c-1 keeps the seeded plan.
        logIn("parent1@theresianum.test", "Parent1!", RoleType.PARENT, "p-1")
        assertEquals(
            FeatureForClassData.Disabled.ForParent,
            get<CheckIsFeatureEnabledForClassUseCase>()(CheckIsFeatureEnabledForClassUseCase.Params()).value()
        )
    }

    @Test
    fun expiredPlanOfANotValidSchoolReachesTheTeacher() = runBlocking {
        logIn("teacher1@theresianum.test", "Teacher1!", RoleType.TEACHER)
        val check = get<CheckExpirationUseCase>()
        // The check gives Nothing at first. After the school's Common row sets isSchoolValid
        // false, the same check gives NotValidTeacherClassExpired.
        assertEquals(CheckExpirationUseCase.Expiration.Nothing, check(CheckExpirationUseCase.Params("c-1", true)).value())

        server.update("Common", "s-1", JsonObject().apply { addProperty("isSchoolValid", false) }, null)
        assertTrue(check(CheckExpirationUseCase.Params("c-1", true)).value() is CheckExpirationUseCase.Expiration.NotValidTeacherClassExpired)
    }

    @Test
    fun emergencySmsLimitCountsTheParentsOfCheckedPupils() = runBlocking {
        logIn("teacher1@theresianum.test", "Teacher1!", RoleType.TEACHER)
        val limit = get<IsReachedFeatureLimitUseCase>()
        val sms = FeatureUnitsType.SMS.value
        // With no FeaturesUnits row for the school, the SMS limit counts as reached.
        assertEquals(true, limit(IsReachedFeatureLimitUseCase.Params(sms)).value())

        // Ten units with nine used leave one. One checked pupil with 1 parent gives 9 + 1 = 10,
        // within the limit. With 2 parents it gives 9 + 2 = 11, over it.
        server.insert("FeaturesUnits", JsonObject().apply {
            addProperty("schoolId", "s-1")
            addProperty("unitType", sms)
            addProperty("maxUnits", 10)
            addProperty("usedUnits", 9)
        }, null)
        val pupil = get<PupilsRepository>().getPupil("p-1", true)
        val oneParent = listOf(SelectableParticipant(pupil, true, true, 1))
        val twoParents = listOf(SelectableParticipant(pupil, true, true, 2))
        assertEquals(false, limit(IsReachedFeatureLimitUseCase.Params(sms, oneParent)).value())
        assertEquals(true, limit(IsReachedFeatureLimitUseCase.Params(sms, twoParents)).value())
    }

    /**
     * A Failure fails the cast, which fails the test.
     */
    private fun <T> Result<T>.value(): T = (this as Result.Success).value
}
