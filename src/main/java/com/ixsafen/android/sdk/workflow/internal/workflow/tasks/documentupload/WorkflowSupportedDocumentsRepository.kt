package com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload

import com.ixsafen.android.sdk.capture.internal.ui.countryselection.SupportedDocumentsRepository

/**
 * The documents the workflow's document-upload task accepts.
 */
class WorkflowSupportedDocumentsRepository : SupportedDocumentsRepository
