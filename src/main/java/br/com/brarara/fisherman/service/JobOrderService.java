/*
 * Background JobIntentService worker for ORDER jobs; onHandleWork only prints the service's simple
 * class name to standard output.
 */
package br.com.brarara.fisherman.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class JobOrderService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        System.out.println("Started Service Name: " + JobOrderService.class.getSimpleName());
    }
}
