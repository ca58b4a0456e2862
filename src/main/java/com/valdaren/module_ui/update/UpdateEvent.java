package com.valdaren.module_ui.update;

/**
 * EventBus event of the APK download: status -1 failed, 0 downloading, 1 done; progress 0..100.
 */
public class UpdateEvent {

    private final int status;
    private final int progress;

    public UpdateEvent(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
