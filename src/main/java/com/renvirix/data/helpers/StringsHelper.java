/*
 * Chooses the wording of a UI string for the kind of organization. A caller passes a base string
 * resource id, and the method swaps it for a variant chosen either from OrganizationEmployeesType
 * (EDUCATORS or TRAINERS) or from OrganizationParticipantsType, then resolves the result through
 * the given Context. Each branch starts from its base id and overrides it only for the enum values
 * it names, so any other value keeps the base wording. Ids with no branch are resolved unchanged.
 * The class keeps no state and is used only through its static method.
 */
package com.renvirix.data.helpers;

import android.content.Context;

import com.renvirix.R;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;

public class StringsHelper {

    /**
     * The private constructor prevents instances; the class is used only through the static
     * getString.
     */
    private StringsHelper() {
    }

    /**
     * resId works as a lookup key, and only the base ids listed in the cases below get a variant.
     * Switching on a null enum throws NullPointerException, so employeesType must be non-null for
     * the branches that switch on it, and participantsType for the branches that use it. A branch
     * ignores whichever type argument it does not read. params become format arguments only in the
     * branches that pass them to getString; the other branches drop them, except where a branch
     * reads params[0] itself.
     */
    public static String getString(final Context context, int resId, final OrganizationEmployeesType employeesType, final OrganizationParticipantsType participantsType, Object... params) {

        String result = null;
        switch (resId) {
            // Example: EDUCATORS gives list_of_children, TRAINERS gives list_of_participants, and
            // any other employee type keeps list_of_pupils.
            case R.string.list_of_pupils: {
                int res = R.string.list_of_pupils;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.list_of_children;
                        break;
                    case TRAINERS:
                        res = R.string.list_of_participants;
                        break;
                }
                // Resolved without params, so any arguments the caller supplied are dropped in
                // this branch and in every branch that calls getString(res).
                result = context.getString(res);
                break;
            }
            case R.string.students_label: {
                int res = R.string.students_label;
                // The first param is read as a count. A missing or null first param counts as 0,
                // and a value that is not an Integer fails the unboxing cast with
                // ClassCastException.
                final int numberOfStudents = (params.length > 0 && params[0] != null) ? (int) params[0] : 0;
                // Unlike the other employee switches, this one has a default, so every type picks
                // singular or plural from the count. For example, TRAINERS with params {1} gives
                // one_participant, TRAINERS with {3} or no params gives participants_label, and an
                // unlisted type with {1} gives one_pupil.
                switch (employeesType) {
                    case EDUCATORS:
                        res = numberOfStudents == 1 ? R.string.one_child : R.string.children_label;
                        break;
                    case TRAINERS:
                        res = numberOfStudents == 1 ? R.string.one_participant : R.string.participants_label;
                        break;
                    default:
                        res = numberOfStudents == 1 ? R.string.one_pupil : R.string.students_label;
                        break;
                }
                // The count only selects the singular or plural resource; it is not formatted into
                // the text.
                result = context.getString(res);
                break;
            }
            case R.string.several_parents: {
                int res = R.string.several_parents;
                // Participant-based branch: STUDENTS and PARTICIPANTS get their own wording, and
                // any other participant type, such as PARENTS_OF_STUDENTS, keeps the parents text.
                // The two branches that follow use the same mapping.
                switch (participantsType) {
                    case STUDENTS:
                        res = R.string.several_students;
                        break;
                    case PARTICIPANTS:
                        res = R.string.several_participants;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.all_parents: {
                int res = R.string.all_parents;
                switch (participantsType) {
                    case STUDENTS:
                        res = R.string.all_students;
                        break;
                    case PARTICIPANTS:
                        res = R.string.all_participants;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.parents: {
                int res = R.string.parents;
                switch (participantsType) {
                    case STUDENTS:
                        res = R.string.students;
                        break;
                    case PARTICIPANTS:
                        res = R.string.participants;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.amount_per_pupil: {
                int res = R.string.amount_per_pupil;
                // From here the employee-based branches follow one pattern: EDUCATORS selects the
                // children or educators id, TRAINERS selects the participants or trainers id, and
                // anything else keeps the base id.
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.amount_per_child;
                        break;
                    case TRAINERS:
                        res = R.string.amount_per_participant;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.there_are_no_students: {
                int res = R.string.there_are_no_students;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.there_are_no_children;
                        break;
                    case TRAINERS:
                        res = R.string.there_are_no_participants;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.use_your_browser_add_students: {
                int res = R.string.use_your_browser_add_students;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.use_your_browser_add_children;
                        break;
                    case TRAINERS:
                        res = R.string.use_your_browser_add_participants;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.checklist_choose_students_title: {
                int res = R.string.checklist_choose_students_title;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.checklist_choose_children_title;
                        break;
                    case TRAINERS:
                        res = R.string.checklist_choose_participants_title;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.checklist_students_hint: {
                int res = R.string.checklist_students_hint;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.checklist_children_hint;
                        break;
                    case TRAINERS:
                        res = R.string.checklist_participants_hint;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.checklist_students_marked: {
                int res = R.string.checklist_students_marked;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.checklist_children_marked;
                        break;
                    case TRAINERS:
                        res = R.string.checklist_participants_marked;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.absence_info: {
                // Here the base id is not the fallback. Types other than EDUCATORS and TRAINERS
                // get absence_info_teachers, and EDUCATORS maps back to absence_info itself. So
                // passing absence_info with an unlisted type returns the teachers text, not the
                // text the id names.
                int res = R.string.absence_info_teachers;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.absence_info;
                        break;
                    case TRAINERS:
                        res = R.string.absence_info_trainers;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.teachers_label: {
                int res = R.string.teachers_label;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.educators_label;
                        break;
                    case TRAINERS:
                        res = R.string.trainers_label;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.all_teachers_label: {
                int res = R.string.all_teachers_label;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.all_educators_label;
                        break;
                    case TRAINERS:
                        res = R.string.all_trainers_label;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.all_teachers: {
                int res = R.string.all_teachers;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.all_educators;
                        break;
                    case TRAINERS:
                        res = R.string.all_trainers;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.several_teachers: {
                int res = R.string.several_teachers;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.several_educators;
                        break;
                    case TRAINERS:
                        res = R.string.several_trainers;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.select_all_teachers: {
                int res = R.string.select_all_teachers;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.select_all_educators;
                        break;
                    case TRAINERS:
                        res = R.string.select_all_trainers;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.send_to_all_teachers: {
                int res = R.string.send_to_all_teachers;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.send_to_all_educators;
                        break;
                    case TRAINERS:
                        res = R.string.send_to_all_trainers;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.all_children_label: {
                int res = R.string.all_children_label;
                // Two participant values map to each variant: STUDENTS and PARENTS_OF_STUDENTS
                // both give all_students, PARTICIPANTS and PARENTS_OF_PARTICIPANTS both give
                // all_participants, and any other type keeps all_children_label.
                switch (participantsType) {
                    case STUDENTS:
                    case PARENTS_OF_STUDENTS:
                        res = R.string.all_students;
                        break;
                    case PARTICIPANTS:
                    case PARENTS_OF_PARTICIPANTS:
                        res = R.string.all_participants;
                        break;
                }
                // The same params are handed as format arguments to whichever of the three ids was
                // chosen.
                result = context.getString(res, params);
                break;
            }
            case R.string.other_students_label: {
                int res = R.string.other_students_label;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.other_children_label;
                        break;
                    case TRAINERS:
                        res = R.string.other_participants_label;
                        break;
                }
                result = context.getString(res);
                break;
            }
            // Teacher signature summaries switch on employee type and are resolved without params.
            // The parent signature summaries further down switch on participant type and do pass
            // params.
            case R.string.signatures_sign_teachers_summary: {
                int res = R.string.signatures_sign_teachers_summary;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.signatures_sign_educators_summary;
                        break;
                    case TRAINERS:
                        res = R.string.signatures_sign_trainers_summary;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.signatures_no_sign_teachers_summary: {
                int res = R.string.signatures_no_sign_teachers_summary;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.signatures_no_sign_educators_summary;
                        break;
                    case TRAINERS:
                        res = R.string.signatures_no_sign_trainers_summary;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.add_number_of_attending_parents: {
                int res = R.string.add_number_of_attending_parents;
                // These three branches ask participantsType for its category instead of switching
                // on it. If it reports participants or students, the attendee wording replaces the
                // base text; otherwise the base text stays. A null participantsType throws
                // NullPointerException here as well.
                if (participantsType.isParticipants() || participantsType.isStudents()) {
                    res = R.string.add_the_number_of_other_attendees;
                }
                result = context.getString(res);
                break;
            }
            case R.string.will_your_child_attend_the_event: {
                int res = R.string.will_your_child_attend_the_event;
                // Same category test: for a student or participant audience,
                // will_you_attend_the_event replaces the question about the child.
                if (participantsType.isParticipants() || participantsType.isStudents()) {
                    res = R.string.will_you_attend_the_event;
                }
                result = context.getString(res);
                break;
            }
            case R.string.will_you_as_a_parent_attend_the_event: {
                int res = R.string.will_you_as_a_parent_attend_the_event;
                // With the same test, the question to parents is swapped for
                // will_parents_or_the_relatives when the audience reports participants or
                // students.
                if (participantsType.isParticipants() || participantsType.isStudents()) {
                    res = R.string.will_parents_or_the_relatives;
                }
                result = context.getString(res);
                break;
            }
            // The drive empty-state branches forward params as format arguments. Whichever variant
            // is chosen is formatted with the same arguments the caller passed for the base id.
            case R.string.fox_drive_main_folder_empty_state_parent_teachers: {
                int res = R.string.fox_drive_main_folder_empty_state_parent_teachers;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.fox_drive_main_folder_empty_state_parent_educators;
                        break;
                    case TRAINERS:
                        res = R.string.fox_drive_main_folder_empty_state_parent_trainers;
                        break;
                }
                result = context.getString(res, params);
                break;
            }
            case R.string.fox_drive_folder_empty_state_teacher_submission_parents: {
                int res = R.string.fox_drive_folder_empty_state_teacher_submission_parents;
                // This drive branch switches on participantsType, not employeesType, so it depends
                // on a non-null participant type.
                switch (participantsType) {
                    case STUDENTS:
                        res = R.string.fox_drive_folder_empty_state_teacher_submission_students;
                        break;
                    case PARTICIPANTS:
                        res = R.string.fox_drive_folder_empty_state_teacher_submission_participants;
                        break;
                }
                result = context.getString(res, params);
                break;
            }
            case R.string.fox_drive_folder_empty_state_parent_read_teachers: {
                int res = R.string.fox_drive_folder_empty_state_parent_read_teachers;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.fox_drive_folder_empty_state_parent_read_educators;
                        break;
                    case TRAINERS:
                        res = R.string.fox_drive_folder_empty_state_parent_read_trainers;
                        break;
                }
                result = context.getString(res, params);
                break;
            }
            case R.string.student_parents_attending: {
                int res = R.string.student_parents_attending;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.children_parents_attending;
                        break;
                    case TRAINERS:
                        res = R.string.participants_parents_attending;
                        break;
                }
                // student_parents_attending formats params, while the students_attending branch
                // below calls getString without them, so arguments passed for that one are
                // dropped.
                result = context.getString(res, params);
                break;
            }
            case R.string.students_attending: {
                int res = R.string.students_attending;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.children_attending;
                        break;
                    case TRAINERS:
                        res = R.string.participants_attending;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.hint_create_checklist_text_teachers: {
                int res = R.string.hint_create_checklist_text_teachers;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.hint_create_checklist_text_educators;
                        break;
                    case TRAINERS:
                        res = R.string.hint_create_checklist_text_trainers;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.signatures_sign_parents_summary: {
                int res = R.string.signatures_sign_parents_summary;
                // Participant-based, like the several_parents branch, but params are forwarded
                // here as format arguments.
                switch (participantsType) {
                    case STUDENTS:
                        res = R.string.signatures_sign_students_summary;
                        break;
                    case PARTICIPANTS:
                        res = R.string.signatures_sign_participants_summary;
                        break;
                }
                result = context.getString(res, params);
                break;
            }
            case R.string.signatures_no_sign_parents_summary: {
                int res = R.string.signatures_no_sign_parents_summary;
                switch (participantsType) {
                    case STUDENTS:
                        res = R.string.signatures_no_sign_students_summary;
                        break;
                    case PARTICIPANTS:
                        res = R.string.signatures_no_sign_participants_summary;
                        break;
                }
                result = context.getString(res, params);
                break;
            }
            case R.string.no_teachers_in_class: {
                int res = R.string.no_teachers_in_class;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.no_educators_in_class;
                        break;
                    case TRAINERS:
                        res = R.string.no_trainers_in_class;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.follow_the_instructions: {
                int res = R.string.follow_the_instructions;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.follow_the_instructions_educators;
                        break;
                    case TRAINERS:
                        res = R.string.follow_the_instructions_trainers;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.informed_about_absence: {
                int res = R.string.informed_about_absence;
                switch (employeesType) {
                    case EDUCATORS:
                        res = R.string.informed_about_absence_educators;
                        break;
                    case TRAINERS:
                        res = R.string.informed_about_absence_trainers;
                        break;
                }
                result = context.getString(res);
                break;
            }
            case R.string.recipient_parents: {
                // This branch chooses content rather than a variant. For a parents audience the
                // recipient_parents template is formatted with params. For any other audience,
                // params[0], cast to String, is returned as the text itself. In that case params
                // must hold at least one element, and its first element must be a String or null;
                // otherwise an ArrayIndexOutOfBoundsException or ClassCastException is thrown.
                if (participantsType.isParents()) {
                    result = context.getString(R.string.recipient_parents, params);
                } else {
                    // If params[0] is null, result stays null, and the return falls back to the
                    // unformatted recipient_parents text.
                    result = (String) params[0];
                }

            }
        }
        // result is null only when resId matched no case or the recipient branch got a null first
        // param. The id is then resolved as-is and params are ignored, so an unlisted id called
        // with params {5} returns its raw text without formatting.
        return result == null ? context.getString(resId) : result;
    }
}
