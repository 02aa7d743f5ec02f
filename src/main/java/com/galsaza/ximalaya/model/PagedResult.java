/*
 * Holds one page of results: its index, its size, the overall count and the page's entities,
 * starting at zero with an empty list.
 */
package com.galsaza.ximalaya.model;

import java.util.ArrayList;
import java.util.List;

public final class PagedResult
{
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public List<ModelEntity> items;

    public PagedResult()
    {
        pageIndex = 0;
        pageSize = 0;
        totalCount = 0;
        items = new ArrayList<>();
    }
}
