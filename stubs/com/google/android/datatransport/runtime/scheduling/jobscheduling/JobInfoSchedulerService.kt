// Plain declaration of datatransport's job service, used by app/presentation/handlers/MultiTaskRunnable kind 6.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

abstract class JobInfoSchedulerService : android.app.job.JobService()
