package com.renvirix.data.helpers

/**
 * Helper of the main screen for system messages (MainViewModel takes it from Koin). No existing
 * caller uses a member yet.
 */
class SystemMessagesHelper
