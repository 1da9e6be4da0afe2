/*
 * Tracks the tutorial's current and previous step and saves both to GameManager on every accepted
 * change. setStep() is ignored once the tutorial is finished. A wait step is never copied into
 * previous, so previous holds the last non-wait step. finish() locks the tutorial and reports
 * completion, while restore() reloads saved steps without saving them again.
 */
package br.com.brarara.fisherman.screen.tutorial;

import br.com.brarara.fisherman.common.GameManager;

import com.badlogic.gdx.utils.Logger;

/**
 * Manage a current step and a previous step
 * tracing the completeness of the tutorial.
 */
public class TutorialManager {

    private static final Logger logger = new Logger(TutorialManager.class.getSimpleName(), Logger.DEBUG);
    private boolean finished;
    private Step currentStep;
    private Step previousStep;

    public TutorialManager(Step step) {
        currentStep = step;
        previousStep = step;
        // A manager constructed on a finish step is finished from the start and rejects setStep().
        finished = step.isFinish();
    }

    public Step getStep() {
        return currentStep;
    }

    public void setStep(Step nextStep) {
        // If the tutorial was finish then cancel the action
        if (finished)
            return;

        // Example: going from step A to wait step W and then to B leaves previous at A, because W
        // is skipped while it is current.
        if (!currentStep.isWait()) {
            previousStep = currentStep;
        }

        currentStep = nextStep;
        saveProgress();
        logger.debug("Previous Step " + previousStep.name() + " Current Step " + nextStep.name());
    }

    public Step getPreviousStep() {
        return previousStep;
    }

    public boolean inProgress() {
        // Reads the saved GameManager flag rather than this object's own state.
        return GameManager.INSTANCE.showTutorial();
    }

    public void finish() {
        logger.debug("Finished!");
        currentStep = Step.FINISH;
        previousStep = Step.FINISH;
        finished = true;
        // After this, setStep() returns early until restore() is given a current step that is not
        // a finish step.
        GameManager.INSTANCE.tutorialFinished();
    }

    public boolean isSuspended() {
        return currentStep.isWait() && !currentStep.isFinish();
    }

    public boolean isRunning() {
        return !currentStep.isWait() && !currentStep.isFinish();
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Saves the current and previous step.
     */
    public void saveProgress() {
        GameManager.INSTANCE.setTutorialCurrentStep(currentStep);
        GameManager.INSTANCE.setTutorialPreviousStep(previousStep);
        logger.debug("Saving progress previous " + previousStep.name() + " and current " + currentStep);
    }

    public void restore(Step previousStep, Step currentStep) {
        this.currentStep = currentStep;
        this.previousStep = previousStep;
        // finished follows the restored current step, so restoring a non-finish step accepts
        // setStep() again; nothing is saved here.
        this.finished = currentStep.isFinish();
        logger.debug("Tutorial restaurado previous " + this.previousStep.name() + " and current " + this.currentStep);
    }
}
