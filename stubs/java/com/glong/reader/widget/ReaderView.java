// Stand-in for the page-turning reader library (com.glong.reader): the reading view with its
// manager and adapter. It downloads chapters through the adapter, keeps them in a cache, draws the
// current page and turns pages on side taps and swipes (instantly, with no animation). A child added
// as FIRST_PAGE is a page of its own before the first page of chapter 0: the book opens on it.
package com.glong.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.glong.reader.TurnStatus;
import com.glong.reader.util.ReaderCache;
import com.glong.reader.util.Request;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ReaderView extends FrameLayout {

    /** Where a child added with {@link #addView(View, ChildInPage)} shows. */
    public enum ChildInPage {
        /** The book's first page, before chapter 0's first page. */
        FIRST_PAGE
    }

    private ReaderManager mManager;
    private Adapter<?, ?> mAdapter;
    private PageChangedCallback mCallback;
    private Effect mEffect;
    private View mFirstPageChild;
    private float mDownX;
    private final int mTouchSlop;
    private final int mDefaultTextSize;

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultTextSize = Math.min(120, Math.max(20, (int) (18 * density)));
    }

    public void setReaderManager(ReaderManager manager) {
        mManager = manager;
        manager.mView = this;
        link();
    }

    public void setAdapter(Adapter<?, ?> adapter) {
        mAdapter = adapter;
        link();
    }

    private void link() {
        if (mManager != null && mAdapter != null) {
            mManager.mAdapter = mAdapter;
            mAdapter.mManager = mManager;
        }
    }

    public void setPageChangedCallback(PageChangedCallback callback) {
        mCallback = callback;
    }

    /**
     * The effect is only stored before the repaint. Nothing in this stub reads mEffect, so every
     * effect switches pages at once. The library instead draws each turn with the effect that was
     * set, for example a slide for cover or a curl for the both-way page curl.
     */
    public void setEffect(Effect effect) {
        mEffect = effect;
        invalidate();
    }

    public void setTextSize(int textSize, int textColor) {
        if (mManager == null) {
            return;
        }
        mManager.getReaderResolve().setTextSize(textSize);
        mManager.getReaderResolve().setTextColor(textColor);
        invalidateBothPage();
    }

    public int getTextSize() {
        int size = mManager == null ? 0 : mManager.getReaderResolve().getTextSize();
        return size > 0 ? size : mDefaultTextSize;
    }

    /** Lays the chapter out again if the text settings changed, then repaints. */
    public void invalidateBothPage() {
        if (mManager != null) {
            mManager.relayout(true);
        }
        refresh();
    }

    public void addView(View child, ChildInPage where) {
        mFirstPageChild = child;
        addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    void refresh() {
        updateChildren();
        invalidate();
    }

    protected void updateChildren() {
        if (mFirstPageChild != null) {
            mFirstPageChild.setVisibility(mManager != null && mManager.onCover() ? VISIBLE : GONE);
        }
    }

    /** Called after each turn the view asked of its callback. */
    protected void onTurned(boolean next, TurnStatus status) {
    }

    int[] pageSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return new int[]{getWidth() > 0 ? getWidth() : dm.widthPixels, getHeight() > 0 ? getHeight() : dm.heightPixels};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mManager != null && w > 0 && h > 0) {
            mManager.getReaderResolve().mDirty = true;
            mManager.relayout(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mManager == null) {
            return;
        }
        ReaderResolve resolve = mManager.getReaderResolve();
        if (mManager.mLoading >= 0) {
            resolve.drawMessage(canvas, "正在加载…", getWidth(), getHeight());
        } else if (mManager.mError) {
            resolve.drawMessage(canvas, "加载失败，点击屏幕两侧重试", getWidth(), getHeight());
        } else if (resolve.hasChapter()) {
            resolve.draw(canvas, mManager.mPage);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        }
        // A horizontal swipe turns the page even over a child (the cover or an ad).
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop) {
                    turn(dx < 0);
                } else if (event.getX() < getWidth() / 3f) {
                    turn(false);
                } else if (event.getX() > getWidth() * 2 / 3f) {
                    turn(true);
                }
                break;
        }
        return true;
    }

    private void turn(boolean next) {
        if (mCallback == null) {
            return;
        }
        TurnStatus status = next ? mCallback.toNextPage() : mCallback.toPrevPage();
        onTurned(next, status);
        refresh();
    }

    /** Holds the position in the book and moves it; loads chapters through the adapter. */
    public static class ReaderManager {
        ReaderView mView;
        Adapter<?, ?> mAdapter;
        private ReaderResolve mResolve;
        private OnReaderWatcherListener mListener;
        private final ReaderCache mCache = new ReaderCache();
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        /** Page shown in the resolve's chapter. */
        int mPage;
        /** Chapter being downloaded, or -1. */
        int mLoading = -1;
        boolean mError;
        /** On the FIRST_PAGE child's page: a forward turn leaves it, a backward one from chapter 0's first page returns, a jump clears it. */
        private boolean mOnCover = true;
        private int mSeq;
        /** The chapter and page shown, or being loaded, or that failed to load. */
        private int mWanted = -1, mWantedPage;
        private int mPendingChapter = -1, mPendingPage;
        private String mPendingKey, mPendingName;

        public void setCustomReaderResolve(ReaderResolve resolve) {
            mResolve = resolve;
        }

        public ReaderResolve getReaderResolve() {
            if (mResolve == null) {
                mResolve = new ReaderResolve();
            }
            return mResolve;
        }

        public void setOnReaderWatcherListener(OnReaderWatcherListener listener) {
            mListener = listener;
        }

        public ReaderCache getCache() {
            return mCache;
        }

        /**
         * Opens chapterIndex at pageIndex from the text cached under cacheKey, or downloads the
         * chapter if it is not cached. Before the chapter list exists it waits for
         * {@link Adapter#notifyDataSetChanged()}.
         */
        public void startFromCache(String cacheKey, int chapterIndex, int pageIndex, String chapterName) {
            mPendingKey = cacheKey;
            mPendingChapter = Math.max(chapterIndex, 0);
            mPendingPage = pageIndex;
            mPendingName = chapterName;
            mOnCover = false;
            if (chapterCount() > 0) {
                applyPending();
            }
        }

        public TurnStatus toNextPage() {
            TurnStatus blocked = blocked(TurnStatus.NO_NEXT_CHAPTER);
            if (blocked != null) {
                return blocked;
            }
            if (onCover()) {
                mOnCover = false;
                refreshView();
                return TurnStatus.LOAD_SUCCESS;
            }
            relayout(false);
            if (mPage < getReaderResolve().getPageCount() - 1) {
                mPage++;
                pageChanged();
                return TurnStatus.LOAD_SUCCESS;
            }
            return open(mWanted + 1, 0);
        }

        public TurnStatus toPrevPage() {
            TurnStatus blocked = blocked(TurnStatus.NO_PREV_CHAPTER);
            if (blocked != null) {
                return blocked;
            }
            relayout(false);
            if (mPage > 0) {
                mPage--;
                pageChanged();
                return TurnStatus.LOAD_SUCCESS;
            }
            if (mWanted == 0 && mView != null && mView.mFirstPageChild != null && !mOnCover) {
                mOnCover = true;
                refreshView();
                return TurnStatus.LOAD_SUCCESS;
            }
            return open(mWanted - 1, -1);
        }

        public TurnStatus toNextChapter() {
            mOnCover = false;
            return open(mWanted + 1, 0);
        }

        public TurnStatus toPrevChapter() {
            mOnCover = false;
            return open(mWanted - 1, 0);
        }

        /** pageIndex -1 opens the chapter's last page. */
        public TurnStatus toSpecifiedChapter(int chapterIndex, int pageIndex) {
            mOnCover = false;
            return open(chapterIndex, pageIndex);
        }

        /** Status of a page turn that cannot move within a shown chapter, or null if it can. */
        private TurnStatus blocked(TurnStatus nothingShown) {
            if (mLoading >= 0) {
                return TurnStatus.DOWNLOADING;
            }
            if (mError) {
                return open(mWanted, mWantedPage);
            }
            return getReaderResolve().hasChapter() ? null : nothingShown;
        }

        private int chapterCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        void onDataChanged() {
            int count = chapterCount();
            if (count == 0) {
                return;
            }
            if (mPendingChapter >= 0) {
                applyPending();
            } else if (mWanted < 0) {
                open(0, 0);
            } else {
                open(Math.min(mWanted, count - 1), mWantedPage);
            }
        }

        private void applyPending() {
            int chapter = Math.min(mPendingChapter, chapterCount() - 1);
            String text = mCache.get(mPendingKey);
            mPendingChapter = -1;
            if (text == null) {
                open(chapter, mPendingPage);
            } else {
                mSeq++;
                mLoading = -1;
                show(chapter, mPendingPage, mPendingName, text);
            }
        }

        private TurnStatus open(int chapter, int page) {
            if (chapter < 0) {
                return TurnStatus.NO_PREV_CHAPTER;
            }
            if (chapter >= chapterCount()) {
                return TurnStatus.NO_NEXT_CHAPTER;
            }
            String text = mCache.get(mAdapter.key(chapter));
            if (text != null) {
                mSeq++;
                mLoading = -1;
                show(chapter, page, mAdapter.name(chapter), text);
                return TurnStatus.LOAD_SUCCESS;
            }
            mWanted = chapter;
            mWantedPage = page;
            if (mLoading != chapter) {
                download(chapter);
            }
            return TurnStatus.DOWNLOADING;
        }

        private void download(final int chapter) {
            final int seq = ++mSeq;
            mLoading = chapter;
            mError = false;
            final String key = mAdapter.key(chapter);
            final String name = mAdapter.name(chapter);
            final Callable<String> job = mAdapter.loader(chapter);
            if (mListener != null) {
                mListener.onChapterDownloadStart(chapter);
            }
            refreshView();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String text;
                    try {
                        text = job.call();
                        if (text == null) {
                            text = "";
                        }
                    } catch (Throwable e) {
                        text = null;
                    }
                    final String result = text;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            delivered(seq, chapter, key, name, result);
                        }
                    });
                }
            }, "reader-chapter-" + chapter).start();
        }

        private void delivered(int seq, int chapter, String key, String name, String text) {
            if (text != null) {
                mCache.put(key, text);
            }
            if (mListener != null) {
                if (text == null) {
                    mListener.onChapterDownloadError(chapter);
                } else {
                    mListener.onChapterDownloadSuccess(chapter);
                }
            }
            if (seq != mSeq) {
                return;
            }
            mLoading = -1;
            if (text == null) {
                mError = true;
                refreshView();
            } else {
                show(chapter, mWantedPage, name, text);
            }
        }

        private void show(int chapter, int page, String name, String text) {
            ReaderResolve resolve = getReaderResolve();
            resolve.setChapter(chapter, name, text);
            mError = false;
            layout();
            int last = resolve.getPageCount() - 1;
            mPage = page < 0 || page > last ? last : page;
            mWanted = chapter;
            mWantedPage = mPage;
            if (mListener != null) {
                mListener.onChapterChanged(chapter, mPage);
                mListener.onPageChanged(mPage);
            }
            refreshView();
        }

        private void pageChanged() {
            mWantedPage = mPage;
            if (mListener != null) {
                mListener.onPageChanged(mPage);
            }
            refreshView();
        }

        private void layout() {
            ReaderResolve resolve = getReaderResolve();
            if (resolve.getTextSize() <= 0) {
                resolve.setTextSize(mView != null ? mView.getTextSize() : 48);
            }
            int[] size = mView != null ? mView.pageSize() : new int[]{1080, 1920};
            resolve.layout(size[0], size[1]);
        }

        /** Lays the shown chapter out again after a settings or size change, keeping the place. */
        void relayout(boolean notify) {
            ReaderResolve resolve = getReaderResolve();
            if (!resolve.hasChapter() || !resolve.mDirty) {
                return;
            }
            int oldCount = resolve.getPageCount();
            layout();
            int count = resolve.getPageCount();
            mPage = Math.min(count - 1, mPage * count / Math.max(oldCount, 1));
            if (mLoading < 0 && !mError) {
                mWantedPage = mPage;
                if (notify && mListener != null) {
                    mListener.onPageChanged(mPage);
                }
            }
        }

        boolean onCover() {
            return mOnCover && mView != null && mView.mFirstPageChild != null && mLoading < 0 && !mError
                    && getReaderResolve().hasChapter() && getReaderResolve().getChapterIndex() == 0 && mPage == 0;
        }

        private void refreshView() {
            if (mView != null) {
                mView.refresh();
            }
        }
    }

    /**
     * Supplies the chapters: K is a chapter item of the list, T the downloaded content, parsed
     * from the JSON body of {@link #requestParams} when {@link #downLoad} returns null.
     */
    public abstract static class Adapter<K, T> {
        ReaderManager mManager;
        private List<K> mChapters = new ArrayList<>();

        public abstract String obtainCacheKey(K item);

        public abstract String obtainChapterName(K item);

        public abstract String obtainChapterContent(T content);

        /** Content got without a request, or null to fetch {@link #requestParams}. Called off the main thread. */
        public abstract T downLoad(K item);

        public abstract Request requestParams(K item);

        public void setChapterList(List<K> chapters) {
            mChapters = chapters == null ? new ArrayList<K>() : chapters;
        }

        public void notifyDataSetChanged() {
            if (mManager != null) {
                mManager.onDataChanged();
            }
        }

        int getCount() {
            return mChapters.size();
        }

        String key(int index) {
            return obtainCacheKey(mChapters.get(index));
        }

        String name(int index) {
            return obtainChapterName(mChapters.get(index));
        }

        /** The chapter's text, fetched when called (on a worker thread). */
        Callable<String> loader(int index) {
            final K item = mChapters.get(index);
            return new Callable<String>() {
                @Override
                public String call() throws Exception {
                    T content = downLoad(item);
                    if (content == null) {
                        content = new Gson().fromJson(requestParams(item).execute(), contentType());
                    }
                    return obtainChapterContent(content);
                }
            };
        }

        private Type contentType() {
            for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
                Type type = c.getGenericSuperclass();
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Adapter.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[1];
                }
            }
            throw new IllegalStateException("adapter without a content type");
        }
    }
}
