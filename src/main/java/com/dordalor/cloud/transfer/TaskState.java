/*
 * Stages of a transfer task, from queued to its end state.
 */
package com.dordalor.cloud.transfer;

public enum TaskState {
    INIT, TRANSFERRING, FINISHED, CANCELLED, FAILED
}
