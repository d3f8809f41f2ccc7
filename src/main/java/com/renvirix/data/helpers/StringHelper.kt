/*
 * Picks the wording of UI strings to fit an organization's kind of employees and participants, and
 * also reads one value from a JSON map and adds user details to a service URL. The main lookup
 * takes a base string resource id as a key. It then chooses a variant resource from the employees
 * or participants value and resolves it through the held Context. Any id it does not know is
 * returned as-is. The instance keeps no state between calls beyond the Context and Gson it is
 * built with, so its methods can be called in any order.
 */
package com.renvirix.data.helpers

import android.content.Context
import java.net.URLEncoder
import androidx.annotation.StringRes
import com.renvirix.R
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.OrganizationParticipantsType.PARENTS_OF_PARTICIPANTS
import com.renvirix.data.enums.OrganizationParticipantsType.PARENTS_OF_STUDENTS
import com.renvirix.data.enums.OrganizationParticipantsType.PARTICIPANTS
import com.renvirix.data.enums.OrganizationParticipantsType.STUDENTS
import com.renvirix.data.enums.OrganizationEmployeesType.EDUCATORS
import com.renvirix.data.enums.OrganizationEmployeesType.TRAINERS
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Holds the Context used for every resource lookup and string template, and the Gson instance used
 * only to parse JSON maps.
 */
