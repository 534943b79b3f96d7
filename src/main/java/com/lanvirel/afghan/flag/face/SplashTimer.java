package com.lanvirel.afghan.flag.face;

import android.view.View;

import com.lanvirel.afghan.flag.face.Activities.StartingScreenActivity;

/**
 * Background work by index. 10 is the splash timer: it waits off the UI thread, then swaps the
 * loading animation for the button that leads on.
 */
public final class SplashTimer implements Runnable {
    public final int index;
    public final Object target;

    public SplashTimer(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 10: {
                StartingScreenActivity activity = (StartingScreenActivity) this.target;
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    return;
                }
                // Views may only be touched on the UI thread.
                activity.runOnUiThread(() -> {
                    activity.binding.rel.setVisibility(View.GONE);
                    activity.binding.dummyButton.setVisibility(View.VISIBLE);
                });
                return;
            }
            default:
                return;
        }
    }
}
