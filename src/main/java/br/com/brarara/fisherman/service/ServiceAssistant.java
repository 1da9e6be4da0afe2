/*
 * Turns a Job into an enqueued JobIntentService request using the stored Context; only ORDER is
 * mapped, to JobOrderService.
 */
package br.com.brarara.fisherman.service;

import android.content.Context;
import android.content.Intent;

public class ServiceAssistant implements IServiceAssistant {
    private final Context context;

    public ServiceAssistant(Context context) {
        this.context = context;
    }

    @Override
    public void enqueueWork(Job job) {
        // An empty Intent is sent, and the job id (100 for ORDER) identifies the work; any other
        // Job value, or null, enqueues nothing.
        Intent intent = new Intent();
        if (Job.ORDER.equals(job)) {
            JobOrderService.enqueueWork(context, JobOrderService.class, job.id, intent);
        }
    }
}
