/*
 * Describes each message template by Android resource ids: its display name, title, icon and date
 * labels, which user roles may pick it, and the ordered tags of the form fields it shows. A
 * resource id of 0 marks a part the template does not have. getTemplates filters the constants by
 * a user-type string. The two getMessageTemplateByName overloads map either a localized name
 * (through a Context) or a fixed English key back to a constant. The position lookups index
 * straight into values(), so they depend on declaration order.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Declaration order matters, because getTemplates returns constants in this order and the position
 * lookups index by it. Only ABSENCE uses the eleven-argument constructor, so it is the only
 * constant with non-zero start and end date labels.
 */
public enum MessageTemplate {
    ABSENCE(
            R.string.enum_template_absence,
            R.string.absence,
            R.drawable.ic_absence,
            true,
            false,
            false,
            new int[]{
                    R.string.msg_field_tag_all_day,
                    R.string.msg_field_tag_starts,
                    R.string.msg_field_tag_ends
            },
            0,
            0,
            R.string.absence_from,
            R.string.absence_until),
    EMERGENCY(
            R.string.enum_template_emergency,
            0,
            R.drawable.ic_alert_triangle,
            true,
            false,
            false,
            new int[]{
                    R.string.msg_field_tag_topic,
                    R.string.msg_field_tag_place,
                    R.string.msg_field_tag_textfield
            },
            0,
            0),
    EVENT(
            R.string.enum_template_event,
            0,
            R.drawable.ic_calendar_new,
            true,
            false,
            false,
            new int[]{
                    R.string.msg_field_tag_topic,
                    R.string.msg_field_tag_place,
                    R.string.msg_field_tag_textfield,
                    R.string.msg_field_tag_starts,
                    R.string.msg_field_tag_ends
            },
            R.string.msg_field_hint_due_when,
            R.string.start),
    SURVEY(
            R.string.enum_template_survey,
            R.string.msg_error_title,
            R.drawable.ic_pie_chart_new,
            true,
            true,
            false,
            new int[]{},
            R.string.msg_field_hint_due_when,
            R.string.event_appointment_date_due),
    UNDEFINED(
            R.string.enum_template_undefined,
            R.string.msg_error_title,
            R.drawable.ic_file_new,
            true,
            true,
            false,
            new int[]{
                    R.string.msg_field_tag_load_template,
                    R.string.msg_field_tag_topic,
                    R.string.msg_field_tag_due,
                    R.string.msg_field_tag_textfield,
                    R.string.msg_field_tag_save_as_template
            },
            R.string.msg_field_hint_due_when,
            R.string.event_appointment_date_due),
    PAYMENT(
            R.string.enum_template_payment,
            R.string.payment_request,
            R.drawable.ic_payment_card,
            true,
            true,
            false,
            new int[]{
                    R.string.msg_field_tag_topic,
                    R.string.msg_field_tag_place,
                    R.string.msg_field_tag_textfield
            },
            0,
            R.string.event_appointment_date_due),
    MEETING(
            R.string.enum_template_meeting,
            0,
            0,
            false,
            false,
            false,
            new int[]{},
            0,
            R.string.start);

    /**
     * Read only by getTemplates, where it decides whether a parent sees this template.
     */
    private boolean isForParent;
    private boolean isForTeacher;
    private int enumNameRes;
    /**
     * EMERGENCY, EVENT and MEETING hold 0 here, so getMsgTempTitle should only be called for
     * constants with a real title id.
     */
    private int msgTempTitleRes;
    private int iconRes;
    private boolean attendanceCanRequired;
    /**
     * Resource ids of the field tags, in display order; SURVEY and MEETING have an empty array
     * rather than null.
     */
    private int[] viewTags;
    private int dueDateLabelRes;
    private int appointmentDateLabelRes;
    private int startDateLabelRes;
    private int endDateLabelRes;

    /**
     * Delegates first so the nine-argument constructor sets the shared fields; the two assignments
     * must follow the this(...) call, or the zeros it writes would replace these labels.
     */
    MessageTemplate(int enumNameRes, int msgTempTitleRes, int iconRes, boolean isForTeacher,
                    boolean isForParent, boolean attendanceCanRequired, int[] viewTags,
                    int dueDateLabelRes, int appointmentDateLabelRes, int startDateLabelRes, int endDateLabelRes) {
        this(enumNameRes, msgTempTitleRes, iconRes, isForTeacher, isForParent, attendanceCanRequired,
                viewTags, dueDateLabelRes, appointmentDateLabelRes);

        this.startDateLabelRes = startDateLabelRes;
        this.endDateLabelRes = endDateLabelRes;
    }

    /**
     * Zeroes the start and end labels, so any constant built only through this constructor reports
     * no start or end label.
     */
    MessageTemplate(int enumNameRes, int msgTempTitleRes, int iconRes, boolean isForTeacher,
                    boolean isForParent, boolean attendanceCanRequired, int[] viewTags,
                    int dueDateLabelRes, int appointmentDateLabelRes) {
        this.enumNameRes = enumNameRes;
        this.msgTempTitleRes = msgTempTitleRes;
        this.iconRes = iconRes;
        this.isForTeacher = isForTeacher;
        this.isForParent = isForParent;
        this.attendanceCanRequired = attendanceCanRequired;
        this.viewTags = viewTags;
        this.dueDateLabelRes = dueDateLabelRes;
        this.appointmentDateLabelRes = appointmentDateLabelRes;

        this.startDateLabelRes = 0;
        this.endDateLabelRes = 0;
    }

    public int getEnumNameRes() {
        return enumNameRes;
    }

