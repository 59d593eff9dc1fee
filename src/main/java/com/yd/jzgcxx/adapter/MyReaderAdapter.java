package com.yd.jzgcxx.adapter;

import android.text.Html;

import com.glong.reader.util.Request;
import com.glong.reader.widget.ReaderView;
import com.yd.common.utils.SPrefUtil;
import com.yd.jzgcxx.model.BookCatalogueModel;
import com.yd.jzgcxx.model.ChapterContentModel;

/**
 * Same request and cache rules as MyAdReaderAdapter, for the plain ReaderView.
 */
public class MyReaderAdapter extends ReaderView.Adapter<BookCatalogueModel.DataBean.ListBean, ChapterContentModel> {
    String id;

    public MyReaderAdapter(String id) {
        this.id = id;
    }

    @Override
    public String obtainCacheKey(BookCatalogueModel.DataBean.ListBean iBookChapterBean) {
        // Keyed by chapter id only, matching MyAdReaderAdapter.
        return "bookcache"+iBookChapterBean.getId();
    }

    @Override
    public String obtainChapterName(BookCatalogueModel.DataBean.ListBean iBookChapterBean) {
        return iBookChapterBean.getCatalog()+"  "+iBookChapterBean.getTitle();
    }

    @Override
    public String obtainChapterContent(ChapterContentModel content) {
        // Reads only the first list element; an empty list throws.
        return String.valueOf(Html.fromHtml(content.getData().getList().get(0).getC_content().replace("<p>", "<p>　　")));
    }

    @Override
    public ChapterContentModel downLoad(BookCatalogueModel.DataBean.ListBean iBookChapterBean) {
        return null;
    }

    @Override
    public Request requestParams(BookCatalogueModel.DataBean.ListBean iBookChapterBean) {
        return new Request.Builder().baseUrl("http://api.bookstore.example/Api/NovelIndex/v17")
                .addUrlParams("id", id)
                .addUrlParams("type", "1")
                .addUrlParams("uid", SPrefUtil.Function.getData("U_UID", "") == null ? "" : SPrefUtil.Function.getData("U_UID", ""))
                .addUrlParams("cid", iBookChapterBean.getId())
                .get()
                .build();
    }


}
