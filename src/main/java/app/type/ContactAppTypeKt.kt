/*
 * Adds an appType property to contacts by mapping their appId through AppType.forAppId.
 */
package app.type

import com.jaltanor.converse.core.contact.data.ContactEntity

val ContactEntity.appType: AppType?
    get() = AppType.forAppId(appId)