    /**
     * Resolves the name in the current locale; the Context-based lookups below compare against
     * this text.
     */
    public String getEnumName(Context context) {
        return context.getString(enumNameRes);
    }

    public int getMsgTempTitleRes() {
        return msgTempTitleRes;
    }

    public String getMsgTempTitle(Context context) {
        return context.getString(msgTempTitleRes);
    }

    public int getIconRes() {
        return iconRes;
    }

    public int[] getViewTags() {
        return viewTags;
    }

    public boolean canAttendanceRequired() {
        return attendanceCanRequired;
    }

    /**
     * The condition reads as (teacher and isForTeacher) or (parent and isForParent), because &&
     * binds tighter than ||. UserType does not override toString, so the compared text is the
     * constant name, and "Teacher", "teacher" and "TEACHER" all match. For example, "Parent" gives
     * SURVEY, UNDEFINED and PAYMENT; "Teacher" gives every constant but MEETING; null or any other
     * string gives an empty list.
     */
    public static List<MessageTemplate> getTemplates(String userType) {
        List<MessageTemplate> messageTemplateList = new ArrayList<>();

        for (int i = 0; i < MessageTemplate.values().length; i++) {
            // show only templates for Teacher or Parent
            if (UserType.TEACHER.toString().equalsIgnoreCase(userType) && MessageTemplate.values()[i].isForTeacher
                    || UserType.PARENT.toString().equalsIgnoreCase(userType) && MessageTemplate.values()[i].isForParent) {
                messageTemplateList.add(MessageTemplate.values()[i]);
            }
        }

        return messageTemplateList;
    }

    /**
     * Falls back to UNDEFINED's icon when no template has this localized name, so callers always
     * get a drawable id.
     */
    public static int getIconResByName(Context context, String name) {
        MessageTemplate template = getMessageTemplateByName(context, name);

        if (template == null) {
            template = UNDEFINED;
        }

        return template.getIconRes();
    }

    /**
     * Exact, case-sensitive match against the name in the current locale; returns the first match,
     * or null when there is none or name is null.
     */
    public static MessageTemplate getMessageTemplateByName(Context context, String name) {
        MessageTemplate messageTemplate = null;

        for (MessageTemplate template : values()) {
            if (template.getEnumName(context).equals(name)) {
                messageTemplate = template;
                break;
            }
        }

        return messageTemplate;
    }

    /**
     * Matches on fixed English keys derived from each constant's name resource, so the result does
     * not depend on the device language. For example, "Payment" gives PAYMENT, while "payment" or
     * an unknown key gives null.
     */
    public static MessageTemplate getMessageTemplateByName(String name) {
        MessageTemplate messageTemplate = null;

        for (MessageTemplate template : values()) {
            String value;

            // A switch on resource ids requires R.string values that are compile-time constants.
            switch (template.getEnumNameRes()) {
                case R.string.enum_template_payment:
                    value = "Payment";
                    break;
                case R.string.enum_template_survey:
                    value = "Survey";
                    break;
                case R.string.enum_template_undefined:
                    value = "Undefined";
                    break;
                case R.string.enum_template_event:
                    value = "Event";
                    break;
                case R.string.enum_template_emergency:
                    value = "Emergency";
                    break;
                case R.string.enum_template_absence:
                    value = "Absence";
                    break;
                case R.string.enum_template_appointment:
                    value = "Appointment";
                    break;
                case R.string.enum_template_illness:
                    value = "Illness";
                    break;
                case R.string.enum_template_excursion:
                    value = "Excursion";
                    break;
                case R.string.enum_template_school_event:
                    value = "SchoolEvent";
                    break;
                case R.string.enum_template_coming_leaving_time:
                    value = "ComingLeavingTime";
                    break;
                case R.string.enum_template_medical_info:
                    value = "MedicalInfo";
                    break;
                case R.string.enum_template_meeting:
                    value = "Meeting";
                    break;
                case R.string.enum_template_homework:
                    value = "Homework";
                    break;
                case R.string.enum_template_timetable_change:
                    value = "TimetableChange";
                    break;
                case R.string.enum_template_behavior:
                    value = "Behavior";
                    break;
                default:
                    value = "";
            }

            if (value.equals(name)) {
                messageTemplate = template;
                break;
            }
        }

        return messageTemplate;
    }

    /**
     * The position counts all constants in declaration order, not the filtered list from
     * getTemplates; an index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public static MessageTemplate getMessageTemplateByPosition(int position) {
        return MessageTemplate.values()[position];
    }

    public static String getMessageTemplateTitleByPosition(Context context, int position) {
        return MessageTemplate.values()[position].getMsgTempTitle(context);
    }

    public int getDueDateLabelRes() {
        return dueDateLabelRes;
    }

    /**
     * ABSENCE, EMERGENCY and PAYMENT hold 0 here, so this should only be called for templates with
     * a due-date label.
     */
    public String getDueDateLabel(Context context) {
        return context.getString(dueDateLabelRes);
    }

    public int getAppointmentDateLabelRes() {
        return appointmentDateLabelRes;
    }

    public int getStartDateLabelRes() {
        return startDateLabelRes;
    }

    public int getEndDateLabelRes() {
        return endDateLabelRes;
    }

    /**
     * An unknown name falls back to UNDEFINED's label; a known template can still return 0, as
     * ABSENCE and EMERGENCY do.
     */
    public static int getAppointmentDateLabelResByName(Context context, String name) {
        MessageTemplate template = getMessageTemplateByName(context, name);

        if (template != null) {
            return template.getAppointmentDateLabelRes();
        } else {
            template = UNDEFINED;
            return template.getAppointmentDateLabelRes();
        }
    }
}
