// Plain declaration of a shrunk Glide manager interface that app/notification/AnalyticsTracker implements.
package com.bumptech.glide.manager

interface m_2
