/*
 * Feeds an ADReaderView with the chapters of one book. Each chapter is named from its catalogue
 * number and title. A GET request to the novel index endpoint is built per chapter, and the
 * returned HTML is turned into plain text. Each chapter's cache key is "bookcache" plus its id,
 * and downLoad returns null.
 */
package com.yd.jzgcxx.adapter;

import android.text.Html;

import com.glong.reader.util.Request;
import com.glong.reader.widget.ADReaderView;
import com.yd.common.utils.SPrefUtil;
import com.yd.jzgcxx.model.BookCatalogueModel;
import com.yd.jzgcxx.model.ChapterContentModel;

public class MyAdReaderAdapter extends ADReaderView.Adapter<BookCatalogueModel.DataBean.ListBean, ChapterContentModel> {

    /**
     * This book id is sent as the id parameter of every chapter request.
     */
    String id;

    public MyAdReaderAdapter(String id) {
        this.id = id;
    }

    @Override
    public String obtainCacheKey(BookCatalogueModel.DataBean.ListBean iBookChapterBean) {
        return "bookcache" + iBookChapterBean.getId();
    }

    @Override
    public String obtainChapterName(BookCatalogueModel.DataBean.ListBean iBookChapterBean) {
        return iBookChapterBean.getCatalog() + "  " + iBookChapterBean.getTitle();
    }

    @Override
    public String obtainChapterContent(ChapterContentModel content) {
        // Only the first entry of the returned list is used. Two full-width spaces are added after
        // each paragraph tag to indent first lines before Html.fromHtml strips the markup. An
        // empty list throws IndexOutOfBoundsException.
        return String.valueOf(Html.fromHtml(content.getData().getList().get(0).getC_content().replace("<p>", "<p>　　")));
    }

    @Override
    public ChapterContentModel downLoad(BookCatalogueModel.DataBean.ListBean iBookChapterBean) {
        return null;
    }

    @Override
    public Request requestParams(BookCatalogueModel.DataBean.ListBean iBookChapterBean) {
        // The uid parameter is the stored user id, with a null value replaced by an empty string.
        // cid selects the chapter, and type is always "1".
        return new Request.Builder().baseUrl("http://api.bookstore.example/Api/NovelIndex/v17")
                .addUrlParams("id", id)
                .addUrlParams("type", "1")
                .addUrlParams("uid", SPrefUtil.Function.getData("U_UID", "") == null ? "" : SPrefUtil.Function.getData("U_UID", ""))
                .addUrlParams("cid", iBookChapterBean.getId())
                .get()
                .build();
    }


}
