/*
 * Checks that enqueueing the ORDER job on the launcher's service assistant schedules exactly one
 * pending job. That job has id 100 and is run by JobOrderService.
 */
package br.com.brarara.fisherman.service;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import br.com.brarara.fisherman.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceAssistantTest {

    @Test
    public void theOrderJobIsHandedToJobOrderService() {
        // Robolectric builds the launcher activity and takes it through setup.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        launcher.getServiceAssistant().enqueueWork(Job.ORDER);

        // The pending jobs are read back from the activity's JobScheduler.
        List<JobInfo> jobs = ((JobScheduler) launcher.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(100, jobs.get(0).getId());
        assertEquals(JobOrderService.class.getName(), jobs.get(0).getService().getClassName());
    }
}
