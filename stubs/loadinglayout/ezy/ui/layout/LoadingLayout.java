// Stand-in for LoadingLayout (ezy.ui.layout, served by no registry): a frame that shows either its own
// children (the content), the loading layout or the empty layout. It starts loading; until a loading
// layout is set, loading leaves the content in view. Each state layout is inflated when first shown,
// and the empty one is handed to the OnInflateListener then.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {
    private static final int LOADING = 0, EMPTY = 1, CONTENT = 2;
    private int state = LOADING;
    private int loadingResId, emptyResId;
    private View loadingView, emptyView;
    private OnInflateListener onEmptyInflateListener;

    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoadingLayout setLoading(int id) {
        if (id != loadingResId) {
            removeView(loadingView);
            loadingView = null;
            loadingResId = id;
        }
        show(state);
        return this;
    }

    public LoadingLayout setEmpty(int id) {
        if (id != emptyResId) {
            removeView(emptyView);
            emptyView = null;
            emptyResId = id;
        }
        show(state);
        return this;
    }

    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        this.onEmptyInflateListener = listener;
        return this;
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    private void show(int state) {
        this.state = state;
        if (state == LOADING && loadingView == null && loadingResId != 0) {
            loadingView = inflate(loadingResId);
        }
        if (state == EMPTY && emptyView == null && emptyResId != 0) {
            emptyView = inflate(emptyResId);
            if (onEmptyInflateListener != null) onEmptyInflateListener.onInflate(emptyView);
        }
        boolean content = state == CONTENT || (state == LOADING && loadingView == null);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = child == loadingView ? state == LOADING
                    : child == emptyView ? state == EMPTY : content;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private View inflate(int id) {
        View view = LayoutInflater.from(getContext()).inflate(id, this, false);
        addView(view);
        return view;
    }
}
