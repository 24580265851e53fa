package com.ixsafen.api.client.data

/**
 * What the backend found out about an uploaded document.
 */
class DocumentFeatures
