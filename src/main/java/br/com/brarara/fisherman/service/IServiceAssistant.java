/*
 * Abstraction for queueing background work identified by a Job value.
 */
package br.com.brarara.fisherman.service;

public interface IServiceAssistant {
    void enqueueWork(Job job);
}
