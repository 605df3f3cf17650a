/*
 * Holds one row of a sectioned list: either a header row with header text, content and its section
 * index, or a data row holding one item in t; isHeader tells which fields are filled.
 */
package com.daldezo.app.widget.pulltorefresh.section;

/**
 * 分组列表的一项：分组头（isHeader 为 true，带 header/content）或者数据项 t。
 */
public class SectionData<T> {
    public boolean isHeader;
    /**
     * 分组头的序号
     */
    public int headerIndex;
    public String header;
    public String content;
    public T t;

    public SectionData() {
    }

    /**
     * Data row: isHeader stays false, headerIndex stays 0, header and content stay null.
     */
    public SectionData(T t) {
        this.t = t;
    }

    public SectionData(boolean isHeader, int headerIndex, T t, String header) {
        this.isHeader = isHeader;
        this.headerIndex = headerIndex;
        this.t = t;
        this.header = header;
    }

    public SectionData(boolean isHeader, int headerIndex, String header, String content) {
        this.isHeader = isHeader;
        this.headerIndex = headerIndex;
        this.header = header;
        this.content = content;
    }
}
