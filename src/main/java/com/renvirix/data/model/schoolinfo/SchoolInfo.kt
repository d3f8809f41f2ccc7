package com.renvirix.data.model.schoolinfo

import com.renvirix.data.entities.SchoolInfoItems

/**
 * One entry of a school's info page: the school logo, a text, or a link with its button text.
 */
sealed class SchoolInfo {
    abstract val title: String

    data class Logo(override val title: String, val logoUrl: String) : SchoolInfo()

    data class Text(override val title: String, val text: String) : SchoolInfo()

    data class Link(override val title: String, val url: String, val actionText: String) : SchoolInfo()
}

/**
 * The item type names the kind (compared ignoring case); any type other than logo and link is
 * shown as text.
 */
fun SchoolInfoItems.toSchoolInfo(): SchoolInfo = when {
    itemType.equals("Logo", true) -> SchoolInfo.Logo(title.orEmpty(), logoUrl.orEmpty())
    itemType.equals("Link", true) -> SchoolInfo.Link(title.orEmpty(), content.orEmpty(), actionText.orEmpty())
    else -> SchoolInfo.Text(title.orEmpty(), content.orEmpty())
}
