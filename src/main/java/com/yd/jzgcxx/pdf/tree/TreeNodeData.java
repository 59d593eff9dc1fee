package com.yd.jzgcxx.pdf.tree;

import java.util.List;

/**
 * One entry of the PDF outline. treeLevel is 1 for top-level entries; subset holds the children
 * and is null for a leaf. pageNum is the zero-based page index.
 */
public class TreeNodeData {
    private String name;
    /**
     * Zero-based: an entry for the book's first page stores 0.
     */
    private int pageNum;
    private int treeLevel;
    private boolean isExpanded;
    /**
     * Null for a leaf rather than an empty list, so check for null before walking the children.
     */
    private List<TreeNodeData> subset;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(int treeLevel) {
        this.treeLevel = treeLevel;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public List<TreeNodeData> getSubset() {
        return subset;
    }

    public void setSubset(List<TreeNodeData> subset) {
        this.subset = subset;
    }
}
