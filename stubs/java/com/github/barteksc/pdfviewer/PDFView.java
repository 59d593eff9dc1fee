// Stand-in for AndroidPdfViewer's PDFView (the viewer library and its pdfium renderer are not
// available). Pages are not rendered: the current page shows as a plain sheet with its number,
// turned by a swipe. The page count, page shapes and the outline are read from the file with
// Apache PDFBox.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {
    private static final String TAG = "PDFView";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PdfDocument.Bookmark> tableOfContents = new ArrayList<>();
    /** Height / width of each page; its length is the page count. */
    private float[] pageRatios = new float[0];
    private int currentPage;
    private boolean nightMode;
    private boolean swipeHorizontal;
    private float spacingPx;
    private OnPageChangeListener onPageChangeListener;
    /** Raised by every load and recycle, so the result of an older load is dropped. */
    private int loadId;
    private float downX, downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** The view is not given a book id; callers take it from elsewhere. */
    public String getBookId() {
        return null;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Redraws the shown page, e.g. after a night mode change; nothing to do before a load. */
    public void loadPages() {
        invalidate();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    public void jumpTo(int page) {
        showPage(page, false);
    }

    public void recycle() {
        loadId++;
        pageRatios = new float[0];
        tableOfContents = new ArrayList<>();
        currentPage = 0;
        invalidate();
    }

    private void showPage(int page, boolean always) {
        int count = pageRatios.length;
        if (count == 0) {
            return;
        }
        page = Math.max(0, Math.min(page, count - 1));
        if (page == currentPage && !always) {
            return;
        }
        currentPage = page;
        // The shown page number, as drawn, for accessibility services.
        setContentDescription((page + 1) + " / " + count);
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, count);
        }
    }

    /**
     * Only a blank sheet with the page number is drawn, where the library renders the page itself.
     * The sheet fills the width unless that makes it too tall: with 1000 by 1200 px left after
     * spacing and a ratio of 1.414, h would be 1414, so it becomes 1200 and w about 849.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(nightMode ? 0xFF1A1A1A : 0xFFE0E0E0);
        if (pageRatios.length == 0) {
            return;
        }
        float maxW = getWidth() - 2 * spacingPx, maxH = getHeight() - 2 * spacingPx;
        float ratio = pageRatios[currentPage];
        float w = maxW, h = maxW * ratio;
        if (h > maxH) {
            h = maxH;
            w = maxH / ratio;
        }
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        paint.setColor(nightMode ? 0xFF2E2E2E : Color.WHITE);
        canvas.drawRect(left, top, left + w, top + h, paint);
        paint.setColor(nightMode ? 0xFFBBBBBB : 0xFF393939);
        canvas.drawText((currentPage + 1) + " / " + pageRatios.length, getWidth() / 2f, top + h / 2, paint);
    }

    /** A swipe towards the start of the page axis goes to the next page, the other way back. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            // Unlike the library, which scrolls, flings and zooms, only a finished drag longer
            // than the paging slop does anything, and it turns exactly one page.
            case MotionEvent.ACTION_UP:
                float d = swipeHorizontal ? event.getX() - downX : event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
                if (d < -slop) {
                    jumpTo(currentPage + 1);
                } else if (d > slop) {
                    jumpTo(currentPage - 1);
                }
                break;
        }
        return true;
    }

    private PDDocument open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return PDDocument.load(new File(uri.getPath()));
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return PDDocument.load(in);
        } finally {
            in.close();
        }
    }

    private static List<PdfDocument.Bookmark> outline(PDDocument doc, PDOutlineNode node) {
        List<PdfDocument.Bookmark> list = new ArrayList<>();
        if (node == null) {
            return list;
        }
        // The outline is read with PDFBox, not pdfium, and an entry whose page is not found or
        // fails to resolve points to page 0.
        for (PDOutlineItem item : node.children()) {
            int index = 0;
            try {
                PDPage page = item.findDestinationPage(doc);
                if (page != null) {
                    index = Math.max(0, doc.getPages().indexOf(page));
                }
            } catch (IOException e) {
                Log.w(TAG, "outline entry without a page: " + item.getTitle(), e);
            }
            list.add(new PdfDocument.Bookmark(item.getTitle(), index, outline(doc, item)));
        }
        return list;
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener pageChangeListener;
        private OnLoadCompleteListener loadCompleteListener;
        private boolean horizontal;
        private int spacingDp;
        private boolean night;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        /** Pages are not rendered, so there are no annotations to draw. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadCompleteListener = listener;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        /** The view draws the page number itself. */
        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        /** Margin around the page, in dp. */
        public Configurator spacing(int dp) {
            spacingDp = dp;
            return this;
        }

        /** Pages are not rendered, so no page fails to render. */
        public Configurator onPageError(OnPageErrorListener listener) {
            return this;
        }

        public Configurator nightMode(boolean night) {
            this.night = night;
            return this;
        }

        /** The page always fits the view both ways (FitPolicy.BOTH). */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        /**
         * Reads the file on a worker thread, then on the main thread reports loadComplete and
         * shows the default page, reporting it through onPageChanged.
         */
        public void load() {
            recycle();
            final int id = loadId;
            onPageChangeListener = pageChangeListener;
            swipeHorizontal = horizontal;
            spacingPx = spacingDp * getResources().getDisplayMetrics().density;
            nightMode = night;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    float[] ratios = null;
                    List<PdfDocument.Bookmark> toc = null;
                    try {
                        PDDocument doc = open(uri);
                        try {
                            ratios = new float[doc.getNumberOfPages()];
                            int i = 0;
                            for (PDPage page : doc.getPages()) {
                                PDRectangle box = page.getCropBox();
                                // A page rotated by 90 or 270 degrees swaps its sides, and a crop
                                // box with no width or height counts as 1.414.
                                boolean turned = page.getRotation() % 180 != 0;
                                float w = turned ? box.getHeight() : box.getWidth();
                                float h = turned ? box.getWidth() : box.getHeight();
                                ratios[i++] = w > 0 && h > 0 ? h / w : 1.414f;
                            }
                            toc = outline(doc, doc.getDocumentCatalog().getDocumentOutline());
                        } finally {
                            doc.close();
                        }
                    } catch (Throwable t) {
                        // A read failure is only logged: loadedToc stays null, so loadComplete is
                        // never called and nothing is shown.
                        Log.e(TAG, "load pdf error: " + uri, t);
                    }
                    final float[] loadedRatios = ratios;
                    final List<PdfDocument.Bookmark> loadedToc = toc;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (id != loadId || loadedToc == null) {
                                return;
                            }
                            pageRatios = loadedRatios;
                            tableOfContents = loadedToc;
                            if (loadCompleteListener != null) {
                                loadCompleteListener.loadComplete(pageRatios.length);
                            }
                            // Passing true reports the default page through onPageChanged even
                            // when it is page 0, which currentPage already holds after recycle.
                            showPage(defaultPage, true);
                        }
                    });
                }
            }).start();
        }
    }
}