class StringHelper(
    private val context: Context, private val gson: Gson
) {
    /**
     * Treats resId as the base wording and returns a variant for it. Most branches switch on only
     * one of employees or participants and ignore the other. A null or unmatched type falls to the
     * else arm, which in most branches is the base id itself. The args are spread into the format
     * call only in branches that do so explicitly; the other branches drop them.
     */
    fun getString(
        @StringRes resId: Int,
        employees: OrganizationEmployeesType?,
        participants: OrganizationParticipantsType?,
        args: Array<Any?>? = null,
    ): String {

        // In nearly every branch the matched id also appears as the default, so a type that fits
        // no variant still returns the requested text. absence_info and recipient_parents behave
        // differently.
        return when (resId) {

            // EDUCATORS and TRAINERS each pick their own variant here. Any other employees value,
            // including null, keeps the base teachers wording; the same three-way pattern repeats
            // in the employees-based branches below.
            R.string.teachers_label -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.educators_label
                        TRAINERS -> R.string.trainers_label
                        else -> R.string.teachers_label
                    }
                )
            }

            // Only STUDENTS and PARTICIPANTS replace the parents label. PARENTS_OF_STUDENTS,
            // PARENTS_OF_PARTICIPANTS and null all keep parents, so the label names the
            // participants themselves only when they are not parents.
            R.string.parents -> {
                context.getString(
                    when (participants) {
                        OrganizationParticipantsType.STUDENTS -> R.string.students
                        OrganizationParticipantsType.PARTICIPANTS -> R.string.participants
                        else -> R.string.parents
                    }
                )
            }

            R.string.send_to_all_teachers -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.send_to_all_educators
                        TRAINERS -> R.string.send_to_all_trainers
                        else -> R.string.send_to_all_teachers
                    }
                )
            }

            R.string.all_teachers_label -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.all_educators_label
                        TRAINERS -> R.string.all_trainers_label
                        else -> R.string.all_teachers_label
                    }
                )
            }

            // Here, unlike all_parents, the parent types map to the same result as their child
            // types: PARENTS_OF_STUDENTS gives all_students just as STUDENTS does. A null args
            // array becomes an empty vararg through orEmpty.
            R.string.all_children_label -> {
                context.getString(
                    when (participants) {
                        OrganizationParticipantsType.STUDENTS, PARENTS_OF_STUDENTS -> R.string.all_students
                        PARTICIPANTS, PARENTS_OF_PARTICIPANTS -> R.string.all_participants
                        else -> R.string.all_children_label
                    },
                    *args.orEmpty()
                )
            }

            // Switches on employees, not participants, and uses the first arg only to choose
            // between the singular and plural resource. The count is not passed into the string.
            // The first arg must be an Int or null; a missing or null value counts as 0. For
            // example, EDUCATORS with args [1] gives one_child, while args [3] or no args give
            // children_label.
            R.string.students_label -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> {
                            val count = args?.firstOrNull() as Int? ?: 0
                            if (count == 1) R.string.one_child else R.string.children_label
                        }

                        TRAINERS -> {
                            val count = args?.firstOrNull() as Int? ?: 0
                            if (count == 1) R.string.one_participant else R.string.participants_label
                        }

                        else -> {
                            val count = args?.firstOrNull() as Int? ?: 0
                            if (count == 1) R.string.one_pupil else R.string.students_label
                        }
                    }
                )
            }

            // Only STUDENTS and PARTICIPANTS change the text; the parent types and null keep
            // several_parents.
            R.string.several_parents -> {
                context.getString(
                    when (participants) {
                        STUDENTS -> R.string.several_students
                        PARTICIPANTS -> R.string.several_participants
                        else -> R.string.several_parents
                    }
                )
            }

            // Chooses the variant by employees but still formats it with the caller's args, so
            // every variant must accept the same placeholders as the base string.
            R.string.student_parents_attending -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.children_parents_attending
                        TRAINERS -> R.string.participants_parents_attending
                        else -> R.string.student_parents_attending
                    },
                    *args.orEmpty()
                )
            }

            R.string.list_of_pupils -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.list_of_children
                        TRAINERS -> R.string.list_of_participants
                        else -> R.string.list_of_pupils
                    }
                )
            }

            R.string.students_attending -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.children_attending
                        TRAINERS -> R.string.participants_attending
                        else -> R.string.students_attending
                    },
                )
            }

            R.string.there_are_no_students -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.there_are_no_children
                        TRAINERS -> R.string.there_are_no_participants
                        else -> R.string.there_are_no_students
                    },
                )
            }

            R.string.no_teachers_in_class -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.no_educators_in_class
                        TRAINERS -> R.string.no_trainers_in_class
                        else -> R.string.no_teachers_in_class
                    },
                )
            }

            R.string.select_all_teachers -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.select_all_educators
                        TRAINERS -> R.string.select_all_trainers
                        else -> R.string.select_all_teachers
                    },
                )
            }

            R.string.other_students_label -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.other_children_label
                        TRAINERS -> R.string.other_participants_label
                        else -> R.string.other_students_label
                    },
                )
            }

            R.string.amount_per_pupil -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.amount_per_child
                        TRAINERS -> R.string.amount_per_participant
                        else -> R.string.amount_per_pupil
                    },
                )
            }

            // The base id doubles as the EDUCATORS variant here. Any other employees value,
            // including null, returns absence_info_teachers, so asking for absence_info without a
            // type does not return absence_info.
            R.string.absence_info -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.absence_info
                        TRAINERS -> R.string.absence_info_trainers
                        else -> R.string.absence_info_teachers
                    },
                )
            }

            R.string.use_your_browser_add_students -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.use_your_browser_add_children
                        TRAINERS -> R.string.use_your_browser_add_participants
                        else -> R.string.use_your_browser_add_students
                    },
                )
            }

            R.string.checklist_students_marked -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.checklist_children_marked
                        TRAINERS -> R.string.checklist_participants_marked
                        else -> R.string.checklist_students_marked
                    },
                )
            }

            R.string.hint_create_checklist_text_teachers -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.hint_create_checklist_text_educators
                        TRAINERS -> R.string.hint_create_checklist_text_trainers
                        else -> R.string.hint_create_checklist_text_teachers
                    },
                )
            }

            R.string.checklist_students_hint -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.checklist_children_hint
                        TRAINERS -> R.string.checklist_participants_hint
                        else -> R.string.checklist_students_hint
                    },
                )
            }

            R.string.checklist_choose_students_title -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.checklist_choose_children_title
                        TRAINERS -> R.string.checklist_choose_participants_title
                        else -> R.string.checklist_choose_students_title
                    },
                )
            }

            R.string.all_teachers -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.all_educators
                        TRAINERS -> R.string.all_trainers
                        else -> R.string.all_teachers
                    },
                )
            }

            // Unlike all_children_label, the parent types are not mapped. PARENTS_OF_STUDENTS,
            // PARENTS_OF_PARTICIPANTS and null all return all_parents.
            R.string.all_parents -> {
                context.getString(
                    when (participants) {
                        STUDENTS -> R.string.all_students
                        PARTICIPANTS -> R.string.all_participants
                        else -> R.string.all_parents
                    }
                )
            }

            R.string.several_teachers -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.several_educators
                        TRAINERS -> R.string.several_trainers
                        else -> R.string.several_teachers
                    },
                )
            }

            // When participants reports itself as parents, the base template is formatted with
            // args. In every other case, including null participants, the first arg is returned
            // unchanged as the whole text. Those callers must pass a String at index 0: a null
            // args array, an empty one or a non-String value makes this line throw.
            R.string.recipient_parents -> {
                if (participants?.isParents() == true) {
                    context.getString(
                        R.string.recipient_parents, *args.orEmpty()
                    )
                } else args?.get(0) as String
            }

            R.string.informed_about_absence -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.informed_about_absence_educators
                        TRAINERS -> R.string.informed_about_absence_trainers
                        else -> R.string.informed_about_absence
                    },
                )
            }

            // Switches on the participants helper checks rather than on enum values. Participant
            // or student types get the wording addressed to the reader, while parent types and
            // null keep the wording about the reader's child.
            R.string.will_your_child_attend_the_event -> {
                context.getString(
                    if (participants?.isParticipants() == true || participants?.isStudents() == true) {
                        R.string.will_you_attend_the_event
                    } else R.string.will_your_child_attend_the_event,
                )
            }

            // Uses the same participant-or-student test as the branch above, so the two event
            // questions always switch together for a given participants value.
            R.string.will_you_as_a_parent_attend_the_event -> {
                context.getString(
                    if (participants?.isParticipants() == true || participants?.isStudents() == true) {
                        R.string.will_parents_or_the_relatives
                    } else R.string.will_you_as_a_parent_attend_the_event,
                )
            }

            R.string.follow_the_instructions -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.follow_the_instructions_educators
                        TRAINERS -> R.string.follow_the_instructions_trainers
                        else -> R.string.follow_the_instructions
                    },
                )
            }

            // Also follows the participant-or-student test. When the attendees are not parents,
            // the prompt asks about other attendees rather than attending parents.
            R.string.add_number_of_attending_parents -> {
                context.getString(
                    if (participants?.isParticipants() == true || participants?.isStudents() == true) {
                        R.string.add_the_number_of_other_attendees
                    } else R.string.add_number_of_attending_parents,
                )
            }

            // The sign summary for employees passes args through, while the no-sign summary below
            // formats without them. Callers' args only reach the first of the pair.
            R.string.signatures_sign_teachers_summary -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.signatures_sign_educators_summary
                        TRAINERS -> R.string.signatures_sign_trainers_summary
                        else -> R.string.signatures_sign_teachers_summary
                    }, *args.orEmpty()
                )
            }

            R.string.signatures_no_sign_teachers_summary -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.signatures_no_sign_educators_summary
                        TRAINERS -> R.string.signatures_no_sign_trainers_summary
                        else -> R.string.signatures_no_sign_teachers_summary
                    },
                )
            }

            // Both parent signature summaries switch on participants and pass args, so their
            // variants share placeholders. Only STUDENTS and PARTICIPANTS are remapped here.
            R.string.signatures_sign_parents_summary -> {
                context.getString(
                    when (participants) {
                        STUDENTS -> R.string.signatures_sign_students_summary
                        PARTICIPANTS -> R.string.signatures_sign_participants_summary
                        else -> R.string.signatures_sign_parents_summary
                    }, *args.orEmpty()
                )
            }

            R.string.signatures_no_sign_parents_summary -> {
                context.getString(
                    when (participants) {
                        STUDENTS -> R.string.signatures_no_sign_students_summary
                        PARTICIPANTS -> R.string.signatures_no_sign_participants_summary
                        else -> R.string.signatures_no_sign_parents_summary
                    }, *args.orEmpty()
                )
            }

            // The drive empty-state texts for employees carry args into the chosen variant. The
            // submission text further down does the same but switches on participants instead.
            R.string.fox_drive_main_folder_empty_state_parent_teachers -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.fox_drive_main_folder_empty_state_parent_educators
                        TRAINERS -> R.string.fox_drive_main_folder_empty_state_parent_trainers
                        else -> R.string.fox_drive_main_folder_empty_state_parent_teachers
                    },
                    *args.orEmpty()
                )
            }

            R.string.fox_drive_folder_empty_state_parent_read_teachers -> {
                context.getString(
                    when (employees) {
                        EDUCATORS -> R.string.fox_drive_folder_empty_state_parent_read_educators
                        TRAINERS -> R.string.fox_drive_folder_empty_state_parent_read_trainers
                        else -> R.string.fox_drive_folder_empty_state_parent_read_teachers
                    },
                    *args.orEmpty()
                )
            }

            R.string.fox_drive_folder_empty_state_teacher_submission_parents -> {
                context.getString(
                    when (participants) {
                        STUDENTS -> R.string.fox_drive_folder_empty_state_teacher_submission_students
                        PARTICIPANTS -> R.string.fox_drive_folder_empty_state_teacher_submission_participants
                        else -> R.string.fox_drive_folder_empty_state_teacher_submission_parents
                    }, *args.orEmpty()
                )
            }

            else -> {
                // Any id not listed above is resolved directly. employees, participants and args
                // are all ignored, so a formatted string reached this way keeps its placeholders
                // unfilled.
                context.getString(resId)
            }
        }
    }

    /**
     * Reads one entry from a JSON object of string values. A null or empty json, or a key that is
     * absent, yields an empty string rather than null. For example, json {"en":"Hi"} with key "en"
     * gives "Hi", and with key "de" gives "".
     */
    fun getStringFromJson(json: String?, key: String): String {
        if (json.isNullOrEmpty()) return ""
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type at runtime,
        // which erasure would otherwise lose. Gson needs it to build a typed map.
        val type = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson<Map<String, String>>(json, type)[key].orEmpty()
    }

    /**
     * Adds the user's details to serviceUrl as query values taken from the request_service_url
     * template. An empty serviceUrl short-circuits to an empty string without reading user at all.
     */
    fun getServiceUrlString(user: Users?, serviceUrl: String): String {
        if (serviceUrl.isEmpty()) return ""

        // The four values fill the template in this order: first name, last name, email, phone.
        // The phone is turned into an empty string before encoding, so it is never passed as null.
        // The other three are passed as null when user or that field is null.
        val userInfo = String.format(
            context.getString(R.string.request_service_url),
            encodeQueryValue(user?.firstName),
            encodeQueryValue(user?.lastName),
            encodeQueryValue(user?.email),
            encodeQueryValue(user?.phoneNumber1.orEmpty())
        )

        // If the url already has a query part, the user info is appended after the "&"
        // separator. Otherwise it starts the query with "?". For example, "form" becomes "form?"
        // followed by the info, and "form?a=1" becomes "form?a=1&" followed by the info.
        return if (serviceUrl.contains("?")) {
            "$serviceUrl&$userInfo"
        } else {
            "$serviceUrl?$userInfo"
        }
    }

    private fun encodeQueryValue(value: String?): String? =
        value?.let { URLEncoder.encode(it, "UTF-8") }
}
