/*
 * Minimal contract for a stage that reports whether it has finished.
 */
package com.lorvevel.libanc.stage;

public interface RaceStage {

    boolean isFinished();
}
