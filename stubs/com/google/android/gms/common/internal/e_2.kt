// Plain declaration of a shrunk play-services internal interface that app/notification/AnalyticsTracker implements.
package com.google.android.gms.common.internal

interface e_2
