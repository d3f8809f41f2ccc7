package com.renvirix.presentation.model.childclassinfo

import com.renvirix.data.entities.Teachers

/**
 * What the child's class screen shows: the class name and logo, its teachers, and the pupil the
 * parent is looking at.
 */
data class ChildClassInfo(
    val className: String,
    val pictureUrl: String,
    val teachersList: List<Teachers>,
    val pupilId: String
)
