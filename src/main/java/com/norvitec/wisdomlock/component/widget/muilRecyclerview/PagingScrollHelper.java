package com.norvitec.wisdomlock.component.widget.muilRecyclerview;

/**
 * Page-by-page scrolling helper for RecyclerViews. The screens create one but attach it to no
 * list, so it holds nothing.
 */
public class PagingScrollHelper {
}
