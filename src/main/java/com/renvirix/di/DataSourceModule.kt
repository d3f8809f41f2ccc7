/*
 * Registers one Koin module that builds the app's data layer: three facades obtained from their
 * generated accessors, then, for each feature, one or two data sources and the repository that
 * wraps them. Every data source is registered only under a type qualifier, and every repository is
 * registered unqualified under its interface, so callers ask for a repository by interface and
 * only repository definitions reach the sources. Each definition is a `single`, so its lambda runs
 * on the first request and later requests get that same cached object. The order of definitions
 * does not affect resolution. Only the argument order inside each repository constructor call
 * decides which source fills which parameter.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.auth.RealAuthRepository
import com.renvirix.data.source.auth.local.AuthLocalDataSource
import com.renvirix.data.source.auth.remote.AuthRemoteDataSource
import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.data.source.countries.RealCountriesRepository
import com.renvirix.data.source.countries.local.CountriesLocalDataSource
import com.renvirix.data.source.countries.remote.CountriesRemoteDataSource
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.discussions.RealDiscussionsRepository
import com.renvirix.data.source.discussions.local.DiscussionsLocalDataSource
import com.renvirix.data.source.discussions.remote.DiscussionsRemoteDataSource
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.foxdrive.RealFoxDriveRepository
import com.renvirix.data.source.foxdrive.local.FoxDriveLocalDataSource
import com.renvirix.data.source.foxdrive.remote.FoxDriveRemoteDataSource
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.foxservices.RealFoxServicesRepository
import com.renvirix.data.source.foxservices.local.FoxServicesLocalDataSource
import com.renvirix.data.source.foxservices.remote.FoxServicesRemoteDataSource
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.inventory.RealInventoryRepository
import com.renvirix.data.source.inventory.local.InventoryLocalDataSource
import com.renvirix.data.source.inventory.remote.InventoryRemoteDataSource
import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.data.source.meetings.RealMeetingsRepository
import com.renvirix.data.source.meetings.local.MeetingsLocalDataSource
import com.renvirix.data.source.meetings.remote.MeetingsRemoteDataSource
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRemoteDataSource
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRepository
import com.renvirix.data.source.meetings.videocall.RealMeetingVideoCallRepository
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.messages.RealMessagesRepository
import com.renvirix.data.source.messages.local.MessagesLocalDataSource
import com.renvirix.data.source.messages.remote.MessagesRemoteDataSource
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.pupils.RealPupilsRepository
import com.renvirix.data.source.pupils.local.PupilsLocalDataSource
import com.renvirix.data.source.pupils.remote.PupilsRemoteDataSource
import com.renvirix.data.source.registration.RealRegistrationRepository
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.data.source.registration.local.RegistrationLocalDataSource
import com.renvirix.data.source.registration.remote.RegistrationRemoteDataSource
import com.renvirix.data.source.school.RealSchoolRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.school.local.SchoolLocalDataSource
import com.renvirix.data.source.school.remote.SchoolRemoteDataSource
import com.renvirix.data.source.schoolclass.RealSchoolClassRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.schoolclass.memory.SchoolClassMemoryDataSource
import com.renvirix.data.source.schoolclass.remote.SchoolClassRemoteDataSource
import com.renvirix.data.source.schoolclassesshort.RealSchoolClassesShortRepository
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.data.source.schoolclassesshort.local.SchoolClassesShortLocalDataSource
import com.renvirix.data.source.schoolclassesshort.remote.SchoolClassesShortRemoteDataSource
import com.renvirix.data.source.schoolinfo.RealSchoolInfoRepository
import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.data.source.schoolinfo.local.SchoolInfoLocalDataSource
import com.renvirix.data.source.schoolinfo.remote.SchoolInfoRemoteDataSource
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.data.source.systemMessages.RealSystemMessagesRepository
import com.renvirix.data.source.systemMessages.SystemMessagesRepository
import com.renvirix.data.source.systemMessages.local.SystemMessagesLocalDataSource
import com.renvirix.data.source.systemMessages.remote.SystemMessagesRemoteDataSource
import com.renvirix.data.source.teachers.RealTeachersRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.data.source.teachers.local.TeachersLocalDataSource
import com.renvirix.data.source.teachers.remote.TeachersRemoteDataSource
import com.renvirix.data.source.teachertoclass.RealTeacherToClassRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.data.source.teachertoclass.local.TeacherToClassLocalDataSource
import com.renvirix.data.source.teachertoclass.remote.TeacherToClassRemoteDataSource
import com.renvirix.data.source.timetable.RealTimetableItemsRepository
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.data.source.timetable.local.TimetableItemsLocalDataSource
import com.renvirix.data.source.timetable.remote.TimetableItemsRemoteDataSource
import com.renvirix.data.source.tracking.RealTrackingRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.data.source.tracking.local.TrackingLocalDataSource
import com.renvirix.data.source.tracking.remote.TrackingRemoteDataSource
import com.renvirix.data.source.user.RealUserRepository
import com.renvirix.data.source.user.UserRemoteDataSource
import com.renvirix.data.source.user.UserRepository
import com.renvirix.settings.SettingsFacade
import com.renvirix.settings.SettingsFacade_

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

// Data sources are qualified by their own type so repositories can pick the local/remote implementation.
internal val dataSourceModule = module {
    // The facades are the AndroidAnnotations singletons (their beans injected); the bind names
    // SettingsFacade, so lookups by SettingsFacade hit this one instance.
    single { SettingsFacade_.getInstance_(androidContext()) } bind SettingsFacade::class
    // Registered under the PersistenceFacade interface with no qualifier, so any unqualified
    // `get()` whose expected type is PersistenceFacade lands here. `androidContext()` only works
    // if the module is loaded into a Koin instance started with an Android context, and fails
    // otherwise.
    single<PersistenceFacade> { PersistenceFacade_.getInstance_(androidContext()) }
    // RemoteFacade is registered the same unqualified way, which is what lets the bare `get()`
    // calls in the remote data source constructors below resolve by parameter type alone.
    single<RemoteFacade> { RemoteFacade_.getInstance_(androidContext()) }
    // Both bare `get()` calls are resolved by the declared types of the constructor parameters, so
    // changing those types to something without an unqualified definition here breaks resolution
    // on first use.
    single(qualifier = named<SettingsLocalDataSource>()) { SettingsLocalDataSource(get(), get()) }
    // No type argument is given, so the lookup key is the constructor parameter's declared type
    // plus this qualifier. It resolves only if that type is the one the qualified definition is
    // registered under, which is its concrete class.
    single<SettingsRepository> { RealSettingsRepository(get(qualifier = named<SettingsLocalDataSource>())) }
    // As a `single`, this memory source is one object shared by the repository for the lifetime of
    // the Koin container. It is not recreated per screen or per request.
    single(qualifier = named<SchoolClassMemoryDataSource>()) { SchoolClassMemoryDataSource(get()) }
    single(qualifier = named<SchoolClassRemoteDataSource>()) { SchoolClassRemoteDataSource(get(), get()) }
    // Worked trace: the first request for SchoolClassRepository runs this lambda. That builds the
    // memory source, which resolves its single dependency, then the remote source, which resolves
    // its two, and finally the repository. A second request returns the cached repository without
    // running any of these lambdas again.
    single<SchoolClassRepository> { RealSchoolClassRepository(get<SchoolClassMemoryDataSource>(qualifier = named<SchoolClassMemoryDataSource>()), get<SchoolClassRemoteDataSource>(qualifier = named<SchoolClassRemoteDataSource>())) }
    single(qualifier = named<FoxDriveLocalDataSource>()) { FoxDriveLocalDataSource(get()) }
    // This source takes three constructor dependencies where most remote sources here take two.
    // Each one is resolved by its parameter type against the unqualified definitions in this
    // module.
    single(qualifier = named<FoxDriveRemoteDataSource>()) { FoxDriveRemoteDataSource(get(), get(), get()) }
    // The explicit type argument matches the concrete class the qualified source is registered
    // under. Asking for a supertype here with the same qualifier would not find it.
    single<FoxDriveRepository> { RealFoxDriveRepository(get<FoxDriveLocalDataSource>(qualifier = named<FoxDriveLocalDataSource>()), get<FoxDriveRemoteDataSource>(qualifier = named<FoxDriveRemoteDataSource>())) }
    single(qualifier = named<MeetingsLocalDataSource>()) { MeetingsLocalDataSource(get()) }
    single(qualifier = named<MeetingsRemoteDataSource>()) { MeetingsRemoteDataSource(get(), get()) }
    // Local comes first and remote second. This follows the argument pattern used by most
    // repositories in this module, and swapping the two qualifiers would feed each source into the
    // other's parameter.
    single<MeetingsRepository> { RealMeetingsRepository(get<MeetingsLocalDataSource>(qualifier = named<MeetingsLocalDataSource>()), get<MeetingsRemoteDataSource>(qualifier = named<MeetingsRemoteDataSource>())) }
    single(qualifier = named<MessagesLocalDataSource>()) { MessagesLocalDataSource(get()) }
    single(qualifier = named<MessagesRemoteDataSource>()) { MessagesRemoteDataSource(get(), get()) }
    // Messages follows the same local-then-remote wiring. A request for the source without the
    // qualifier fails, because no unqualified definition exists for it.
    single<MessagesRepository> { RealMessagesRepository(get<MessagesLocalDataSource>(qualifier = named<MessagesLocalDataSource>()), get<MessagesRemoteDataSource>(qualifier = named<MessagesRemoteDataSource>())) }
    single(qualifier = named<TeacherToClassLocalDataSource>()) { TeacherToClassLocalDataSource(get()) }
    single(qualifier = named<TeacherToClassRemoteDataSource>()) { TeacherToClassRemoteDataSource(get(), get()) }
    // Teacher-to-class links are wired the same way: the local qualified source is passed first,
    // the remote second.
    single<TeacherToClassRepository> { RealTeacherToClassRepository(get<TeacherToClassLocalDataSource>(qualifier = named<TeacherToClassLocalDataSource>()), get<TeacherToClassRemoteDataSource>(qualifier = named<TeacherToClassRemoteDataSource>())) }
    single(qualifier = named<PupilsLocalDataSource>()) { PupilsLocalDataSource(get()) }
    single(qualifier = named<PupilsRemoteDataSource>()) { PupilsRemoteDataSource(get(), get()) }
    // Same local/remote pair for pupils. Both sources are created lazily on the first request for
    // PupilsRepository, not when the module loads.
    single<PupilsRepository> { RealPupilsRepository(get<PupilsLocalDataSource>(qualifier = named<PupilsLocalDataSource>()), get<PupilsRemoteDataSource>(qualifier = named<PupilsRemoteDataSource>())) }
    single(qualifier = named<CountriesLocalDataSource>()) { CountriesLocalDataSource(get()) }
    single(qualifier = named<CountriesRemoteDataSource>()) { CountriesRemoteDataSource(get(), get()) }
    // Countries repository built from its two qualified sources, in local-then-remote order.
    single<CountriesRepository> { RealCountriesRepository(get<CountriesLocalDataSource>(qualifier = named<CountriesLocalDataSource>()), get<CountriesRemoteDataSource>(qualifier = named<CountriesRemoteDataSource>())) }
    single(qualifier = named<RegistrationLocalDataSource>()) { RegistrationLocalDataSource(get()) }
    // This remote source takes a single dependency instead of the two most remote sources here
    // receive.
    single(qualifier = named<RegistrationRemoteDataSource>()) { RegistrationRemoteDataSource(get()) }
    // Registration still passes local before remote, unlike the auth repository defined just
    // below.
    single<RegistrationRepository> { RealRegistrationRepository(get<RegistrationLocalDataSource>(qualifier = named<RegistrationLocalDataSource>()), get<RegistrationRemoteDataSource>(qualifier = named<RegistrationRemoteDataSource>())) }
    // Declared before its local counterpart. That has no effect on resolution, since each `single`
    // is built on demand.
    single(qualifier = named<AuthRemoteDataSource>()) { AuthRemoteDataSource(get()) }
    // This local source takes two resolved dependencies, where most local sources here take one.
    single(qualifier = named<AuthLocalDataSource>()) { AuthLocalDataSource(get(), get()) }
    // Argument order is remote first, then local, as in AuthRepositoryDefinition. Swapping the
    // qualifiers passes the wrong source wherever the constructor parameters share a supertype;
    // otherwise it shows up as a resolution or type failure at runtime.
    single<AuthRepository> { RealAuthRepository(get<AuthRemoteDataSource>(qualifier = named<AuthRemoteDataSource>()), get<AuthLocalDataSource>(qualifier = named<AuthLocalDataSource>())) }
    // Discussions sources begin the next run of local-first definitions.
    single(qualifier = named<DiscussionsLocalDataSource>()) { DiscussionsLocalDataSource(get()) }
    single(qualifier = named<DiscussionsRemoteDataSource>()) { DiscussionsRemoteDataSource(get(), get()) }
    // The repository receives local then remote, each fetched under its own type qualifier.
    single<DiscussionsRepository> { RealDiscussionsRepository(get<DiscussionsLocalDataSource>(qualifier = named<DiscussionsLocalDataSource>()), get<DiscussionsRemoteDataSource>(qualifier = named<DiscussionsRemoteDataSource>())) }
    single(qualifier = named<InventoryLocalDataSource>()) { InventoryLocalDataSource(get()) }
    single(qualifier = named<InventoryRemoteDataSource>()) { InventoryRemoteDataSource(get(), get()) }
    // Inventory repository built the same way, local then remote.
    single<InventoryRepository> { RealInventoryRepository(get<InventoryLocalDataSource>(qualifier = named<InventoryLocalDataSource>()), get<InventoryRemoteDataSource>(qualifier = named<InventoryRemoteDataSource>())) }
    // The remote source is declared before the local one, but that declaration order does not
    // carry into the constructor call below.
    single(qualifier = named<SchoolRemoteDataSource>()) { SchoolRemoteDataSource(get(), get()) }
    single(qualifier = named<SchoolLocalDataSource>()) { SchoolLocalDataSource(get()) }
    // Local is passed first even though the remote definition is written first above. Only this
    // argument order determines which source each parameter receives.
    single<SchoolRepository> { RealSchoolRepository(get<SchoolLocalDataSource>(qualifier = named<SchoolLocalDataSource>()), get<SchoolRemoteDataSource>(qualifier = named<SchoolRemoteDataSource>())) }
    // This local source takes two resolved dependencies, like the settings and auth local sources.
    single(qualifier = named<TrackingLocalDataSource>()) { TrackingLocalDataSource(get(), get()) }
    single(qualifier = named<TrackingRemoteDataSource>()) { TrackingRemoteDataSource(get(), get()) }
    // As with the settings repository, no type argument is given, so each lookup uses the
    // constructor parameter's declared type with the qualifier. Changing a parameter to an
    // interface would make it miss these concrete-type registrations.
    single<TrackingRepository> { RealTrackingRepository(get(qualifier = named<TrackingLocalDataSource>()), get(qualifier = named<TrackingRemoteDataSource>())) }
    single(qualifier = named<SchoolInfoLocalDataSource>()) { SchoolInfoLocalDataSource(get()) }
    single(qualifier = named<SchoolInfoRemoteDataSource>()) { SchoolInfoRemoteDataSource(get(), get()) }
    // Resolved the same way as the tracking repository: parameter type plus qualifier. Only the
    // argument position ties each qualifier to a parameter.
    single<SchoolInfoRepository> { RealSchoolInfoRepository(get(qualifier = named<SchoolInfoLocalDataSource>()), get(qualifier = named<SchoolInfoRemoteDataSource>())) }
    single(qualifier = named<TeachersLocalDataSource>()) { TeachersLocalDataSource(get()) }
    single(qualifier = named<TeachersRemoteDataSource>()) { TeachersRemoteDataSource(get(), get()) }
    // Teachers repository, local then remote, with explicit type arguments matching the registered
    // classes.
    single<TeachersRepository> { RealTeachersRepository(get<TeachersLocalDataSource>(qualifier = named<TeachersLocalDataSource>()), get<TeachersRemoteDataSource>(qualifier = named<TeachersRemoteDataSource>())) }
    single(qualifier = named<TimetableItemsLocalDataSource>()) { TimetableItemsLocalDataSource(get()) }
    single(qualifier = named<TimetableItemsRemoteDataSource>()) { TimetableItemsRemoteDataSource(get(), get()) }
    // Timetable items use the same local-then-remote pairing.
    single<TimetableItemsRepository> { RealTimetableItemsRepository(get<TimetableItemsLocalDataSource>(qualifier = named<TimetableItemsLocalDataSource>()), get<TimetableItemsRemoteDataSource>(qualifier = named<TimetableItemsRemoteDataSource>())) }
    single(qualifier = named<SchoolClassesShortLocalDataSource>()) { SchoolClassesShortLocalDataSource(get()) }
    single(qualifier = named<SchoolClassesShortRemoteDataSource>()) { SchoolClassesShortRemoteDataSource(get(), get()) }
    // Short school-class listings get their own repository and source pair, separate from the
    // memory-backed SchoolClassRepository above.
    single<SchoolClassesShortRepository> { RealSchoolClassesShortRepository(get<SchoolClassesShortLocalDataSource>(qualifier = named<SchoolClassesShortLocalDataSource>()), get<SchoolClassesShortRemoteDataSource>(qualifier = named<SchoolClassesShortRemoteDataSource>())) }
    // The video-call feature has only a remote source. It is still qualified, so it can only be
    // fetched the same way the repository below fetches it.
    single(qualifier = named<MeetingVideoCallRemoteDataSource>()) { MeetingVideoCallRemoteDataSource(get()) }
    // The repository takes just the one remote source, so there is no ordering to keep here.
    single<MeetingVideoCallRepository> { RealMeetingVideoCallRepository(get<MeetingVideoCallRemoteDataSource>(qualifier = named<MeetingVideoCallRemoteDataSource>())) }
    // UserRemoteDataSource comes from the user package itself, not from a remote subpackage. It is
    // qualified by its type like the others.
    single(qualifier = named<UserRemoteDataSource>()) { UserRemoteDataSource(get()) }
    // Remote-only repository: the user repository is given only the qualified remote source.
    single<UserRepository> { RealUserRepository(get<UserRemoteDataSource>(qualifier = named<UserRemoteDataSource>())) }
    single(qualifier = named<SystemMessagesLocalDataSource>()) { SystemMessagesLocalDataSource(get()) }
    single(qualifier = named<SystemMessagesRemoteDataSource>()) { SystemMessagesRemoteDataSource(get(), get()) }
    // System messages repository, wired local then remote.
    single<SystemMessagesRepository> { RealSystemMessagesRepository(get<SystemMessagesLocalDataSource>(qualifier = named<SystemMessagesLocalDataSource>()), get<SystemMessagesRemoteDataSource>(qualifier = named<SystemMessagesRemoteDataSource>())) }
    single(qualifier = named<FoxServicesLocalDataSource>()) { FoxServicesLocalDataSource(get()) }
    single(qualifier = named<FoxServicesRemoteDataSource>()) { FoxServicesRemoteDataSource(get(), get()) }
    // Last repository in the module, following the same local-then-remote pattern. A new feature
    // added below would need both its qualified sources and its repository defined in this block.
    single<FoxServicesRepository> { RealFoxServicesRepository(get<FoxServicesLocalDataSource>(qualifier = named<FoxServicesLocalDataSource>()), get<FoxServicesRemoteDataSource>(qualifier = named<FoxServicesRemoteDataSource>())) }
}
