package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

/**
 * Stand-in for the photo picker's pause-on-scroll type: pauses thumbnail loading while the list
 * scrolls or flings, as asked, and resumes it when the list stops.
 */
public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void resume(Context context);

    public abstract void pause(Context context);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll
                || scrollState == SCROLL_STATE_FLING && pauseOnFling) {
            pause(view.getContext());
        } else {
            resume(view.getContext());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
