package com.renvirix.data.source.tracking.remote

/**
 * Service of the tracking backend, which is not known yet. It has no calls until the tracking use
 * cases need them.
 */
interface TrackingService
