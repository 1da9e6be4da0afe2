/*
 * Job kinds, each with the numeric id passed to JobIntentService when enqueued.
 */
package br.com.brarara.fisherman.service;

public enum Job {
    ORDER(100);

    public final int id;

    Job(int id) {
        this.id = id;
    }
}
