package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.auth.local.AuthLocalDataSource
import com.renvirix.data.source.auth.remote.AuthRemoteDataSource
import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.data.source.countries.local.CountriesLocalDataSource
import com.renvirix.data.source.countries.remote.CountriesRemoteDataSource
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.discussions.local.DiscussionsLocalDataSource
import com.renvirix.data.source.discussions.remote.DiscussionsRemoteDataSource
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.foxdrive.local.FoxDriveLocalDataSource
import com.renvirix.data.source.foxdrive.remote.FoxDriveRemoteDataSource
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.foxservices.local.FoxServicesLocalDataSource
import com.renvirix.data.source.foxservices.remote.FoxServicesRemoteDataSource
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.inventory.local.InventoryLocalDataSource
import com.renvirix.data.source.inventory.remote.InventoryRemoteDataSource
import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.data.source.meetings.local.MeetingsLocalDataSource
import com.renvirix.data.source.meetings.remote.MeetingsRemoteDataSource
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRemoteDataSource
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRepository
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.messages.local.MessagesLocalDataSource
import com.renvirix.data.source.messages.remote.MessagesRemoteDataSource
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.pupils.local.PupilsLocalDataSource
import com.renvirix.data.source.pupils.remote.PupilsRemoteDataSource
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.data.source.registration.local.RegistrationLocalDataSource
import com.renvirix.data.source.registration.remote.RegistrationRemoteDataSource
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.school.local.SchoolLocalDataSource
import com.renvirix.data.source.school.remote.SchoolRemoteDataSource
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.schoolclass.memory.SchoolClassMemoryDataSource
import com.renvirix.data.source.schoolclass.remote.SchoolClassRemoteDataSource
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.data.source.schoolclassesshort.local.SchoolClassesShortLocalDataSource
import com.renvirix.data.source.schoolclassesshort.remote.SchoolClassesShortRemoteDataSource
import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.data.source.schoolinfo.local.SchoolInfoLocalDataSource
import com.renvirix.data.source.schoolinfo.remote.SchoolInfoRemoteDataSource
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.data.source.systemMessages.SystemMessagesRepository
import com.renvirix.data.source.systemMessages.local.SystemMessagesLocalDataSource
import com.renvirix.data.source.systemMessages.remote.SystemMessagesRemoteDataSource
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.data.source.teachers.local.TeachersLocalDataSource
import com.renvirix.data.source.teachers.remote.TeachersRemoteDataSource
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.data.source.teachertoclass.local.TeacherToClassLocalDataSource
import com.renvirix.data.source.teachertoclass.remote.TeacherToClassRemoteDataSource
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.data.source.timetable.local.TimetableItemsLocalDataSource
import com.renvirix.data.source.timetable.remote.TimetableItemsRemoteDataSource
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.data.source.tracking.local.TrackingLocalDataSource
import com.renvirix.data.source.tracking.remote.TrackingRemoteDataSource
import com.renvirix.data.source.user.UserRemoteDataSource
import com.renvirix.data.source.user.UserRepository
import com.renvirix.settings.SettingsFacade

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

// Data sources are qualified by their own type so repositories can pick the local/remote implementation.
internal val dataSourceModule = module {
    // The bind names the same class the definition already produces, so lookups by SettingsFacade
    // hit this one instance.
    single { SettingsFacade() } bind SettingsFacade::class
    // These are registered without a qualifier, so a plain get() of either type finds them. Adding
    // a qualifier here would break every unqualified lookup of that type.
    single { PersistenceFacade() }
    single { RemoteFacade() }
    // The qualifier comes from the class itself through named<T>(), and the lookup uses the same
    // reified type. Registration and injection therefore stay paired when the class is renamed. A
    // definition registered only under a qualifier is never returned by a plain get() of that
    // type, so every injection of a data source must pass the same qualifier.
    single(qualifier = named<SettingsLocalDataSource>()) { SettingsLocalDataSource(get()) }
    // Unqualified get() calls resolve by the parameter type alone. Each such type needs exactly
    // one definition without a qualifier in the loaded modules, or resolution fails at runtime
    // rather than at compile time.
    single { SettingsRepository(get(qualifier = named<SettingsLocalDataSource>()), get(), get()) }
    // Both SchoolClassRepository and MeetingsRepository inject this in-memory source, and as a
    // single they share one instance and therefore the same in-memory state. If it became a
    // factory, each repository would get its own copy and they would stop seeing each other's
    // data.
    single(qualifier = named<SchoolClassMemoryDataSource>()) { SchoolClassMemoryDataSource() }
    single(qualifier = named<SchoolClassRemoteDataSource>()) { SchoolClassRemoteDataSource(get()) }
    // This repository takes the memory source where the others take a local one. Apart from that
    // it follows the same local, remote, then two unqualified arguments shape.
    single { SchoolClassRepository(get(qualifier = named<SchoolClassMemoryDataSource>()), get(qualifier = named<SchoolClassRemoteDataSource>()), get(), get()) }
    single(qualifier = named<FoxDriveLocalDataSource>()) { FoxDriveLocalDataSource(get()) }
    single(qualifier = named<FoxDriveRemoteDataSource>()) { FoxDriveRemoteDataSource(get()) }
    single { FoxDriveRepository(get(qualifier = named<FoxDriveLocalDataSource>()), get(qualifier = named<FoxDriveRemoteDataSource>()), get(), get()) }
    single(qualifier = named<MeetingsLocalDataSource>()) { MeetingsLocalDataSource(get()) }
    single(qualifier = named<MeetingsRemoteDataSource>()) { MeetingsRemoteDataSource(get()) }
    // This reuses the memory source defined for SchoolClassRepository rather than having one of
    // its own. Its qualifier must stay identical to the one on that definition, or Koin will not
    // find a match.
    single { MeetingsRepository(get(qualifier = named<MeetingsLocalDataSource>()), get(qualifier = named<MeetingsRemoteDataSource>()), get(qualifier = named<SchoolClassMemoryDataSource>()), get(), get()) }
    single(qualifier = named<MessagesLocalDataSource>()) { MessagesLocalDataSource(get()) }
    single(qualifier = named<MessagesRemoteDataSource>()) { MessagesRemoteDataSource(get()) }
    single { MessagesRepository(get(qualifier = named<MessagesLocalDataSource>()), get(qualifier = named<MessagesRemoteDataSource>()), get(), get()) }
    single(qualifier = named<TeacherToClassLocalDataSource>()) { TeacherToClassLocalDataSource(get()) }
    single(qualifier = named<TeacherToClassRemoteDataSource>()) { TeacherToClassRemoteDataSource(get()) }
    single { TeacherToClassRepository(get(qualifier = named<TeacherToClassLocalDataSource>()), get(qualifier = named<TeacherToClassRemoteDataSource>()), get(), get()) }
    single(qualifier = named<PupilsLocalDataSource>()) { PupilsLocalDataSource(get()) }
    single(qualifier = named<PupilsRemoteDataSource>()) { PupilsRemoteDataSource(get()) }
    single { PupilsRepository(get(qualifier = named<PupilsLocalDataSource>()), get(qualifier = named<PupilsRemoteDataSource>()), get(), get()) }
    single(qualifier = named<CountriesLocalDataSource>()) { CountriesLocalDataSource(get()) }
    single(qualifier = named<CountriesRemoteDataSource>()) { CountriesRemoteDataSource(get()) }
    single { CountriesRepository(get(qualifier = named<CountriesLocalDataSource>()), get(qualifier = named<CountriesRemoteDataSource>()), get(), get()) }
    single(qualifier = named<RegistrationLocalDataSource>()) { RegistrationLocalDataSource(get()) }
    single(qualifier = named<RegistrationRemoteDataSource>()) { RegistrationRemoteDataSource(get()) }
    single { RegistrationRepository(get(qualifier = named<RegistrationLocalDataSource>()), get(qualifier = named<RegistrationRemoteDataSource>()), get(), get()) }
    // Declaration order inside the module does not matter. A single is built lazily on its first
    // request, after the whole module is loaded, so remote may be declared before local here.
    single(qualifier = named<AuthRemoteDataSource>()) { AuthRemoteDataSource(get()) }
    single(qualifier = named<AuthLocalDataSource>()) { AuthLocalDataSource(get()) }
    // Argument order is local first, then remote, unlike the declaration order above. Swapping the
    // qualifiers passes the wrong source wherever the constructor parameters share a supertype;
    // otherwise it shows up as a resolution or type failure at runtime.
    single { AuthRepository(get(qualifier = named<AuthLocalDataSource>()), get(qualifier = named<AuthRemoteDataSource>()), get(), get()) }
    single(qualifier = named<DiscussionsLocalDataSource>()) { DiscussionsLocalDataSource(get()) }
    single(qualifier = named<DiscussionsRemoteDataSource>()) { DiscussionsRemoteDataSource(get()) }
    single { DiscussionsRepository(get(qualifier = named<DiscussionsLocalDataSource>()), get(qualifier = named<DiscussionsRemoteDataSource>()), get(), get()) }
    single(qualifier = named<InventoryLocalDataSource>()) { InventoryLocalDataSource(get()) }
    single(qualifier = named<InventoryRemoteDataSource>()) { InventoryRemoteDataSource(get()) }
    single { InventoryRepository(get(qualifier = named<InventoryLocalDataSource>()), get(qualifier = named<InventoryRemoteDataSource>()), get(), get()) }
    single(qualifier = named<SchoolRemoteDataSource>()) { SchoolRemoteDataSource(get()) }
    single(qualifier = named<SchoolLocalDataSource>()) { SchoolLocalDataSource(get()) }
    single { SchoolRepository(get(qualifier = named<SchoolLocalDataSource>()), get(qualifier = named<SchoolRemoteDataSource>()), get(), get()) }
    single(qualifier = named<TrackingLocalDataSource>()) { TrackingLocalDataSource(get()) }
    single(qualifier = named<TrackingRemoteDataSource>()) { TrackingRemoteDataSource(get()) }
    single { TrackingRepository(get(qualifier = named<TrackingLocalDataSource>()), get(qualifier = named<TrackingRemoteDataSource>()), get(), get()) }
    single(qualifier = named<SchoolInfoLocalDataSource>()) { SchoolInfoLocalDataSource(get()) }
    single(qualifier = named<SchoolInfoRemoteDataSource>()) { SchoolInfoRemoteDataSource(get()) }
    single { SchoolInfoRepository(get(qualifier = named<SchoolInfoLocalDataSource>()), get(qualifier = named<SchoolInfoRemoteDataSource>()), get(), get()) }
    single(qualifier = named<TeachersLocalDataSource>()) { TeachersLocalDataSource(get()) }
    single(qualifier = named<TeachersRemoteDataSource>()) { TeachersRemoteDataSource(get()) }
    single { TeachersRepository(get(qualifier = named<TeachersLocalDataSource>()), get(qualifier = named<TeachersRemoteDataSource>()), get(), get()) }
    single(qualifier = named<TimetableItemsLocalDataSource>()) { TimetableItemsLocalDataSource(get()) }
    single(qualifier = named<TimetableItemsRemoteDataSource>()) { TimetableItemsRemoteDataSource(get()) }
    single { TimetableItemsRepository(get(qualifier = named<TimetableItemsLocalDataSource>()), get(qualifier = named<TimetableItemsRemoteDataSource>()), get(), get()) }
    single(qualifier = named<SchoolClassesShortLocalDataSource>()) { SchoolClassesShortLocalDataSource(get()) }
    single(qualifier = named<SchoolClassesShortRemoteDataSource>()) { SchoolClassesShortRemoteDataSource(get()) }
    single { SchoolClassesShortRepository(get(qualifier = named<SchoolClassesShortLocalDataSource>()), get(qualifier = named<SchoolClassesShortRemoteDataSource>()), get(), get()) }
    single(qualifier = named<MeetingVideoCallRemoteDataSource>()) { MeetingVideoCallRemoteDataSource(get()) }
    // Only the remote source is passed here; there is no local source and there are no extra
    // unqualified dependencies.
    single { MeetingVideoCallRepository(get(qualifier = named<MeetingVideoCallRemoteDataSource>())) }
    single(qualifier = named<UserRemoteDataSource>()) { UserRemoteDataSource(get()) }
    // Like the video call repository, this takes only its remote source.
    single { UserRepository(get(qualifier = named<UserRemoteDataSource>())) }
    single(qualifier = named<SystemMessagesLocalDataSource>()) { SystemMessagesLocalDataSource(get()) }
    single(qualifier = named<SystemMessagesRemoteDataSource>()) { SystemMessagesRemoteDataSource(get()) }
    single { SystemMessagesRepository(get(qualifier = named<SystemMessagesLocalDataSource>()), get(qualifier = named<SystemMessagesRemoteDataSource>()), get(), get()) }
    single(qualifier = named<FoxServicesLocalDataSource>()) { FoxServicesLocalDataSource(get()) }
    single(qualifier = named<FoxServicesRemoteDataSource>()) { FoxServicesRemoteDataSource(get()) }
    // Each single holds one instance per Koin container and is created on first use. If a
    // constructor throws, that error surfaces at the get() of every definition that depends on it.
    single { FoxServicesRepository(get(qualifier = named<FoxServicesLocalDataSource>()), get(qualifier = named<FoxServicesRemoteDataSource>()), get(), get()) }
}
